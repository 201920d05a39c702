/*
 * Handles a tap on one file row in one of two modes, chosen by which constructor is used: the
 * (adapter, fichier, holder) order gives mode 0 and the (adapter, holder, fichier) order gives
 * mode 1. In mode 0 the file's checked flag is copied from the row's checkbox. In mode 1 a visible
 * checkbox is toggled together with the flag; otherwise the tap opens the file in the details
 * fragment and moves the activity's pager to page 2. Every flag change is followed by
 * adapter.refreshFragment().
 */
package com.galneto.semv2.adapters;

import android.view.View;

import com.galneto.lib.classes.Fichier;
import com.galneto.semv2.TabbedFichierActivity;
import com.galneto.semv2.fragments.FichierDetailsFragment;

public final class FichierClickListener implements View.OnClickListener {
    public final FichierListAdapter adapter;
    public final Fichier fichier;
    public final FichierRowHolder holder;
    public final int mode;

    public FichierClickListener(FichierListAdapter adapter, Fichier fichier, FichierRowHolder holder) {
        mode =BASE_MODE;
        this.adapter = adapter;
        this.fichier = fichier;
        this.holder = holder;
    }
    /**
     * Mode values tested in onClick: case 0 there matches BASE_MODE, and any other value,
     * including DEFAULT_MODE, takes the default branch.
     */
    private static final int BASE_MODE =0;
    private static final int DEFAULT_MODE =1;

    public FichierClickListener(FichierListAdapter adapter, FichierRowHolder holder, Fichier fichier) {
        mode =DEFAULT_MODE;
        this.adapter = adapter;
        this.holder = holder;
        this.fichier = fichier;
    }

    public void onClick(View view) {
        switch (mode){
            case 0: {
                fichier.setChecked(holder.checkBox.isChecked());
                adapter.refreshFragment();
                break;
            }
            default:  {
                // A visible checkbox turns the tap into a selection toggle. The box and the file
                // flag are each negated from their own current value, so they stay in step only if
                // they already agreed.
                if (holder.checkBox.getVisibility() == View.VISIBLE) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    fichier.setChecked(!fichier.isChecked());
                    adapter.refreshFragment();
                } else {
                    // The casts require adapter.context to be a TabbedFichierActivity and the
                    // fragment tagged f2 to be a FichierDetailsFragment; otherwise a
                    // ClassCastException is thrown.
                    FichierDetailsFragment fichierDetailsFragment = (FichierDetailsFragment) ((TabbedFichierActivity) adapter.context).getSupportFragmentManager().findFragmentByTag("f2"); // permet de retrouver le fragment par son tag
                    // If that fragment does not exist yet, the file is not displayed, but the
                    // pager still switches to page 2 without animation.
                    if (fichierDetailsFragment != null) {
                        fichierDetailsFragment.displayFichier(fichier);
                    }
                    TabbedFichierActivity.viewPager.setCurrentItem(2, false);
                    //Fait défiler le multiview jusqu'au panneau 2
                }
            }
        }
    }
}
