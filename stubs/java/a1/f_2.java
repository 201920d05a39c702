// Stand-in for a minified androidx.compose.ui.Alignment.Vertical (a1.f_2), kept as an Android gravity.
package a1;

public class f_2 extends g_2 {
    public f_2(int gravity) {
        super(gravity);
    }
}
