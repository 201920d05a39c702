// Stand-in for a minified androidx.compose.ui.Alignment (a1.g_2): a two-axis alignment, kept as an Android gravity.
package a1;

public class g_2 {
    public final int gravity;

    public g_2(int gravity) {
        this.gravity = gravity;
    }
}
