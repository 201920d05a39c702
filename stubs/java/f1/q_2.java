// Stand-in for a minified androidx.compose.ui.graphics.Color.Companion (f1.q_2): the colours the code reads, packed as Compose
// packs an sRGB colour (ARGB in the high 32 bits), and the conversions the plain views need.
package f1;

public final class q_2 {
    public static final long b = pack(0xFF000000);
    public static final long c = pack(0xFF888888);
    public static final long d = pack(0xFFCCCCCC);
    public static final long e = pack(0xFFFFFFFF);
    public static final long f = pack(0xFFFF0000);
    public static final long g = pack(0xFF00FF00);
    public static final long h = pack(0xFF0000FF);

    // the packed value of a boxed Color
    public final long a;

    public q_2(long value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof q_2 && ((q_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    public static long pack(int argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static int toArgb(long packed) {
        return (int) (packed >>> 32);
    }

    /** Size in sp of a packed TextUnit, 0 when unspecified. */
    public static float textUnitSp(long textUnit) {
        return (textUnit >>> 32) == 1L ? Float.intBitsToFloat((int) textUnit) : 0f;
    }
}
