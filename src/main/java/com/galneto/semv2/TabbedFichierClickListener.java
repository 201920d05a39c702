/*
 * Click handler for TabbedFichierActivity: mode 0 goes back, and any other mode refreshes the tab
 * that is currently shown. The tab fragments are looked up by the tags "f0", "f1" and "f2", and
 * the activity's loading indicator is shown before each refresh.
 */
package com.galneto.semv2;

import android.view.View;

import com.galneto.lib.classes.Fichier;
import com.galneto.semv2.fragments.FichierDetailsFragment;

public final class TabbedFichierClickListener implements View.OnClickListener {

    public final TabbedFichierActivity activity;
    public final int mode;

    public TabbedFichierClickListener(TabbedFichierActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.goBack();
                return;
            default:
                // viewPager is static, so every instance reads the same pager.
                int i = TabbedFichierActivity.viewPager.getCurrentItem();
                TabbedFichierActivity activity = this.activity;
                switch (i) {
                    case 0:
                        // When the fragment for the current tab is not found, the click does
                        // nothing and the loading indicator is not shown.
                        FichierListFragment fichierListFragment = (FichierListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
                        if (fichierListFragment != null) {
                            activity.showLoading();
                            fichierListFragment.refresh(true);
                        }
                        break;
                    case 1:
                        FichierHistoFragment fichierHistoFragment = (FichierHistoFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
                        if (fichierHistoFragment != null) {
                            activity.showLoading();
                            fichierHistoFragment.refresh();
                        }
                        break;
                    case 2:
                        FichierDetailsFragment fichierDetailsFragment = (FichierDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
                        if (fichierDetailsFragment != null) {
                            activity.showLoading();
                            Fichier fichier = fichierDetailsFragment.fichier;
                            if (fichier != null)
                                fichierDetailsFragment.showFichier(fichier);
                            // The details tab hides the loading indicator right away in the same
                            // click. The history tab's indicator is hidden in
                            // ActivityActionRunnable mode 7.
                            activity.hideLoading();
                        }
                }
        }
    }
}
