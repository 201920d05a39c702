// Stand-in for a minified androidx.compose.ui.text.font.FontFamilyResolverImpl (f2.t_2): b = resolve(family, weight, style,
// synthesis) as a State of the typeface; here the default typeface.
package f2;

public class t_2 implements r_2 {
    public p0.l3_2 b(s_2 family, d0_2 weight, int style, int synthesis) {
        return () -> android.graphics.Typeface.DEFAULT;
    }
}
