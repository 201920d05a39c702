// Stand-in for a minified androidx.compose.ui.layout.Measurable (s1.i0_2): b = measure(constraints).
package s1;

public interface i0_2 {
    x0_2 b(long constraints);
}
