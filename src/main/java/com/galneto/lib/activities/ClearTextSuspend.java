/*
 * Coroutine body that sets the held text state to the empty string. invoke uses create to make a
 * new instance bound to the given continuation, then runs invokeSuspend on it directly and returns
 * the unit value. Every copy made by create shares the same textState.
 */
package com.galneto.lib.activities;

public final class ClearTextSuspend extends zc.i_2 implements dd.e_2 {
    public final p0.k1_2 textState;

    public ClearTextSuspend(p0.k1_2 textState, xc.e_2 continuation) {
        super(2, continuation);
        this.textState = textState;
    }

    @Override
    public final xc.e_2 create(Object value, xc.e_2 completion) {
        return new ClearTextSuspend(this.textState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearTextSuspend clearTextSuspend = (ClearTextSuspend) create(
                (od.a0_2) p1, (xc.e_2) p2);
        tc.l_2 unit = tc.l_2.a;
        clearTextSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r7.f_2.S(result);
        f0.e_2 topCornerShape = CompteScreens.topCornerShape;
        // Runs synchronously inside invoke, because invokeSuspend is called directly rather than
        // resumed later.
        this.textState.setValue("");
        return tc.l_2.a;
    }
}
