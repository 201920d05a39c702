// Stand-in for a minified material3 SurfaceKt (androidx.compose.material3.m2_2): a = Surface(...), a container over its content.
package androidx.compose.material3;

public final class m2_2 {
    public static void a(a1.p_2 modifier, Object shape, long color, long contentColor, float tonalElevation, float shadowElevation,
                         Object border, Object content, p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.surface(composer, modifier, color, content, null);
    }
}
