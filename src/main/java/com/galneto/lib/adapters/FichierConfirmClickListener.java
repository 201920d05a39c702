/*
 * Confirms a signature from a dialog button: the click asks FichierAdapter2 to sign the stored
 * file, passing the flag fixed at construction, and then dismisses the dialog.
 */
package com.galneto.lib.adapters;

import android.content.DialogInterface;

import com.galneto.lib.classes.Fichier;

public final class FichierConfirmClickListener implements DialogInterface.OnClickListener {
    public final FichierAdapter2 adapter;
    public final Fichier fichier;
    public final boolean flag;

    public FichierConfirmClickListener(FichierAdapter2 adapter, Fichier fichier, boolean flag) {
        this.adapter = adapter;
        this.fichier = fichier;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.signFichier(fichier, flag);
        dialog.dismiss();
    }
}
