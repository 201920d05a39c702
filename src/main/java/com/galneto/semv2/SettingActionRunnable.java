/*
 * Runs one of two deferred steps on a SettingActivity, picked by its action code: 0 clears the app
 * data and resets the application, and any other value reopens MainActivity.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;

import com.galneto.lib.General;

public final class SettingActionRunnable implements Runnable {
    public final int action;
    public final SettingActivity activity;

    public SettingActionRunnable(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        SettingActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.appData.clear();
                General.resetApplication(activity.getApplicationContext());

                break;
            default:
                // finishActivity(0) closes only an activity this one started for a result with
                // request code 0; the new intent is kept in pendingIntent before launch.
                Activity ctx = activity.activity;
                ctx.finishActivity(0);
                activity.pendingIntent = new Intent(ctx, MainActivity.class);
                activity.startActivity(activity.pendingIntent);

                break;
        }
    }


}
