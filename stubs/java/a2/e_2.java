// Stand-in for a minified androidx.compose.ui.text.AnnotatedString (a2.e_2): a = its text.
package a2;

public final class e_2 {
    public final String a;

    // AnnotatedString(text, spanStyles, defaults mask)
    public e_2(String text, Object spanStyles, int mask) {
        this.a = text == null ? "" : text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && ((e_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
