// Stand-in for the minified type of Composer.Empty (za.d_2), the marker of an empty slot; g/i are the merged statics the
// form reads: the colour of its footnote (grey) and of its button's text (white).
package za;

public final class d_2 {
    public static long g() {
        return f1.q_2.pack(0xFF808080);
    }

    public static long i() {
        return f1.q_2.e;
    }
}
