// Stand-in for a minified material3 SnackbarHostState (androidx.compose.material3.x1_2): holds the message shown (show), which
// its host (host, the Scaffold's snackbar slot) displays as a text for a few seconds.
package androidx.compose.material3;

import android.os.Handler;
import android.os.Looper;

public final class x1_2 {
    private final p0.q1_2 message = new p0.q1_2(null);

    public void show(String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            message.setValue(text);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (text.equals(message.getValue())) {
                    message.setValue(null);
                }
            }, 4000);
        });
    }

    public String current() {
        return (String) message.getValue();
    }

    public static void host(x1_2 state, p0.j_2 composer) {
        p0.a0_2 c = (p0.a0_2) composer;
        c.startGroup(1014);
        String text = state.current();
        if (text != null) {
            android.widget.TextView view = p0.Widgets.text(composer, text, a1.m_2.c.with(a1.p_2.FILL_WIDTH).with(a1.p_2.PADDING, 16f, 12f, 16f, 12f),
                    f1.q_2.e, 0L, null);
            view.setBackgroundColor(0xFF323232);
        }
        c.endGroup();
    }
}
