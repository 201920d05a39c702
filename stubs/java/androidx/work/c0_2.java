// Stand-in for a minified androidx.work.WorkInfo (androidx.work.c0_2): a = id, b = state as the shrinker's
// unboxed enum (ordinal + 1: 1 enqueued, 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled), d = output data.
package androidx.work;

import java.util.UUID;

public final class c0_2 {
    public final UUID a;
    public final int b;
    public final h_2 d;
    public final WorkInfo info;

    public c0_2(WorkInfo info) {
        this.info = info;
        this.a = info.getId();
        this.b = info.getState().ordinal() + 1;
        this.d = new h_2(info.getOutputData());
    }
}
