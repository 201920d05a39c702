// Stand-in for a minified androidx.compose.ui.text.input.TextFieldValue (g2.e0_2): a = its annotated text, c() = the text.
package g2;

public final class e0_2 {
    public final a2.e_2 a;

    // TextFieldValue(text, selection, defaults mask): bit 1 of the mask means "no text given"
    public e0_2(String text, long selection, int mask) {
        this.a = new a2.e_2((mask & 1) != 0 ? "" : text, null, 0);
    }

    public String c() {
        return a.a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e0_2 && ((e0_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
