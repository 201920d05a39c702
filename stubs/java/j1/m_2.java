// Stand-in for a minified androidx.compose.ui.graphics.vector.PathNode (m_2: a two-coordinate move, line or relative step).
package j1;

public final class m_2 {
    public final float a;
    public final float b;

    public m_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
