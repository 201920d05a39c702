// Stand-in for a minified androidx.compose.ui.unit.Constraints (m2.a_2): a = the packed constraints; the static helpers read and
// copy them (here a plain packing: min width, max width, min height, max height, 16 bits each).
package m2;

public final class a_2 {
    public final long a;

    public a_2(long packed) {
        this.a = packed;
    }

    private static int part(long c, int i) {
        return (int) ((c >>> (16 * i)) & 0xFFFF);
    }

    public static int j(long c) {
        return part(c, 0);
    }

    public static int h(long c) {
        return part(c, 1);
    }

    public static int i(long c) {
        return part(c, 2);
    }

    public static int g(long c) {
        return part(c, 3);
    }

    // copy$default(constraints, minWidth, maxWidth, minHeight, maxHeight, mask)
    public static long a(long c, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        int maxW = (mask & 2) != 0 ? h(c) : maxWidth;
        int maxH = (mask & 8) != 0 ? g(c) : maxHeight;
        return (minWidth & 0xFFFFL) | (maxW & 0xFFFFL) << 16 | (minHeight & 0xFFFFL) << 32 | (maxH & 0xFFFFL) << 48;
    }
}
