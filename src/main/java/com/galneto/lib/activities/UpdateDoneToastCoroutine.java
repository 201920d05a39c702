/*
 * Coroutine that shows a short "Mise à jour terminée" toast with the captured context and returns
 * tc.l_2.a; create builds a fresh instance for each continuation.
 */
package com.galneto.lib.activities;

import android.content.Context;
import android.widget.Toast;

public final class UpdateDoneToastCoroutine extends zc.i_2 implements dd.e_2 {
    public final Context $context;

    public UpdateDoneToastCoroutine(Context context, xc.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new UpdateDoneToastCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateDoneToastCoroutine) create((od.a0_2) obj, (xc.e_2) continuation)).invokeSuspend(tc.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r7.f_2.S(obj);
        // Duration 0 is Toast.LENGTH_SHORT; makeText needs a thread with a Looper, so whatever
        // runs this coroutine must provide one.
        Toast.makeText(this.$context, "Mise à jour terminée", 0).show();
        return tc.l_2.a;
    }
}
