// Stand-in for a minified androidx.compose.ui.graphics.painter.Painter (i1.b_2): here the drawable resource it paints.
package i1;

public class b_2 {
    public final int resId;

    public b_2(int resId) {
        this.resId = resId;
    }
}
