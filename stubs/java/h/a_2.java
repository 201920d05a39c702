// Stand-in for minified merged statics (h.a_2) as the Compose screens use them: b = the cached Outlined.Cloud icon.
package h;

public final class a_2 {
    public static j1.f_2 b;

    // composed(modifier, inspectorInfo, factory): the magnifier, which the plain views don't draw
    public static a1.p_2 k(a1.p_2 modifier, Object inspectorInfo, Object factory) {
        return modifier;
    }

    // F = the font a text waited for has loaded: no text of the plain views waits for one
    public final void F(android.graphics.Typeface typeface) {
    }
}
