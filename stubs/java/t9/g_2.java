// Stand-in for a minified com.google.firebase.FirebaseApp accessor (t9.g_2): d = the default app, which holds
// the application's context (the process's Application, as FirebaseInitProvider would have given it).
package t9;

import android.app.Application;
import android.content.Context;

public final class g_2 {
    private static g_2 instance;
    public final Context a;

    private g_2(Context context) {
        this.a = context;
    }

    public static synchronized g_2 d() {
        if (instance == null) {
            instance = new g_2(currentApplication());
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
    }
}
