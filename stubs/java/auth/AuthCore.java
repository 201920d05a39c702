// Stand-in for Firebase Auth's token refresher (auth.AuthCore; firebase-auth isn't served): the handler a refresh is
// posted on and the pending refresh, which nothing schedules here (null until then).
package auth;

import android.os.Handler;
import android.os.Looper;

import app.AppHost;

public final class AuthCore {
    public final AppHost appHost;
    public final Handler handler;
    public Runnable runnable;

    public AuthCore(AppHost appHost) {
        this.appHost = appHost;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
