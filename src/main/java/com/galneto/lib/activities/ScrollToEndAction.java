/*
 * Coroutine body that casts the held scroll state to x2_2 and passes the stored offset to its e
 * method. create builds a copy with the same offset and scrollState for a new continuation. invoke
 * runs that copy's invokeSuspend at once, so the call happens synchronously within invoke and
 * returns the unit value.
 */
package com.galneto.lib.activities;

import p0.h1_2;
import p0.x2_2;

public final class ScrollToEndAction extends zc.i_2 implements dd.e_2 {
    public final float offset;
    public final h1_2 scrollState;

    public ScrollToEndAction(float offset, h1_2 scrollState, xc.e_2 continuation) {
        super(2, continuation);
        this.offset = offset;
        this.scrollState = scrollState;
    }

    @Override
    public final xc.e_2 create(Object value, xc.e_2 completion) {
        return new ScrollToEndAction(this.offset, this.scrollState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ScrollToEndAction scrollToEndAction = (ScrollToEndAction) create(
                (od.a0_2) p1, (xc.e_2) p2);
        tc.l_2 unit = tc.l_2.a;
        scrollToEndAction.invokeSuspend(unit);
        return unit;
    }

    /**
     * A scrollState that is not an x2_2 makes the cast throw ClassCastException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        r7.f_2.S(result);
        ((x2_2) this.scrollState).e(this.offset);
        return tc.l_2.a;
    }
}
