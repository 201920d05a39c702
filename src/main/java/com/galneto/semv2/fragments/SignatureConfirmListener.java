/*
 * Handles the confirm button of a dialog by starting the cloud signature activity for the detail
 * fragment's single file, passing avecValidation through. On success it dismisses the dialog and,
 * 300 ms later, runs FragmentRefreshRunnable with code 1, which reloads the tabbed file list. If
 * starting the signature throws, the error is logged and the dialog stays open.
 */
package com.galneto.semv2.fragments;

import android.content.DialogInterface;
import android.os.Handler;

import com.galneto.lib.LogSem;
import com.galneto.lib.cloudsignature.CloudSignatureService;

import java.util.ArrayList;

public final class SignatureConfirmListener
implements DialogInterface.OnClickListener {
    public final FichierDetailsFragment fragment;
    public final boolean avecValidation;

    public SignatureConfirmListener(FichierDetailsFragment fichierDetailsFragment, boolean bl) {
        this.fragment = fichierDetailsFragment;
        this.avecValidation = bl;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean bl = this.avecValidation;
        FichierDetailsFragment fichierDetailsFragment = this.fragment;
        try {
            ArrayList list = new ArrayList<>();
            list.add(fichierDetailsFragment.fichier);
            CloudSignatureService.startSignatureActivity(list, fichierDetailsFragment.context, bl);
        }
        catch (Throwable throwable) {
            LogSem.logE(throwable);
            return;
        }
        dialogInterface.dismiss();
        new Handler().postDelayed(new FragmentRefreshRunnable(fichierDetailsFragment, 1), 300L);
    }
}
