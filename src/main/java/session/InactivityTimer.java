package session;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs timeoutRunnable after a period without interaction. The screen arms it on an interaction
 * (started, then a delayed post on handler) and stops it when it goes to the background.
 */
public final class InactivityTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable;
    public boolean started;

    public InactivityTimer(Runnable timeoutRunnable) {
        this.timeoutRunnable = timeoutRunnable;
    }

    public final void stop() {
        handler.removeCallbacks(timeoutRunnable);
        started = false;
    }
}
