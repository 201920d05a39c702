// Stand-in for a minified androidx.compose.foundation.layout.PaddingValues (z.w0_2): start, top, end, bottom in dp.
package z;

public interface w0_2 {
    float[] values();
}
