// Stand-in for a minified androidx.compose.animation.core.VectorConvertersKt (u.q1_2): a = the Float converter.
package u;

public final class q1_2 {
    public static final Object a = new Object();
}
