/*
 * Holds the views of one association card, looked up once by id when the holder is built, so
 * AssociationAdapter can fill them on every bind without searching the layout again.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.pulceomobile.R;

public final class AssociationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView nomSuite;
    public final TextView dateEnrolement;
    public final TextView heureEnrolement;
    public final TextView identifiantUnique;
    public final ImageView updateButton;
    public final ImageView deleteButton;
    public final LinearLayout cardLayout;

    /**
     * findViewById returns null for an id the inflated layout lacks, so such a field stays null
     * here and fails only when the adapter first uses it.
     */
    public AssociationViewHolder(View itemView) {
        super(itemView);
        nomSuite = itemView.findViewById(R.id.tv_NomSuite);
        dateEnrolement = itemView.findViewById(R.id.tv_JourEnrolement);
        heureEnrolement = itemView.findViewById(R.id.tv_HeureEnrolement);
        identifiantUnique = itemView.findViewById(R.id.tv_IdentifiantUnique);
        updateButton = itemView.findViewById(R.id.iv_update);
        deleteButton = itemView.findViewById(R.id.iv_delete);
        final LinearLayout idRow = itemView.findViewById(R.id.ll_identifiant);
        cardLayout = itemView.findViewById(R.id.cv_assos);
    }

    @Override
    public void onClick(View view) {

    }
}
