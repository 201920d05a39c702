/*
 * One-argument callback that stores a withPrev flag on the view model. It then starts
 * SearchEcrituresCoroutine for the captured account id, using b2.i_2.y(ecritures) and od.j0_2.b.
 */
package com.galneto.lib.activities;

public final class SetWithPrevAction extends ed.j_2 implements dd.c_2 {
    public final String $compteId;
    public final ViewModelEcritures $ecritures;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean, because unboxing a null throws.
        boolean withPrev = (Boolean) obj;
        ViewModelEcritures ecritures = this.$ecritures;
        ecritures.setWithPrev(withPrev);
        // The flag is stored first, so the search coroutine is started only after the view model
        // holds the new value.
        ja.y0_2.l0(b2.i_2.y(ecritures), od.j0_2.b, 0, new SearchEcrituresCoroutine(this.$compteId, ecritures, null), 2);
        return tc.l_2.a;
    }

    public SetWithPrevAction(ViewModelEcritures viewModelEcritures, String str) {
        super(1);
        this.$ecritures = viewModelEcritures;
        this.$compteId = str;
    }
}
