// Stand-in for com.google.firebase.messaging.FirebaseMessaging (no firebase artifact here, and the push service
// can't be reached): k = the token store, getInstance(app), a = blockingGetToken, e = getToken. The token is
// made here once and kept; a new one is handed to the app's messaging service (NEW_TOKEN), as FCM does.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;

import hb.x_2;
import t9.g_2;

public final class FirebaseMessaging {
    public static x_2 k;
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance(g_2 app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app.a.getApplicationContext());
            k = new x_2(instance.context);
        }
        return instance;
    }

    public final String a() {
        String token = k.a();
        if (token == null) {
            token = UUID.randomUUID().toString();
            k.b(token);
            Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setPackage(context.getPackageName());
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                    new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
            if (!services.isEmpty()) {
                intent.setClassName(context, services.get(0).serviceInfo.name);
                intent.putExtra("token", token);
                context.startService(intent);
            }
        }
        return token;
    }

    public final Task<String> e() {
        try {
            return Tasks.forResult(a());
        } catch (RuntimeException ex) {
            return Tasks.forException(ex);
        }
    }
}
