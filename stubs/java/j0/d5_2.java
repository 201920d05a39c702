// Stand-in for a minified Material Text (j0.d5_2): b = Text(...), shown as a TextView.
package j0;

public final class d5_2 {
    public static void b(String text, a1.p_2 modifier, long color, long fontSize, Object fontStyle, f2.d0_2 fontWeight, Object fontFamily,
                         long letterSpacing, Object decoration, Object textAlign, long lineHeight, int overflow, boolean softWrap,
                         int maxLines, int minLines, Object onTextLayout, Object style, p0.j_2 composer, int changed, int changed1,
                         int defaults) {
        a2.b0_2 s = style instanceof a2.b0_2 ? (a2.b0_2) style : null;
        // Unlike the real Text, this ignores maxLines, overflow, textAlign and most other
        // arguments.
        p0.Widgets.text(composer, text, modifier, color != 0 || s == null ? color : s.color, fontSize != 0 || s == null ? fontSize : s.fontSize,
                fontWeight);
    }
}
