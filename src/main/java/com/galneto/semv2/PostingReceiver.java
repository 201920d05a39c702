/*
 * Does no work inside onReceive itself: it posts a runnable holding this receiver, the intent and
 * the context onto the given Handler, so the work runs on that handler's thread. Any exception
 * raised while posting is printed and logged through LogSem instead of being thrown.
 */
package com.galneto.semv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galneto.lib.LogSem;

public final class PostingReceiver extends MainExportedReceiver {
	public static final int DEFAULT_CODE = 0;
	public final MainActivity activity;
	public final Handler handler;

	public PostingReceiver(MainActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			handler.post(new androidx.emoji2.text.m_2(this, intent, context, 14));
		} catch (Exception e) {
			e.printStackTrace();
			LogSem.logE(e);
		}
	}
}
