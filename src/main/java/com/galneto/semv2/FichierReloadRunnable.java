/*
 * Performs the delayed reloads and navigation scheduled by FichierDelayedPoster and
 * FichierClickListener, acting directly on FichierActivity's public lists, flags and views. Modes
 * 0 to 3 rebuild or redraw list state and finish by stopping the matching SwipeRefreshLayout
 * spinner. Mode 4 and every other value run identical steps that open MainActivity.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.view.View;

import com.galneto.pulceomobile.R;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public final class FichierReloadRunnable implements Runnable
{
    /**
     * Chooses the branch in run; 0 to 4 are explicit and every other value, negative ones
     * included, takes the default.
     */
    public final int mode;
    public final FichierActivity activity;

    public FichierReloadRunnable(FichierActivity fichierActivity, int i)
    {
        this.mode = i;
        this.activity = fichierActivity;
    }

    @Override
    public final void run()
    {
        int mode = this.mode;
        FichierActivity activity = this.activity;
        switch(mode)
        {
            // Empties the files, companies and accounts lists but keeps fluxAValider, then
            // redraws with the current filters.
            case 0:
                int i = FichierActivity.DEFAULT_CODE;

                activity.getClass();
                activity.fichiers = new ArrayList();
                activity.societes = new ArrayList();
                activity.comptes = new ArrayList();
                // The current filter flags are passed through, so a filtering chosen in
                // FichierClickListener survives the reload.
                activity.refreshListViews(activity.filtreSigne, activity.filtreEnvoye);
                // Stopping the spinner last keeps the refresh indicator visible until the lists
                // have been redrawn.
                activity.swipeRefresh.setRefreshing(false);
                return;
            // Same as mode 0, but also empties fluxAValider and rebuilds the files toolbar.
            case 1:
                int i2 = FichierActivity.DEFAULT_CODE;
                activity.getClass();
                activity.fichiers = new ArrayList();
                activity.societes = new ArrayList();
                activity.comptes = new ArrayList();
                activity.fluxAValider = new ArrayList();
                activity.refreshListViews(activity.filtreSigne, activity.filtreEnvoye);
                activity.setupFichiersToolbar();
                activity.swipeRefresh.setRefreshing(false);
                return;
            // Reload for the empty-files screen: the lists are only redrawn, not emptied, and the
            // spinner stopped is swipeRefreshNoFichier.
            case 2:
                activity.refreshListViews(activity.filtreSigne, activity.filtreEnvoye);
                activity.setupFichiersToolbar();
                activity.swipeRefreshNoFichier.setRefreshing(false);
                return;
            // History reload: redraws with both filters false and applies the history-tab state
            // without animation, hiding the files side, showing the history side and swapping tab
            // colors.
            case 3:
                int i3 = FichierActivity.DEFAULT_CODE;

                activity.refreshListViews(false, false);
                activity.setupHistoriqueToolbar();
                // Hides whichever of layoutFichiers or ll_no_fichiers the files tab would show,
                // chosen by whether fichiers is empty.
                if(activity.fichiers.size() > 0)
                    activity.layoutFichiers.setVisibility(View.GONE);
                else
                    activity.findViewById(R.id.ll_no_fichiers).setVisibility(View.GONE);

                activity.btnFichier.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.color.lightgray2));
                activity.btnFichier.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));
                if(activity.fichiersHistorique.size()> 0)
                    activity.layoutFichiersHistorique.setVisibility(View.VISIBLE);
                else
                    activity.findViewById(R.id.ll_no_histo).setVisibility(View.VISIBLE);

                activity.btnHistorique.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.color.colorPrimary));
                activity.btnHistorique.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                activity.swipeRefreshHistorique.setRefreshing(false);
                return;
            case 4:
                int i4 = FichierActivity.DEFAULT_CODE;

                // finishActivity(0) targets an activity this one started for result with request
                // code 0.
                activity.finishActivity(0);
                // The Intent is kept in activity.intent as well as passed to startActivity, and
                // loadData then runs on this activity.
                activity.intent =  new Intent(activity, MainActivity.class);
                activity.startActivity(activity.intent);
                activity.loadData(false, false, false);
                return;
            // Same steps as mode 4.
            default:
                int i5 = FichierActivity.DEFAULT_CODE;

                activity.finishActivity(0);
                activity.intent =  new Intent(activity, MainActivity.class);
                activity.startActivity(activity.intent);
                activity.loadData(false, false, false);
                return;
        }
    }
}
