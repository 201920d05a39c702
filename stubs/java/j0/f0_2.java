// Stand-in for a minified Material Divider (j0.f0_2): a = Divider(color, modifier), a one-dp line.
package j0;

public final class f0_2 {
    public static void a(long color, a1.p_2 modifier, p0.j_2 composer, int changed, int defaults) {
        p0.Widgets.spacer(composer, androidx.compose.foundation.a_2.d(modifier.with(a1.p_2.HEIGHT, 1f), color, null));
    }
}
