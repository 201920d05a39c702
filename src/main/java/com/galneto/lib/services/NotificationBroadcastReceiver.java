package com.galneto.lib.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A tap on the sync services' ongoing notification brings the app to the front. */
public final class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
