/*
 * Handles taps on a row of AssociationAdapter by opening a popup_settings dialog for the
 * association at the stored position. With kind 0 the dialog shows an edit field filled with the
 * current name, and validating it hands off to PopupClickListener kind 0. Any other kind asks for
 * delete confirmation. When the association is the only one left, listeners.DialogClickListener
 * handles it with a reset warning; otherwise DeleteAssociationClickListener does. The association
 * is read from owner.associations when the click happens, so position must still index that list.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galneto.lib.classes.Association;
import com.galneto.pulceomobile.R;

import java.util.List;

public final class AssociationClickListener implements View.OnClickListener
{
    // 0: rename the association, otherwise: delete it
    public final int kind;

    public final AssociationAdapter owner;
    /**
     * Index into owner.associations taken when the listener was built; it is used to read the
     * association and is passed on so the follow-up listener acts on the same row.
     */
    public final int position;

    public AssociationClickListener(AssociationAdapter owner, int position, int kind)
    {
        this.kind = kind;

        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.kind)
        {
            case 0:
                Association association = this.owner.associations.get(this.position);
                Context context = this.owner.context;
                // Inflated with a null parent because the view is given to the dialog through
                // setView, not attached to an existing hierarchy.
                View dlgPopUp = LayoutInflater.from(context).inflate(R.layout.popup_settings, null);
                AlertDialog dialog = new AlertDialog.Builder(context).create();

                dialog.setView(dlgPopUp);

                ((TextView)dlgPopUp.findViewById(R.id.tv_header_popup)).setText("Modifier le nom de l'association ");
                ((TextView)dlgPopUp.findViewById(R.id.tv_header_detail_popup)).setText("Veuillez entrer le nouveau nom de l'association");
                EditText editText = (EditText)dlgPopUp.findViewById(R.id.et_header_edit_popup);

                // The current name is filled in only when the layout holds the edit field; the
                // same reference, possibly null, is still passed to PopupClickListener.
                if (editText != null)
                    editText.setText(association.getLIBELLE_SEV2());

                // The edit row is shown only in this branch; the delete branch leaves it as the
                // layout defines it.
                dlgPopUp.findViewById(R.id.ll_header_edit_popup).setVisibility(View.VISIBLE);

                dlgPopUp.findViewById(R.id.btn_valider_popup).setOnClickListener(new PopupClickListener(this.owner, editText, association, this.position, dialog, 0));
                // Refuse and OK both only close the dialog, through DismissDialogClickListener
                // with different kind values.
                dlgPopUp.findViewById(R.id.btn_refuser_popup).setOnClickListener(new DismissDialogClickListener(dialog, 0));
                dlgPopUp.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 1));
                dialog.show();
                break;

            default:
                List<Association> associations = this.owner.associations;
                association = associations.get(this.position);
                context = this.owner.context;
                dlgPopUp = LayoutInflater.from(context).inflate(R.layout.popup_settings, null);
                dialog = new AlertDialog.Builder(context).create();

                dialog.setView(dlgPopUp);

                // The size is checked at click time, so with exactly one association in the list
                // (size 1) the text warns that deleting it resets the application.
                if (associations.size() == 1)
                {
                    ((TextView)dlgPopUp.findViewById(R.id.tv_header_popup)).setText("Supprimer l'association ?");
                    ((TextView)dlgPopUp.findViewById(R.id.tv_header_detail_popup)).setText("La suppression de cette association entrainera la réinitialisation de l'application, " +
                            "voulez-vous vraiment supprimer l'association " + association.getLIBELLE_SEV2() + " ?");

                    // This last-association case goes to listeners.DialogClickListener kind 1
                    // instead of the regular delete listener.
                    dlgPopUp.findViewById(R.id.btn_valider_popup).setOnClickListener(new listeners.DialogClickListener(1, this.owner, dialog));
                }
                else
                {
                    ((TextView)dlgPopUp.findViewById(R.id.tv_header_popup)).setText("Supprimer l'association ?");
                    ((TextView)dlgPopUp.findViewById(R.id.tv_header_detail_popup)).setText("Etes-vous sûr de supprimer l'association " + association.getLIBELLE_SEV2() + " ? ");

                    // With two or more associations, DeleteAssociationClickListener receives the
                    // association, its position and the dialog so it can remove the row and close
                    // the popup.
                    dlgPopUp.findViewById(R.id.btn_valider_popup).setOnClickListener(new DeleteAssociationClickListener(this.owner, association, this.position, dialog));
                }

                dlgPopUp.findViewById(R.id.btn_refuser_popup).setOnClickListener(new DismissDialogClickListener(dialog, 2));
                dlgPopUp.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 3));

                dialog.show();
                break;
        }
    }
}
