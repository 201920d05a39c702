// Stand-in for a minified androidx.compose.ui.text.font.FontFamily.Resolver (f2.r_2).
package f2;

public interface r_2 {
}
