// Stand-in for minified Compose statics merged into od.b0_2: c = DropdownMenu, shown by the plain Compose stand-in.
package od;

public final class b0_2 {
    private b0_2() {
    }

    public static void c(boolean expanded, Object onDismissRequest, a1.p_2 modifier, long offset, Object properties, Object content,
                         p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.dropdown(composer, expanded, onDismissRequest, modifier, content);
    }
}
