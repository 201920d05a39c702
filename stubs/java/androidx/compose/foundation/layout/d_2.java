// Stand-in for minified foundation-layout size statics (androidx.compose.foundation.layout.d_2): d = fillMaxSize,
// e = fillMaxWidth(fraction), f = fillMaxWidth, g = height, k = size, n = width, p = wrapContentHeight.
package androidx.compose.foundation.layout;

public final class d_2 {
    public static a1.p_2 d(a1.p_2 modifier) {
        return modifier.with(a1.p_2.FILL_WIDTH).with(a1.p_2.FILL_HEIGHT);
    }

    public static a1.p_2 e(a1.p_2 modifier, float fraction) {
        return modifier.with(a1.p_2.FILL_WIDTH);
    }

    public static a1.p_2 f(a1.p_2 modifier) {
        return modifier.with(a1.p_2.FILL_WIDTH);
    }

    public static a1.p_2 g(a1.p_2 modifier, float height) {
        return modifier.with(a1.p_2.HEIGHT, height);
    }

    public static a1.p_2 k(a1.p_2 modifier, float size) {
        return modifier.with(a1.p_2.WIDTH, size).with(a1.p_2.HEIGHT, size);
    }

    public static a1.p_2 n(a1.p_2 modifier, float width) {
        return modifier.with(a1.p_2.WIDTH, width);
    }

    // defaultMinSize$default: the plain views size themselves
    public static a1.p_2 b(float minWidth, int mask) {
        return a1.m_2.c;
    }

    // wrapContentWidth on the empty Modifier
    public static a1.p_2 c() {
        return a1.m_2.c;
    }

    public static a1.p_2 p(a1.p_2 modifier) {
        return modifier;
    }
}
