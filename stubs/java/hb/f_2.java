// Stand-in for minified merged statics (hb.f_2) as the Compose screens use them: a = AlertDialog, e = Button, f = DropdownMenu,
// n1 = tween, c1 = spring, v0 = an Icons.Filled getter; a0 = kotlin.io.CloseableKt.closeFinally.
package hb;

public final class f_2 {
    private static j1.f_2 icon;

    public static void a(Object onDismissRequest, Object confirmButton, a1.p_2 modifier, Object dismissButton, Object title, Object text,
                         Object shape, long backgroundColor, long contentColor, Object properties, p0.j_2 composer, int changed,
                         int defaults) {
        p0.Widgets.dialog(composer, onDismissRequest, confirmButton, dismissButton, null, title, text);
    }

    public static void e(Object onClick, a1.p_2 modifier, boolean enabled, Object interactionSource, Object elevation, Object shape,
                         Object border, Object colors, Object contentPadding, Object content, p0.j_2 composer, int changed,
                         int defaults) {
        a1.p_2 m = modifier == null ? a1.m_2.c : modifier;
        if (colors instanceof j0.r0_2) {
            m = m.with(a1.p_2.BACKGROUND, ((j0.r0_2) colors).container, null);
        }
        p0.Widgets.button(composer, onClick, m, (defaults & 4) != 0 || enabled, content, z.e1_2.INSTANCE);
    }

    public static void f(boolean expanded, Object onDismissRequest, a1.p_2 modifier, long offset, Object scrollState, Object properties,
                         Object content, p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.dropdown(composer, expanded, onDismissRequest, modifier, content);
    }

    // resolveDefaults(style, layoutDirection)
    public static a2.b0_2 Z0(a2.b0_2 style, m2.j_2 layoutDirection) {
        // Returns the style unchanged, unlike Compose, which fills in unset fields.
        return style;
    }

    public static u.o1_2 n1(int durationMillis, int delayMillis, Object easing, int mask) {
        // The delay and easing are dropped.
        return new u.o1_2(durationMillis);
    }

    public static u.p_2 c1(float dampingRatio, float visibilityThreshold, int mask) {
        return new u.p_2();
    }

    public static j1.f_2 v0() {
        if (icon == null) {
            icon = new j1.f_2("Filled.Person", 0);
        }
        return icon;
    }

    public static void a0(java.io.Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                // An IOException from close is wrapped in a RuntimeException, unlike Kotlin's
                // closeFinally, which throws it as is.
                throw new RuntimeException(e);
            }
        } else {
            try {
                closeable.close();
            } catch (Throwable t) {
                cause.addSuppressed(t);
            }
        }
    }
}
