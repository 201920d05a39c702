// Stand-in for a minified com.google.firebase.messaging.Store (hb.x_2): keeps the app's push token in its
// preferences, as the real store does.
package hb;

import android.content.Context;
import android.content.SharedPreferences;

public final class x_2 {
    private final SharedPreferences prefs;

    public x_2(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public final synchronized String a() {
        return prefs.getString("|T|token", null);
    }

    public final synchronized void b(String token) {
        prefs.edit().putString("|T|token", token).apply();
    }
}
