package com.galneto.semv2;

import android.content.BroadcastReceiver;

/**
 * The dashboard's receiver for the app's own broadcasts (MAJ_FLUX, MAJ_RELEVE, MAJ_BENEF),
 * registered not exported through NotificationHelper.registerMainReceiver: MajUpdateReceiver.
 */
public abstract class MainReceiver extends BroadcastReceiver {
}
