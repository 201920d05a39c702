/*
 * Opens a file's display through General.showFichier with the FichierAPI, the fragment's details
 * and its context given at construction. Code 0 and every other code make the same call, so the
 * action value does not change the result.
 */
package com.galneto.semv2.fragments;

import android.view.View;

import com.galneto.lib.General;
import com.galneto.lib.serveurapi.FichierAPI;

public final class FichierActionClickListener implements View.OnClickListener {
    public final int action;
    public final FichierDetailsFragment fragment;
    public final FichierAPI fichier;

    public FichierActionClickListener(FichierDetailsFragment fichierDetailsFragment, FichierAPI fichierAPI, int n2) {
        this.action = n2;
        this.fragment = fichierDetailsFragment;
        this.fichier = fichierAPI;
    }

    @Override
    public final void onClick(View view) {
        int n2 = this.action;
        FichierAPI fichierAPI = this.fichier;
        FichierDetailsFragment fichierDetailsFragment = this.fragment;
        switch (n2) {
            default: {
                General.showFichier(fichierAPI, fichierDetailsFragment.details, fichierDetailsFragment.context);
                break;
            }
            case 0: {
                // Case 0 has no break but is the last label, so nothing runs after it.
                General.showFichier(fichierAPI, fichierDetailsFragment.details, fichierDetailsFragment.context);
            }
        }
    }
}
