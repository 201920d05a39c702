// Stand-in for a minified androidx.compose.ui.text.TextStyle (a2.b0_2): colour, size and font family of a text.
package a2;

public final class b0_2 {
    public final long color;
    public final long fontSize;
    public final Object fontFamily;
    // the span style part
    public final w_2 a = new w_2();

    // TextStyle.Default
    public static final b0_2 d = new b0_2(0L, 0L, null, null, 0L, 0L, 0);

    // copy$default(mask, color, fontSize, letterSpacing, fontWeight, base, fontFamily, textAlign)
    public static b0_2 b(int mask, long color, long fontSize, long letterSpacing, Object fontWeight, b0_2 base, Object fontFamily,
                         Object textAlign) {
        return new b0_2(color != 0 ? color : base.color, fontSize != 0 ? fontSize : base.fontSize, fontWeight,
                fontFamily != null ? fontFamily : base.fontFamily, letterSpacing, 0L, 0);
    }

    // TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, defaults mask)
    public b0_2(long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight, int mask) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }
}
