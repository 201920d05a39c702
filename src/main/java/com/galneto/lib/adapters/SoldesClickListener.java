/*
 * Opens SoldesActivity when a view is clicked. It passes either the single Compte or, for the
 * chart case, every account held by the CompteChartAdapter. All state comes from the constructor
 * and is read again on each click.
 */
package com.galneto.lib.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galneto.lib.classes.Compte;
import com.galneto.semv2.SoldesActivity;

public final class SoldesClickListener implements View.OnClickListener {
    /**
     * Supplies the context used to start the activity, and the comptes list that is copied for the
     * chart.
     */
    public final CompteChartAdapter holder;
    public final boolean showChart;
    public final Compte compte;
    public final int kind;

    public SoldesClickListener(CompteChartAdapter holder, boolean showChart, Compte compte, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.showChart = showChart;
        this.compte = compte;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean showChart = this.showChart;
        CompteChartAdapter holder = this.holder;
        Compte compte = this.compte;
        // Both kind branches build and start the same intent, so kind does not change the result.
        switch (kind) {

            case 0:
                Context context = holder.context;
                try {
                    Intent intent = new Intent(context, SoldesActivity.class);
                    // When showChart is false, only this account is passed under "Compte". When it
                    // is true, holder.comptes is passed under "chart" in the "bundle" extra, where
                    // SoldesActivity reads the accounts of its multi-account chart.
                    if (!showChart) intent.putExtra("Compte", compte);
                    else intent.putExtra("bundle", chartBundle(holder));

                    // Any failure while building or starting the intent, such as no activity being
                    // found for it, is swallowed and the click does nothing.
                    context.startActivity(intent);

                } catch (Exception ignored) {
                }

                break;
            default:
                Context context2 = holder.context;

                try {
                    Intent intent = new Intent(context2, SoldesActivity.class);
                    if (!showChart) intent.putExtra("Compte", compte);
                    else intent.putExtra("bundle", chartBundle(holder));

                    context2.startActivity(intent);

                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Copies holder.comptes into a new ArrayList, so the "chart" value is a Serializable list
     * whatever the source list's own type. The copy holds the same Compte objects, not copies of
     * them.
     */
    private static Bundle chartBundle(CompteChartAdapter holder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chart", new java.util.ArrayList(holder.comptes));
        return bundle;
    }
}
