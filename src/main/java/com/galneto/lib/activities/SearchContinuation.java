/*
 * Coroutine body that runs a search on the view model using the current text of a captured query
 * state. create copies the view model and the state into a new instance, and invoke runs that
 * instance once with no suspension.
 */
package com.galneto.lib.activities;

public final class SearchContinuation extends zc.i_2 implements dd.e_2 {
    public final ViewModelEcritures this$0;
    public final p0.k1_2 $queryState;

    public SearchContinuation(ViewModelEcritures viewModelEcritures, p0.k1_2 queryState, xc.e_2 continuation) {
        super(2, continuation);
        this.this$0 = viewModelEcritures;
        this.$queryState = queryState;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new SearchContinuation(this.this$0, this.$queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchContinuation continuation = (SearchContinuation) create((od.a0_2) obj, (xc.e_2) obj2);
        tc.l_2 unit = tc.l_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r7.f_2.S(obj);
        f0.e_2 cornerShape = EcrituresStyles.cornerShape;
        // The query is read when the body runs, not when the body was created, so the search uses
        // the latest text.
        String str = (String) this.$queryState.getValue();
        this.this$0.search(str);
        return tc.l_2.a;
    }
}
