// Stand-in for Firebase Auth's reCAPTCHA configuration continuation (aa.o_2): keeps the fetched task in the
// session's per-tenant map (sev2Key) under its key, and hands it on.
package aa;

import java.util.Map;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.crypto.CryptoSession;

public final class o_2 implements Continuation {
    private final CryptoSession session;
    private final String key;

    public o_2(CryptoSession session, String key) {
        this.session = session;
        this.key = key;
    }

    @Override
    public Object then(Task task) {
        ((Map) session.sev2Key).put(key, task);
        return task;
    }
}
