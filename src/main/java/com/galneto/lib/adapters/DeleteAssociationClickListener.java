/*
 * Deletes one association when its confirmation dialog is accepted. It asks
 * General.deleteAssociation to remove the stored association, then removes the row at the saved
 * position from the adapter's list and notifies the RecyclerView. Finally it reports the removed
 * label in a short toast and closes the dialog.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.classes.Association;

import java.util.List;

public final class DeleteAssociationClickListener implements View.OnClickListener {
    public final AssociationAdapter adapter;
    public final Association association;
    public final AlertDialog dialog;
    public final int position;

    public DeleteAssociationClickListener(AssociationAdapter associationAdapter, Association association, int position, AlertDialog alertDialog) {
        this.adapter = associationAdapter;
        this.association = association;
        this.position = position;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        final int position = this.position;
        Association removed;
        final AssociationAdapter adapter = this.adapter;
        final Context context = adapter.context;
        General.deleteAssociation(this.association, context);
        final List associations = adapter.associations;
        removed = (Association) associations.get(position);
        associations.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift down by one, so they are rebound to refresh the
        // positions their click listeners captured at bind time; removing position 1 from four
        // rows leaves three and rebinds from position 1 onward.
        adapter.notifyItemRangeChanged(position, associations.size());
        adapter.currentHolder.cardLayout.setVisibility(View.GONE);
        // Duration 0 is Toast.LENGTH_SHORT; the label comes from the list entry that was read just
        // before its removal.
        Toast.makeText(context, "L'association a bien été supprimé : " + removed.getLIBELLE_SEV2(), 0).show();
        dialog.dismiss();
    }
}
