// Stand-in for a minified androidx.compose.foundation.shape.RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) (f0.h_2).
package f0;

public final class h_2 extends e_2 {
    public h_2(g_2 topStart, g_2 topEnd, g_2 bottomEnd, g_2 bottomStart) {
        super(topStart == null ? 0 : topStart.a);
    }

    public h_2(float radius) {
        super(radius);
    }
}
