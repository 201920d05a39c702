/*
 * Routes a view click to one of two static methods of FingerAuthActivity, chosen by the action
 * code fixed at construction.
 */
package com.galneto.semv2;

import android.view.View;

public final class FingerAuthClickListener implements View.OnClickListener {
    public final int action;
    public final FingerAuthActivity fActivity;


    public FingerAuthClickListener(FingerAuthActivity fActivity, int action) {
        this.action = action;
        this.fActivity = fActivity;
    }

    @Override
    public final void onClick(View v) {

        FingerAuthActivity fAuthActivity = this.fActivity;
        switch (this.action) {
            case 0:
                FingerAuthActivity.onCodePinClick(fAuthActivity, v);
                return;
            // Any action other than 0, not only 1, ends up in onFingerClick.
            default:
                FingerAuthActivity.onFingerClick(fAuthActivity, v);
                return;
        }

    }

}
