// Stand-in for a minified androidx.compose.ui.text.font.FontStyle, boxed (a = its value) (f2.z_2).
package f2;

public class z_2 {
    public int a;
}
