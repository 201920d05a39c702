// Stand-in for a minified androidx.compose.animation.core.TweenSpec (u.o1_2).
package u;

public class o1_2 implements y0_2 {
    public final int durationMillis;

    public o1_2(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
