// Stand-in for a minified androidx.compose.ui.layout.ContentScale.Companion (s1.k_2): a = Fit.
package s1;

public final class k_2 {
    public static final ee.a_2 a = new ee.a_2() {
    };
}
