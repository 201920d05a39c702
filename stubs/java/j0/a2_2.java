// Stand-in for a minified Material IconKt (j0.a2_2): a = Icon(painter, description, modifier, tint).
package j0;

public final class a2_2 {
    public static void a(i1.b_2 painter, String description, a1.p_2 modifier, long tint, p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.image(composer, painter, description, modifier, tint);
    }
}
