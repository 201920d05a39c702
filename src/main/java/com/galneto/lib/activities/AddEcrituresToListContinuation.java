/*
 * Coroutine body that appends a captured list of entries to the collection held by the view
 * model's _ecrituresFound. create copies the view model and the list into a fresh instance for
 * each run. invoke builds that instance and runs invokeSuspend once, and the body has no
 * suspension point.
 */
package com.galneto.lib.activities;

import java.util.Collection;
import java.util.List;

public final class AddEcrituresToListContinuation extends zc.i_2 implements dd.e_2 {
    public final ViewModelEcritures viewModel;
    public final List $list;

    public AddEcrituresToListContinuation(ViewModelEcritures viewModelEcritures, List list, xc.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModelEcritures;
        this.$list = list;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new AddEcrituresToListContinuation(this.viewModel, this.$list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddEcrituresToListContinuation continuation = (AddEcrituresToListContinuation) create((od.a0_2) obj, (xc.e_2) obj2);
        tc.l_2 unit = tc.l_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r7.f_2.S(obj);
        ViewModelEcritures viewModelEcritures = this.viewModel;
        ((y0.u_2) ((rd.z0_2) viewModelEcritures._ecrituresFound).getValue()).addAll((Collection) this.$list);
        return tc.l_2.a;
    }
}
