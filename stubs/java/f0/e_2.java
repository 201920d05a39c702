// Stand-in for a minified androidx.compose.foundation.shape.RoundedCornerShape (f0.e_2): a corner radius in dp.
package f0;

public class e_2 implements f1.g0_2 {
    public final float radius;

    public e_2(float radius) {
        this.radius = radius;
    }

    // RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) of Compose corner sizes, as CompteScreens.kt builds
    // topCornerShape; the plain views don't round it
    public e_2(Object topStart, Object topEnd, Object bottomEnd, Object bottomStart) {
        this.radius = 0;
    }
}
