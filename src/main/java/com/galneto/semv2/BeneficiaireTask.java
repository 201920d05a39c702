/*
 * Runs one deferred step on BeneficiaireActivity, chosen by mode and usually posted with a delay
 * by BeneficiaireDelayedStep or BeneficiaireClickListener. Steps 0, 1 and 3 reload the list from
 * the activity's checkedMode and otherMode flags and stop the matching swipe-refresh spinner. Step
 * 2 puts the history pane in place, and step 4 or any other value starts MainActivity. All state
 * lives in the activity's public fields, which each branch reads and overwrites.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.view.View;

import com.galneto.pulceomobile.R;
import compat.ColorUtils;

import java.util.ArrayList;

public final class BeneficiaireTask implements Runnable {
    // selects which step this shared runnable performs
    public final int mode;
    public final BeneficiaireActivity activity;

    public BeneficiaireTask(BeneficiaireActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // Unlike step 1, only societies is reset here and beneficiaires is kept.
                activity.societies = new ArrayList<>();
                activity.loadBenefsView(activity.checkedMode, activity.otherMode);
                activity.swipeRefreshBenefs.setRefreshing(false);
            }
            case 1 -> {
                activity.beneficiaires = new ArrayList<>();
                activity.societies = new ArrayList<>();
                activity.loadBenefsView(activity.checkedMode, activity.otherMode);
                activity.setupToolbar();
                activity.swipeRefreshBenefs.setRefreshing(false);
            }
            // Reaches the same end state as BeneficiaireClickListener mode 5 but without
            // animation. When nothing is selected, it hides ll_no_fichiers rather than
            // ll_no_benefs_a_valider.
            case 2 -> {
                activity.loadBenefsView(false, false);
                activity.setupHistoryToolbar();
                if (activity.selectedBenefs.size() > 0) {
                    activity.benefsToActivateLayout.setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.ll_no_fichiers).setVisibility(View.GONE);
                }
                activity.validateButton.setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.color.lightgray2));
                activity.validateButton.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.black));

                if (activity.historyList.size() > 0) {
                    activity.benefsStockLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.ll_no_histo).setVisibility(View.VISIBLE);
                }
                if (activity.stockButton != null) {
                    activity.stockButton.setBackground(ColorUtils.getDrawable(activity.getApplicationContext(), R.color.colorPrimary));
                    activity.stockButton.setTextColor(ColorUtils.getColor(activity.getApplicationContext(), R.color.white));
                }
                // Stops the history pane's spinner rather than swipeRefreshBenefs, because this
                // step is the history refresh path.
                activity.swipeRefreshStock.setRefreshing(false);
            }
            // Step 3 serves the empty-state view, so it stops swipeRefreshEmpty.
            case 3 -> {
                activity.loadBenefsView(activity.checkedMode, activity.otherMode);
                activity.setupToolbar();
                activity.swipeRefreshEmpty.setRefreshing(false);
            }
            case 4 -> {
                // finishActivity(0) closes an activity this one started for a result with request
                // code 0; it does not finish this activity. The new intent is kept in navIntent
                // before MainActivity is started and the navigation flags are cleared.
                activity.finishActivity(0);
                activity.navIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(activity.navIntent);
                activity.updateNavigation(false, false, false);
            }
            // Runs the same steps as step 4.
            default -> {
                activity.finishActivity(0);
                activity.navIntent = new Intent(activity, MainActivity.class);
                activity.startActivity(activity.navIntent);
                activity.updateNavigation(false, false, false);
            }
        }
    }
}
