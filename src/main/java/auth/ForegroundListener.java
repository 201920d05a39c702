/*
 * Listener that cancels the owning AuthCore's pending runnable on its handler when it is told the
 * app went to the background.
 */
package auth;

public final class ForegroundListener implements com.google.android.gms.common.api.internal.b_2 {
    public final AuthInitializer owner;

    public ForegroundListener(AuthInitializer authInitializer) {
        this.owner = authInitializer;
    }

    @Override
    public final void a(boolean inBackground) {
        // A return to the foreground does nothing.
        if (inBackground) {
            AuthCore authCore = this.owner.authCore;
            authCore.handler.removeCallbacks(authCore.runnable);
        }
    }
}
