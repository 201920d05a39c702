// Stand-in for a minified kotlin.jvm.functions.Function3 (dd.f_2): G(...) is invoke(...), so it is also a real Function3.
package dd;

import kotlin.jvm.functions.Function3;

public interface f_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R G(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return G(p1, p2, p3);
    }
}
