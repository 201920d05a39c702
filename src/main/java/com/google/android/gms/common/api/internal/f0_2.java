package com.google.android.gms.common.api.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galneto.semv2.FichierActivity;
import com.galneto.semv2.FichierHistoFragment;

/**
 * The app's own receiver for com.galneto.lib.services.ServiceFlux.DL, kept by the shrinker under this
 * library name. Each broadcast is handed to the owner's handler, then a(intent) refreshes the owner:
 * mode 1 = FichierActivity (its delayed refresh), mode 2 = FichierHistoFragment (reloads the history).
 */
public final class f0_2 extends BroadcastReceiver {
    /** Read by the posted task before it calls a(intent). */
    public static int d;

    public final Object a;
    public final Handler b;
    public final int c;

    public f0_2(Object owner, Handler handler, int mode) {
        this.a = owner;
        this.b = handler;
        this.c = mode;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        this.b.post(() -> a(intent));
    }

    public final void a(Intent intent) {
        switch (this.c) {
            case 1:
                ((FichierActivity) this.a).scheduleRefresh();
                return;
            default:
                ((FichierHistoFragment) this.a).loadFichiers();
        }
    }
}
