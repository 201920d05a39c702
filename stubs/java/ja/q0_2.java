// Stand-in for a minified crash report exception model value (ja.q0_2): type, reason, frames, cause, overflow count.
package ja;

import java.util.List;

public final class q0_2 extends q1_2 {
    public final String a;
    public final String b;
    public final List c;
    public final q1_2 d;
    public final int e;

    public q0_2(String type, String reason, List frames, q1_2 causedBy, int overflowCount) {
        this.a = type;
        this.b = reason;
        this.c = frames;
        this.d = causedBy;
        this.e = overflowCount;
    }
}
