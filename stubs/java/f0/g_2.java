// Stand-in for a minified androidx.compose.foundation.shape.DpCornerSize (f0.g_2).
package f0;

public final class g_2 {
    public final float a;

    public g_2(float size) {
        this.a = size;
    }
}
