/*
 * Asks for confirmation before refusing a file with a popup_validation dialog. Its validate button
 * runs FichierActionListener kind 1 for the same file and dialog, and its other two buttons only
 * dismiss it.
 */
package com.galneto.lib.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galneto.lib.classes.Fichier;
import com.galneto.pulceomobile.R;

public final class RefuserFichierListener implements View.OnClickListener
{
    public final FichierAdapter2 owner;
    public final Fichier fichier;

    public RefuserFichierListener(FichierAdapter2 owner, Fichier fichier, int kind)
    {
        this.owner = owner;
        this.fichier = fichier;
    }

    @Override
    public final void onClick(View v)
    {
        Context context = this.owner.context;
        // Inflated with a null parent because the view goes to the dialog through setView.
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_validation, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.setView(popupView);

        ((TextView)popupView.findViewById(R.id.tv_header_popup)).setText("Refuser");
        ((TextView)popupView.findViewById(R.id.tv_header_detail_popup)).setText("Êtes-vous sur de refuser ce fichier ?");

        // The validate button confirms the refusal, so it carries FichierActionListener's refuse
        // kind, not the accept kind.
        popupView.findViewById(R.id.btn_valider_fichier_popup).setOnClickListener(new FichierActionListener(this.owner, this.fichier, dialog, 1));
        // The refuse and OK buttons both just close the popup, with different
        // DismissDialogClickListener kinds.
        popupView.findViewById(R.id.btn_refuser_fichier_popup).setOnClickListener(new DismissDialogClickListener(dialog, 8));
        popupView.findViewById(R.id.ok_popup).setOnClickListener(new DismissDialogClickListener(dialog, 9));
        dialog.show();
    }
}
