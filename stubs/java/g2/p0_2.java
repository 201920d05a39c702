// Stand-in for a minified androidx.compose.ui.text.input.VisualTransformation (g2.p0_2).
package g2;

public interface p0_2 {
    n0_2 filter(a2.e_2 text);
}
