// Stand-in for a minified androidx.compose.ui.geometry.Size (e1.f_2): a = the packed size; b = Zero; d = its width.
package e1;

public final class f_2 {
    public static final long b = 0L;

    public final long a;

    public f_2(long packed) {
        this.a = packed;
    }

    public static float d(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
