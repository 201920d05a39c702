package com.galneto.lib.activities;

public final class HasMorePagesCheck extends ed.j_2 implements dd.a_2 {
    public final a0.d0_2 $pagerState;
    public final int $pageOffset;

    public HasMorePagesCheck(a0.d0_2 pagerState, int pageOffset) {
        super(0);
        this.$pagerState = pagerState;
        this.$pageOffset = pageOffset;
    }

    // True when no item is visible or the last visible one lies within pageOffset of the end.
    @Override
    public final Object k() {
        a0.d0_2 pagerState = this.$pagerState;
        a0.w_2 lastVisibleItem = (a0.w_2) uc.n_2.j1(pagerState.f().d());
        // Example: with 50 items and pageOffset 5, the result turns true once the last visible
        // index reaches (50 - 1) - 5 = 44.
        return lastVisibleItem == null ? Boolean.TRUE : Boolean.valueOf(lastVisibleItem.a >= (pagerState.f().f() - 1) - this.$pageOffset);
    }
}
