/*
 * Builds an AuthCore for an AppHost and registers a ForegroundListener through c_2, so that a move
 * to the background reaches that AuthCore.
 */
package auth;

import android.app.Application;

import app.AppHost;

public final class AuthInitializer {
    public final AuthCore authCore;

    public AuthInitializer(AppHost appHost) {
        appHost.checkNotDeleted();
        this.authCore = new AuthCore(appHost);
        // getApplicationContext is cast to Application, which throws ClassCastException if the
        // host's context returns anything else.
        Application applicationContext = (Application) appHost.applicationContext.getApplicationContext();
        com.google.android.gms.common.api.internal.c_2.b(applicationContext);
        ForegroundListener foregroundListener = new ForegroundListener(this);
        com.google.android.gms.common.api.internal.c_2.e.a(foregroundListener);
    }
}
