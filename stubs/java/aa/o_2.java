// Stand-in for Firebase Auth's reCAPTCHA configuration continuation (aa.o_2): keeps the fetched task in the
// session's per-tenant map (its sev2Key field) under its key, and hands it on.
package aa;

import java.util.Map;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class o_2 implements Continuation {
    private final Object session;
    private final String key;

    public o_2(Object session, String key) {
        this.session = session;
        this.key = key;
    }

    @Override
    public Object then(Task task) throws Exception {
        ((Map) session.getClass().getField("sev2Key").get(session)).put(key, task);
        return task;
    }
}
