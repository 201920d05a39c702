/*
 * Coroutine that calls SeoAPI.getGetUrlRefresh with a refresh parameter, an application id and a
 * context, and returns that call's result as its own. create copies the three captured values into
 * a fresh instance for each continuation, and invoke runs that instance.
 */
package com.galneto.lib.activities;

import android.content.Context;

import com.galneto.lib.serveurapi.SeoAPI;

public final class RefreshUrlCoroutine extends zc.i_2 implements dd.e_2 {
    public final Context $context;
    public final String $refreshParam;
    public final int $idApplication;

    public RefreshUrlCoroutine(String refreshParam, int idApplication, Context context, xc.e_2 continuation) {
        super(2, continuation);
        this.$refreshParam = refreshParam;
        this.$idApplication = idApplication;
        this.$context = context;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new RefreshUrlCoroutine(this.$refreshParam, this.$idApplication, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RefreshUrlCoroutine) create((od.a0_2) obj, (xc.e_2) continuation)).invokeSuspend(tc.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r7.f_2.S(obj);
        // The int id is boxed with new Integer, so the call receives an object rather than a
        // primitive.
        return SeoAPI.getGetUrlRefresh(this.$refreshParam, new Integer(this.$idApplication), this.$context);
    }
}
