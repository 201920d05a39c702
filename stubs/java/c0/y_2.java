// Stand-in for a minified androidx.compose.foundation.pager.PagerScope (c0.y_2).
package c0;

public final class y_2 {
    public static final y_2 INSTANCE = new y_2();
}
