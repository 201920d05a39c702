// Stand-in for a minified androidx.compose.ui.layout.ContentScale (s1.k_2): a = Fit.
package s1;

public final class k_2 {
    public static final k_2 a = new k_2();
}
