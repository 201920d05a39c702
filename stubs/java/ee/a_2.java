// Stand-in for a minified androidx.compose.ui.layout.ContentScale (ee.a_2).
package ee;

public interface a_2 {
}
