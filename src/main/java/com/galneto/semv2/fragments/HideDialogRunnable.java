/*
 * Task that hides a given progress dialog when run; Dialog.hide keeps the dialog instance rather
 * than dismissing it, so it can be shown again.
 */
package com.galneto.semv2.fragments;

import android.app.ProgressDialog;

public final class HideDialogRunnable implements Runnable {
    public final int mode;
    public final ProgressDialog dialog;

    public HideDialogRunnable(ProgressDialog progressDialog, int mode)
    {
        this.mode = mode;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        this.dialog.hide();
    }
}
