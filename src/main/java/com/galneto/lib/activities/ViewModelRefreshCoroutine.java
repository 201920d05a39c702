/*
 * Coroutine that calls a() once on the captured d1.l_2; in ComptesSearchBarContent that object is
 * the remembered focusRequester, run as a composition effect.
 */
package com.galneto.lib.activities;

public final class ViewModelRefreshCoroutine extends zc.i_2 implements dd.e_2 {
    /**
     * Despite its name, this holds the d1.l_2 passed as requester, not a view model.
     */
    public final d1.l_2 viewModel;

    public ViewModelRefreshCoroutine(d1.l_2 requester, xc.e_2 continuation) {
        super(2, continuation);
        this.viewModel = requester;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new ViewModelRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ViewModelRefreshCoroutine) create((od.a0_2) obj, (xc.e_2) continuation)).invokeSuspend(tc.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r7.f_2.S(obj);
        this.viewModel.a();
        return tc.l_2.a;
    }
}
