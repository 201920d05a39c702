// Stand-in for a minified androidx.compose.ui.layout.LayoutKt (androidx.compose.ui.layout.a_2): m = modifierMaterializerOf
// (puts the modifier on the node being made), n = onSizeChanged, j = layout.
package androidx.compose.ui.layout;

public final class a_2 {
    public static w0.c_2 m(a1.p_2 modifier) {
        return new w0.c_2(0, (dd.f_2) (updater, composer, changed) -> {
            p0.a0_2 c = (p0.a0_2) composer;
            modifier.applyTo(c, c.currentNode());
            return tc.l_2.a;
        });
    }

    public static a1.p_2 n(a1.p_2 modifier, dd.c_2 onSizeChanged) {
        return modifier;
    }

    public static a1.p_2 j(a1.p_2 modifier, Object measure) {
        return modifier;
    }
}
