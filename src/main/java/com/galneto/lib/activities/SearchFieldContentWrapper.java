/*
 * Compose restart lambda that repeats one CompteScreens.LoadMoreOnScroll call with the captured
 * pager state, page offset and onLoadMore callback. It passes the change mask with its lowest bit
 * set through p7.a_2.E, and passes the default mask unchanged.
 */
package com.galneto.lib.activities;

public final class SearchFieldContentWrapper extends ed.j_2 implements dd.e_2 {
    public final a0.d0_2 $pagerState;
    public final int $pageOffset;
    public final dd.a_2 $onLoadMore;
    public final int $$changed;
    public final int $$default;

    public SearchFieldContentWrapper(a0.d0_2 pagerState, int pageOffset, dd.a_2 onLoadMore, int changed, int defaultMask) {
        super(2);
        this.$pagerState = pagerState;
        this.$pageOffset = pageOffset;
        this.$onLoadMore = onLoadMore;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.j_2 composer = (p0.j_2) obj;
        ((Number) obj2).intValue();
        CompteScreens.LoadMoreOnScroll(this.$pagerState, this.$pageOffset, this.$onLoadMore, composer, p7.a_2.E(this.$$changed | 1), this.$$default);
        return tc.l_2.a;
    }
}
