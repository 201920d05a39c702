package com.galneto.semv2;

import android.content.BroadcastReceiver;

/**
 * The dashboard's exported receiver, registered through
 * NotificationHelper.registerMainExportedReceiver: PostingReceiver, which hands each broadcast to
 * the dashboard's Handler.
 */
public abstract class MainExportedReceiver extends BroadcastReceiver {
}
