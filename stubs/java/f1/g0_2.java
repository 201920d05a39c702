// Stand-in for a minified androidx.compose.ui.graphics.Shape (f1.g0_2).
package f1;

public interface g0_2 {
}
