// Stand-in for a minified androidx.compose.foundation.shape.RoundedCornerShape (f0.e_2): a corner radius in dp.
package f0;

public class e_2 implements f1.g0_2 {
    public final float radius;

    public e_2(float radius) {
        this.radius = radius;
    }
}
