// Stand-in for a minified material3 AppBarKt (androidx.compose.material3.m_2): b = TopAppBar(title, modifier, navigationIcon,
// actions, windowInsets, colors).
package androidx.compose.material3;

public final class m_2 {
    public static void b(Object title, a1.p_2 modifier, Object navigationIcon, Object actions, Object windowInsets, s3_2 colors,
                         p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.topBar(composer, title, modifier, navigationIcon, actions, colors == null ? 0L : colors.container);
    }
}
