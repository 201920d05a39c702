// Stand-in for a minified androidx.compose.ui.graphics.vector.PathNode.HorizontalTo (j1.l_2).
package j1;

public final class l_2 {
    public final float a;

    public l_2(float a) {
        this.a = a;
    }
}
