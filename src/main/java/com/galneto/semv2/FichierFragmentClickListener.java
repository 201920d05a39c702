/*
 * Click handler for the buttons of the file list fragment, picked by the action code. Codes 0 and
 * 1 open a confirmation dialog to validate or refuse all files. Its "Oui" button passes the same
 * code to FichierDialogClickListener, and "Annuler" gets DismissCancelDialogListener with 1 or 2.
 * The dialog is stored in the static FichierListFragment.alertDialog before it is shown. Any other
 * code refreshes the history fragment tagged "f1", if present, and switches the tab pager to page
 * 1 without animation.
 */
package com.galneto.semv2;

import android.app.AlertDialog;
import android.view.View;

import com.galneto.lib.LogSem;
import com.galneto.lib.adapters.DismissCancelDialogListener;

public final class FichierFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final FichierListFragment fragment;

    public FichierFragmentClickListener(FichierListFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            default: {
                try {
                    // If the lookup or refresh fails, the error is logged and the page switch
                    // below still happens.
                    FichierHistoFragment histoFragment = (FichierHistoFragment) this.fragment.K().getSupportFragmentManager().findFragmentByTag("f1");
                    if (histoFragment != null) {
                        histoFragment.refresh();
                    }
                } catch (Throwable e) {
                    LogSem.logE(e);
                }
                // Needs TabbedFichierActivity.viewPager to be set already, since it is read
                // statically.
                TabbedFichierActivity.viewPager.setCurrentItem(1, false);
                return;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
                builder.setTitle("Validation");
                builder.setMessage("Êtes-vous sûr de vouloir refuser tous ces fichiers ?");
                builder.setPositiveButton("Oui", new FichierDialogClickListener(this.fragment, 1));
                builder.setNegativeButton("Annuler", new DismissCancelDialogListener(2));
                AlertDialog dialog = builder.create();
                FichierListFragment.alertDialog = dialog;
                dialog.show();
                return;
            }
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
                builder.setTitle("Validation");
                builder.setMessage("Êtes-vous sûr de vouloir valider tous ces fichiers ?");
                builder.setPositiveButton("Oui", new FichierDialogClickListener(this.fragment, 0));
                builder.setNegativeButton("Annuler", new DismissCancelDialogListener(1));
                AlertDialog dialog = builder.create();
                FichierListFragment.alertDialog = dialog;
                dialog.show();
            }
        }
    }
}
