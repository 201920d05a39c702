// Stand-in for a minified androidx.compose.ui.graphics.vector.PathNode (v_2: a two-coordinate move, line or relative step).
package j1;

public final class v_2 {
    public final float a;
    public final float b;

    public v_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
