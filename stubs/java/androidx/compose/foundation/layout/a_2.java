// Stand-in for minified foundation-layout statics (androidx.compose.foundation.layout.a_2): k/l/n/j/m = padding forms, c = Spacer.
package androidx.compose.foundation.layout;

/**
 * None of these padding forms checks for negative values, unlike Compose, whose padding throws
 * IllegalArgumentException for them.
 */
public final class a_2 {
    public static a1.p_2 k(a1.p_2 modifier, float all) {
        return modifier.with(a1.p_2.PADDING, all, all, all, all);
    }

    public static a1.p_2 l(a1.p_2 modifier, float horizontal, float vertical) {
        return modifier.with(a1.p_2.PADDING, horizontal, vertical, horizontal, vertical);
    }

    public static a1.p_2 n(a1.p_2 modifier, float start, float top, float end, float bottom) {
        return modifier.with(a1.p_2.PADDING, start, top, end, bottom);
    }

    public static a1.p_2 j(a1.p_2 modifier, z.w0_2 padding) {
        float[] p = padding.values();
        return modifier.with(a1.p_2.PADDING, p[0], p[1], p[2], p[3]);
    }

    // padding$default(horizontal, vertical, mask): bit 1 = no horizontal, bit 2 = no vertical
    public static a1.p_2 m(a1.p_2 modifier, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0 : horizontal;
        float v = (mask & 2) != 0 ? 0 : vertical;
        return l(modifier, h, v);
    }

    public static void c(a1.p_2 modifier, p0.j_2 composer, int changed) {
        p0.Widgets.spacer(composer, modifier);
    }
}
