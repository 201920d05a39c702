// Stand-in for minified foundation statics (androidx.compose.foundation.a_2): b = Image, d = background, g = border,
// k = clickable, m = rememberScrollState, o = verticalScroll (the plain screen scrolls as a whole).
package androidx.compose.foundation;

public final class a_2 {
    public static void b(i1.b_2 painter, String description, a1.p_2 modifier, a1.g_2 alignment, Object contentScale, float alpha,
                         Object colorFilter, p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.image(composer, painter, description, modifier, null);
    }

    public static a1.p_2 d(a1.p_2 modifier, long color, Object shape) {
        return modifier.with(a1.p_2.BACKGROUND, color, shape);
    }

    public static a1.p_2 g(a1.p_2 modifier, float width, long color, Object shape) {
        return modifier.with(a1.p_2.BORDER, width, color, shape);
    }

    public static a1.p_2 k(a1.p_2 modifier, dd.a_2 onClick) {
        return modifier.with(a1.p_2.CLICK, onClick);
    }

    public static Object m(p0.j_2 composer) {
        return new Object();
    }

    public static a1.p_2 o(a1.p_2 modifier, Object scrollState) {
        return modifier;
    }
}
