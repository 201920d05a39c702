/*
 * Broadcast receiver whose mode picks the one intent action it reacts to: mode 0 calls refreshFlux
 * on MAJ_FLUX, mode 1 calls refreshReleves on MAJ_RELEVE, and any other mode calls
 * refreshBeneficiaires on MAJ_BENEF. Any other action, or a null action, is ignored. After a
 * beneficiary refresh, the saved scrollPosition is passed to the recycler view's k0 only when
 * recyclerView is set.
 */
package com.galneto.semv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MajUpdateReceiver extends MainReceiver {
    // selects which update broadcast this receiver handles
    public final int mode;
    public final MainActivity activity;

    public MajUpdateReceiver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0 -> {
            if (intent.getAction() != null && intent.getAction().equals("MAJ_FLUX")) {
                activity.refreshFlux();
            }
        }
            case 1 -> {
            if (intent.getAction() != null && intent.getAction().equals("MAJ_RELEVE")) {
                activity.refreshReleves();
            }
        }
            default -> {
            if (intent.getAction() != null && intent.getAction().equals("MAJ_BENEF")) {
                activity.refreshBeneficiaires();
                if (activity.recyclerView != null) {
                    activity.recyclerView.k0(activity.scrollPosition);
                }
            }
        }
        }
    }
}
