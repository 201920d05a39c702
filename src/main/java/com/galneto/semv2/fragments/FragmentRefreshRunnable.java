/*
 * Refreshes the file list after an action on a file detail screen, run later through a Handler.
 * With code 0 it checks the host activity's simple class name: under TabbedFichierActivity it
 * reloads the list fragment tagged f0 and moves the pager to page 0, under MainActivity it calls
 * refreshList, and otherwise it does nothing. Any other code expects a TabbedFichierActivity host
 * and does the tabbed refresh directly.
 */
package com.galneto.semv2.fragments;

import com.galneto.semv2.FichierListFragment;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.TabbedFichierActivity;

public final class FragmentRefreshRunnable implements Runnable {
    public final int action;
    public final FichierDetailsFragment fragment;

    public FragmentRefreshRunnable(FichierDetailsFragment fichierDetailsFragment, int n2) {
        this.action = n2;
        this.fragment = fichierDetailsFragment;
    }

    @Override
    public final void run() {
        int n2 = this.action;
        FichierDetailsFragment fichierDetailsFragment = this.fragment;
        switch (n2) {
            default: {
                FichierListFragment listFragment = (FichierListFragment)((TabbedFichierActivity)fichierDetailsFragment.L()).getSupportFragmentManager().findFragmentByTag("f0");
                // A missing f0 fragment skips the reload, but the pager still moves to page 0.
                if (listFragment != null) {
                    listFragment.reloadList(true);
                }
                TabbedFichierActivity.viewPager.setCurrentItem(0, false);
                break;
            }
            case 0: {
                String simpleName = fichierDetailsFragment.K().getClass().getSimpleName();
                if (simpleName.equals("TabbedFichierActivity")) {
                    FichierListFragment listFragment = (FichierListFragment)((TabbedFichierActivity)fichierDetailsFragment.L()).getSupportFragmentManager().findFragmentByTag("f0");
                    if (listFragment != null) {
                        listFragment.reloadList(true);
                    }
                    TabbedFichierActivity.viewPager.setCurrentItem(0, false);
                    break;
                }
                if (!simpleName.equals("MainActivity")) break;
                ((MainActivity)fichierDetailsFragment.context).refreshList(true);
            }
        }
    }
}
