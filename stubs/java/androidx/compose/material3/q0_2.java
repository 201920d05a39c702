// Stand-in for a minified material3 IconKt (androidx.compose.material3.q0_2): b = Icon(ImageVector), a = Icon(Painter).
package androidx.compose.material3;

public final class q0_2 {
    public static void b(j1.f_2 icon, String description, a1.p_2 modifier, long tint, p0.j_2 composer, int changed, int defaults) {
        // A null description takes the icon's name here, where material3 leaves the icon
        // unlabelled.
        p0.Widgets.image(composer, new i1.b_2(icon == null ? 0 : icon.resId), description != null ? description : icon == null ? null : icon.name,
                modifier, tint);
    }

    public static void a(i1.b_2 painter, String description, a1.p_2 modifier, long tint, p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.image(composer, painter, description, modifier, tint);
    }
}
