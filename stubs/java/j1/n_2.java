// Stand-in for a minified androidx.compose.ui.graphics.vector.PathNode (n_2: a two-coordinate move, line or relative step).
package j1;

public final class n_2 {
    public final float a;
    public final float b;

    public n_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
