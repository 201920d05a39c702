// Stand-in for a minified androidx.work.WorkRequest.Builder (androidx.work.d0_2): b = the work spec being
// filled, a = build().
package androidx.work;

import q5.q_2;

public abstract class d0_2 {
    public final q_2 b = new q_2();

    public abstract v_2 a();
}
