// Stand-in for a minified androidx.compose.ui.text.input.TransformedText (g2.n0_2): a = the text shown, b = its offset mapping.
package g2;

public final class n0_2 {
    public final a2.e_2 a;
    public final Object b;

    public n0_2(a2.e_2 text, Object offsetMapping) {
        this.a = text;
        this.b = offsetMapping;
    }
}
