// Stand-in for a minified androidx.compose.animation.core.AnimateAsStateKt (u.h_2): a = the default spring, b = animateValueAsState;
// the plain screens jump to the target value.
package u;

public final class h_2 {
    public static final y0_2 a = new p_2();

    public static p0.l3_2 b(Object target, Object converter, m_2 spec, Object visibilityThreshold, String label, Object finishedListener,
                            p0.j_2 composer, int changed, int defaults) {
        return () -> target;
    }
}
