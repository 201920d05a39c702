// Stand-in for a minified androidx.compose.animation.core.EasingKt (u.a0_2): a = LinearEasing.
package u;

public final class a0_2 {
    public static final Object a = new Object();
}
