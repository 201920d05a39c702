// Stand-in for the minified type of Composer.Empty (za.d_2), the marker of an empty slot; g/i are the merged statics the
// form reads (a dark grey text colour, the divider's default modifier).
package za;

public final class d_2 {
    public static long g() {
        return f1.q_2.pack(0xFF666666);
    }

    public static a1.p_2 i() {
        return a1.m_2.c.with(a1.p_2.FILL_WIDTH);
    }
}
