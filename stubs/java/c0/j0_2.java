// Stand-in for a minified androidx.compose.foundation.pager.DefaultPagerState (c0.j0_2).
package c0;

public final class j0_2 extends h0_2 {
    public j0_2(int initialPage, int pageCount) {
        super(initialPage, pageCount);
    }
}
