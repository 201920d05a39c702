// Stand-in for a minified androidx.compose.ui.Alignment.Horizontal (a1.e_2), kept as an Android gravity.
package a1;

public class e_2 extends g_2 {
    public e_2(int gravity) {
        super(gravity);
    }
}
