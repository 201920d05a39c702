/*
 * Coroutine body that builds and submits a WorkManager request for WorkerReleve with the input
 * flag IS_FORCE_REFRESH set to true. invokeSuspend fills the builder's work spec with constraints
 * and input data, then builds the request and submits it under the name WORKER_RELEVE. The body
 * never suspends.
 */
package com.galneto.lib.activities;

import android.content.Context;

import com.galneto.lib.workers.WorkerReleve;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SendNotificationCoroutine extends zc.i_2 implements dd.e_2 {
    public final Context $context;

    public SendNotificationCoroutine(Context context, xc.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation) {
        return new SendNotificationCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendNotificationCoroutine coroutine = (SendNotificationCoroutine) create((od.a0_2) obj, (xc.e_2) obj2);
        tc.l_2 unit = tc.l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r7.f_2.S(obj);
        // The constraints take an empty set of content URI triggers, and their other arguments are
        // fixed values.
        Set contentUriTriggers = uc.n_2.x1(new LinkedHashSet());
        androidx.work.d_2 constraints = new androidx.work.d_2(2, false, false, false, false, -1L, -1L, contentUriTriggers);
        HashMap map = new HashMap();
        // IS_FORCE_REFRESH is the only key placed in the input data.
        map.put("IS_FORCE_REFRESH", Boolean.TRUE);
        androidx.work.h_2 inputData = new androidx.work.h_2(map);
        androidx.work.h_2.d(inputData);
        androidx.work.d0_2 requestBuilder = new androidx.work.u_2(WorkerReleve.class);
        q5.q_2 workSpec = requestBuilder.b;
        // Both spec fields are written before the request is built from the builder.
        workSpec.j = constraints;
        workSpec.e = inputData;
        androidx.work.v_2 request = requestBuilder.a();
        // The request is submitted with the name WORKER_RELEVE and the value 1.
        i5.g0_2.Z(this.$context).o("WORKER_RELEVE", 1, request);
        return tc.l_2.a;
    }
}
