// Stand-in for a minified androidx.compose.foundation.shape.RoundedCornerShapeKt (f0.i_2): a(dp) = RoundedCornerShape(dp), a = CircleShape.
package f0;

public final class i_2 {
    public static final h_2 a = new h_2(1000);

    public static e_2 a(int radius) {
        return new e_2(radius);
    }

    public static e_2 a(float radius) {
        return new e_2(radius);
    }
}
