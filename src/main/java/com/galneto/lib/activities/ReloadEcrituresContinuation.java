/*
 * Saved state for a suspended call to ViewModelEcritures.reloadEcritures. On resume it records the
 * result, marks label and calls reloadEcritures again with itself, so that method can continue
 * from its saved point.
 */
package com.galneto.lib.activities;

public final class ReloadEcrituresContinuation extends zc.c_2 {
    public ViewModelEcritures viewModel;
    public Object result;
    public int label;
    public final ViewModelEcritures ecritures;

    public ReloadEcrituresContinuation(ViewModelEcritures viewModelEcritures, xc.e_2 continuation) {
        super(continuation);
        this.ecritures = viewModelEcritures;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.ecritures.reloadEcritures(this);
    }
}
