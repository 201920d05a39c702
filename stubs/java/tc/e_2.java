// Stand-in for a minified kotlin.Pair (tc.e_2): the pair (a, b).
package tc;

import java.io.Serializable;

public final class e_2 implements Serializable {
    public final Object a;
    public final Object b;

    public e_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "(" + a + ", " + b + ')';
    }
}
