// Stand-in for a minified androidx.compose.foundation.pager.PagerState (c0.h0_2): i = currentPage.
package c0;

public abstract class h0_2 {
    public final p0.z2_2 page;
    public final int pageCount;

    protected h0_2(int initialPage, int pageCount) {
        this.page = new p0.z2_2(initialPage);
        this.pageCount = pageCount;
    }

    public int i() {
        return page.d();
    }
}
