// Stand-in for a minified androidx.compose.ui.text.TextStyle (a2.b0_2): colour, size and font family of a text.
package a2;

public final class b0_2 {
    public final long color;
    public final long fontSize;
    public final Object fontFamily;
    // the span style part
    public final w_2 a = new w_2();

    // TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, defaults mask)
    public b0_2(long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight, int mask) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }
}
