// Stand-in for a minified androidx.compose.ui.text.SpanStyle (a2.w_2): c = fontWeight, d = fontStyle, e = fontSynthesis, f = fontFamily.
package a2;

public final class w_2 {
    public f2.d0_2 c;
    public f2.z_2 d;
    public f2.a0_2 e;
    public f2.s_2 f;
}
