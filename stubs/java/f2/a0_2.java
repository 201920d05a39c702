// Stand-in for a minified androidx.compose.ui.text.font.FontSynthesis, boxed (a = its value) (f2.a0_2).
package f2;

public class a0_2 {
    public int a;
}
