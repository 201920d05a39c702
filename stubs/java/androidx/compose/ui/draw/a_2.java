// Stand-in for minified ui.draw statics (androidx.compose.ui.draw.a_2): b = clip, h = shadow (both leave the plain view as is).
package androidx.compose.ui.draw;

public final class a_2 {
    public static a1.p_2 b(a1.p_2 modifier, Object shape) {
        return modifier;
    }

    public static a1.p_2 h(a1.p_2 modifier, float elevation, Object shape, long ambientColor, long spotColor, int mask) {
        return modifier;
    }
}
