// Stand-in for a minified androidx.compose.ui.layout.MeasureScope (s1.m0_2): c0 = layout(width, height, alignmentLines, placement).
// The plain views measure themselves, so no measure block runs on them.
package s1;

public interface m0_2 {
    Object c0(int width, int height, java.util.Map alignmentLines, Object placement);
}
