// Stand-in for a minified material3 TextKt (androidx.compose.material3.r3_2): b = Text(...), shown as a TextView.
package androidx.compose.material3;

public final class r3_2 {
    public static void b(String text, a1.p_2 modifier, long color, long fontSize, Object fontStyle, f2.d0_2 fontWeight, Object fontFamily,
                         long letterSpacing, Object decoration, Object textAlign, long lineHeight, int overflow, boolean softWrap,
                         int maxLines, int minLines, Object onTextLayout, Object style, p0.j_2 composer, int changed, int changed1,
                         int defaults) {
        j0.d5_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
    }
}
