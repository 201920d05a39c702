package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs timeoutAction after a period without interaction. The screen arms it on an interaction
 * (active, then a delayed post on handler) and cancels it when it goes to the background.
 */
public final class InactivityTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutAction;
    public boolean active;

    public InactivityTimer(Runnable timeoutAction) {
        this.timeoutAction = timeoutAction;
    }

    public final void cancel() {
        handler.removeCallbacks(timeoutAction);
        active = false;
    }
}
