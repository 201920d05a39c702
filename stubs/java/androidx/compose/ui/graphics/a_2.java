// Stand-in for minified ui.graphics statics (androidx.compose.ui.graphics.a_2): d = Color(r, g, b, a), f = Color(r, g, b),
// e = Color(argb), c = Color(int argb).
package androidx.compose.ui.graphics;

public final class a_2 {
    public static long d(int red, int green, int blue, int alpha) {
        return f1.q_2.pack((alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255));
    }

    public static long f(int red, int green, int blue) {
        return d(red, green, blue, 255);
    }

    public static long e(long argb) {
        return f1.q_2.pack((int) argb);
    }

    public static long c(int argb) {
        return f1.q_2.pack(argb);
    }

    // graphicsLayer$default(modifier, scaleX, scaleY, alpha, shape, clip, mask): the plain view keeps its size and look
    public static a1.p_2 n(a1.p_2 modifier, float scaleX, float scaleY, float alpha, Object shape, boolean clip, int mask) {
        return modifier;
    }
}
