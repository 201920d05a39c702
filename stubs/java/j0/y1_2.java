// Stand-in for a minified Material TextButton (j0.y1_2): a = TextButton(onClick, modifier, enabled, ..., content).
package j0;

public final class y1_2 {
    public static void a(Object onClick, a1.p_2 modifier, boolean enabled, Object colors, Object content, p0.j_2 composer, int changed,
                         int defaults) {
        p0.Widgets.button(composer, onClick, modifier, (defaults & 4) != 0 || enabled, content, z.e1_2.INSTANCE);
    }
}
