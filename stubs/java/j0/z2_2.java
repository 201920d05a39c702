// Stand-in for a minified Material CircularProgressIndicator (j0.z2_2): a = the indeterminate spinner.
package j0;

public final class z2_2 {
    public static void a(float strokeWidth, int strokeCap, int changed, int defaults, long color, long trackColor, p0.j_2 composer,
                         a1.p_2 modifier) {
        p0.Widgets.progress(composer, true, 0f, modifier);
    }
}
