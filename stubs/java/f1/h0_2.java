// Stand-in for a minified androidx.compose.ui.graphics.RectangleShapeKt (f1.h0_2): a = RectangleShape.
package f1;

public final class h0_2 {
    public static final f0.e_2 a = new f0.e_2(0);
}
