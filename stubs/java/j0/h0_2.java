// Stand-in for a minified Material Colors (j0.h0_2): d = primary.
package j0;

public final class h0_2 {
    public long d() {
        return f1.q_2.pack(0xFF6200EE);
    }
}
