// Stand-in for a minified androidx.work.WorkRequest (androidx.work.v_2): a = the id of the real request it holds.
package androidx.work;

import java.util.UUID;

public final class v_2 {
    public final UUID a;
    public final OneTimeWorkRequest request;

    public v_2(OneTimeWorkRequest request) {
        this.request = request;
        this.a = request.getId();
    }
}
