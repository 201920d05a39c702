/*
 * Dispatches clicks on the balance-settings screen by a fixed action code. Code 0 posts a delayed
 * activity action, and codes 1 to 3 pass the radio button to
 * SoldeSettingsFragment.onNbCompteSelected. Any other code, which the fragment assigns as 4 to the
 * account-choice row, replaces the main content with a new CompteSettingsFragment. That fragment
 * slides in and is added to the back stack.
 */
package com.galneto.semv2.fragments;

import android.os.Handler;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.w_2;
import androidx.fragment.app.FragmentManager;

import com.galneto.pulceomobile.R;
import com.galneto.semv2.ActivityActionRunnable;

public final class SoldeSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SoldeSettingsFragment fragment;

    public SoldeSettingsClickListener(SoldeSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SoldeSettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int ZERO = SoldeSettingsFragment.ZERO;
                fragment.getClass();
                // Runs ActivityActionRunnable with code 11 after 300 ms on the clicking thread's
                // Looper.
                new Handler().postDelayed(new ActivityActionRunnable(fragment, 11), 300);
                return;
            case 1:
                SoldeSettingsFragment.onNbCompteSelected(fragment, view);
                return;
            case 2:
                SoldeSettingsFragment.onNbCompteSelected(fragment, view);
                return;
            case 3:
                SoldeSettingsFragment.onNbCompteSelected(fragment, view);
                return;
            default:
                fragment.getClass();
                // A new fragment is made on each click, so its view, preferences and account list
                // are built afresh.
                w_2 detailFragment = new CompteSettingsFragment();
                FragmentManager fm = fragment.getFragmentManager();
                // Without a fragment manager nothing happens and the new fragment is simply dropped.
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();

                    // Two slides use the end edge and two use the start edge, each 200 ms long.
                    // They are passed to the new fragment's P, Q, T and U in that order.
                    Slide s1 = new Slide(Gravity.END);
                    s1.setDuration(200);
                    detailFragment.P(s1);

                    Slide s2 = new Slide(Gravity.START);
                    s2.setDuration(200);
                    detailFragment.Q(s2);

                    Slide s3 = new Slide(Gravity.START);
                    s3.setDuration(200);
                    detailFragment.T(s3);

                    Slide s4 = new Slide(Gravity.END);
                    s4.setDuration(200);
                    detailFragment.U(s4);

                    // "DETAIL" is both the tag and the back stack name.
                    transaction.replace(R.id.content_main, detailFragment, "DETAIL");
                    // Because the replace is on the back stack, back navigation reverses it and
                    // brings the replaced content back.
                    transaction.addToBackStack("DETAIL");
                    transaction.commit();
                }
        }
    }
}
