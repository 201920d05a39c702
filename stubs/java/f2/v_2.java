// Stand-in for a minified androidx.compose.ui.text.font.FontFamily (f2.v_2).
package f2;

public class v_2 {
    public static final v_2 DEFAULT = new v_2();
}
