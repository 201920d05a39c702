/*
 * Receives broadcasts and hands their handling to the handler passed in, so the work runs on that
 * handler's thread rather than inside onReceive.
 */
package com.galneto.semv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class BeneficiaireReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
    public final BeneficiaireActivity activity;
    public final Handler handler;
    public BeneficiaireReceiver(BeneficiaireActivity activity, Handler handler) {
      super();
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The posted runnable gets this receiver, the intent, the context and a fixed selector of
        // 10.
        androidx.emoji2.text.m_2 runnable = new androidx.emoji2.text.m_2(this, intent,context, 10);
        this.handler.post(runnable);
    }


}
