// Stand-in for minified merged Compose statics (q5.f_2): v/u = composableLambda(Instance), m0 = Updater.set, S = invalidApplier,
// t = colorResource, c = IconButton, d = LazyColumn, N = an Icons.Filled getter, k0 = rememberVectorPainter, q = coerceIn,
// F = currentCompositeKeyHash, w = the updater's start. (q5.q_2 is a WorkManager type, elsewhere.)
package q5;

import android.widget.LinearLayout;

public final class f_2 {
    private static j1.f_2 icon;

    public static w0.c_2 v(int key, Object block, boolean tracked) {
        return new w0.c_2(key, block);
    }

    public static w0.c_2 u(p0.j_2 composer, int key, Object block) {
        return new w0.c_2(key, block);
    }

    public static void m0(p0.j_2 composer, Object value, u1.j_2 setter) {
        if (value instanceof s1.j0_2) {
            Object node = ((p0.a0_2) composer).currentNode();
            if (node instanceof LinearLayout) {
                ((s1.j0_2) value).applyTo((LinearLayout) node);
            }
        }
    }

    public static void S() {
        throw new IllegalStateException("Invalid applier");
    }

    public static long t(int id, p0.j_2 composer) {
        return f1.q_2.pack(((p0.a0_2) composer).context.getColor(id));
    }

    public static void c(Object onClick, a1.p_2 modifier, boolean enabled, Object colors, Object interactionSource, Object content,
                         p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.button(composer, onClick, modifier, (defaults & 4) != 0 || enabled, content, null);
    }

    /**
     * Unlike Compose's LazyColumn, every item is composed at once into a plain vertical
     * LinearLayout, and state, reverse, arrangement, alignment, fling and userScrollEnabled are
     * ignored.
     */
    public static void d(a1.p_2 modifier, Object state, z.w0_2 contentPadding, boolean reverse, Object arrangement, Object alignment,
                         Object fling, boolean userScrollEnabled, dd.c_2 content, p0.j_2 composer, int changed, int defaults) {
        p0.a0_2 c = (p0.a0_2) composer;
        c.startGroup(1013);
        a1.p_2 padded = modifier;
        if (contentPadding != null) {
            float[] p = contentPadding.values();
            padded = modifier.with(a1.p_2.PADDING, p[0], p[1], p[2], p[3]);
        }
        LinearLayout column = c.obtain("lazy", LinearLayout.class, () -> new LinearLayout(c.context));
        column.setOrientation(LinearLayout.VERTICAL);
        padded.applyTo(c, column);
        c.pushContainer(column, true);
        a0.i_2 scope = new a0.i_2();
        content.invoke(scope);
        scope.compose(c);
        c.popContainer();
        c.endGroup();
    }

    public static j1.f_2 N() {
        if (icon == null) {
            icon = new j1.f_2("Filled.Info", 0);
        }
        return icon;
    }

    public static i1.b_2 k0(j1.f_2 vector, p0.j_2 composer) {
        return new i1.b_2(vector.resId);
    }

    /**
     * Unlike Kotlin's coerceIn, which throws when min exceeds max, this returns min: q(5, 10, 3)
     * gives 10.
     */
    public static int q(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int F(p0.j_2 composer) {
        return ((p0.a0_2) composer).N;
    }

    public static void w(p0.j_2 composer) {
    }
}
