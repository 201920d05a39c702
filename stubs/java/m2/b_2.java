// Stand-in for a minified androidx.compose.ui.unit.Density (m2.b_2): r0 = toDp(px).
package m2;

public final class b_2 {
    public final float density;

    public b_2(float density) {
        this.density = density;
    }

    public float r0(float px) {
        return px / density;
    }
}
