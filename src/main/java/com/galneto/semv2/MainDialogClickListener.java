/*
 * Button handler for MainActivity's permission dialogs; the clicked button index is ignored. Code
 * 0 requests POST_NOTIFICATIONS through the activity's launcher, only on API 33 or higher, where
 * that runtime permission exists. Code 1 opens this app's page in system settings. Any other code
 * reports the refusal to General.onPermissionDialogRefused.
 */
package com.galneto.semv2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.galneto.lib.General;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0: {
                if (Build.VERSION.SDK_INT >= 33) {
                    this.activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                return;
            }
            case 1: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                this.activity.startActivity(intent);
                return;
            }
            default: {
                General.onPermissionDialogRefused(this.activity.getApplicationContext());
                return;
            }
        }
    }
}
