/*
 * Closes a dialog from one of its buttons, with mode choosing how: 0 dismisses it, 1 to 3 cancel
 * it, which also runs any cancel listener the dialog has, and any other mode leaves the dialog as
 * it is.
 */
package com.galneto.lib.adapters;

import android.content.DialogInterface;

import com.galneto.semv2.FichierListFragment;
import com.galneto.semv2.SettingActivity;
import com.galneto.semv2.activities.NotificationActivity;

import java.util.ArrayList;

public final class DismissCancelDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * The mode is fixed at construction, and the button index passed to onClick plays no part.
     */
    public DismissCancelDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                final ArrayList savedFiles = FichierListFragment.savedFiles;
                dialog.cancel();
                break;
            case 2:
                final ArrayList savedFiles2 = FichierListFragment.savedFiles;
                dialog.cancel();
                break;
            case 3:
                int settingCode = SettingActivity.REQUEST_CODE_NONE;
                dialog.cancel();
                break;
            default:
                int notificationCode = NotificationActivity.defaultCode;
                break;
        }
    }
}
