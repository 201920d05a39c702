// Stand-in for a minified androidx.compose.ui.layout.Placeable (s1.x0_2): a = width, b = height.
package s1;

public class x0_2 {
    public int a;
    public int b;
}
