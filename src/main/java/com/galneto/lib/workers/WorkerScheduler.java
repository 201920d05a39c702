/*
 * Builds and submits a single-worker request for WorkerBeneficiaire, WorkerFlux or WorkerReleve.
 * The three methods differ only in the worker class and the fixed name they submit under. Each
 * builds the same constraints object, wraps the force-refresh flag as input data and attaches both
 * to the builder. It then hands the request, its name and the caller's existingWorkPolicy on
 * through the Context.
 */
package com.galneto.lib.workers;

import android.content.Context;

import androidx.work.d0_2;
import androidx.work.d_2;
import androidx.work.h_2;
import androidx.work.u_2;
import androidx.work.v_2;

import i5.g0_2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import uc.n_2;

public abstract class WorkerScheduler {

    public static void enqueueBeneficiaireWork(Context c, boolean forceRefresh, int existingWorkPolicy) {
        Set contentUriTriggers = n_2.x1(new LinkedHashSet<>());
        d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L, contentUriTriggers);
        HashMap inputValues = new HashMap<>();
        // IS_FORCE_REFRESH is the only input entry, so the worker receives nothing but this
        // boolean.
        inputValues.put("IS_FORCE_REFRESH", forceRefresh);
        h_2 input = new h_2(inputValues);
        h_2.d(input);
        d0_2 builder = new u_2(WorkerBeneficiaire.class);
        builder.b.j = constraints;
        builder.b.e = input;
        v_2 request = builder.a();
        // The name is fixed per worker type ("WORKER_BENEF" here), and existingWorkPolicy is
        // passed on unchanged from the caller.
        g0_2.Z(c).o("WORKER_BENEF", existingWorkPolicy, request);
    }

    /**
     * Same construction as enqueueBeneficiaireWork with WorkerFlux; only the class and the name
     * "WORKER_FLUX" differ.
     */
    public static void enqueueFluxWork(Context c, boolean forceRefresh, int existingWorkPolicy) {
        Set contentUriTriggers = n_2.x1(new LinkedHashSet<>());
        d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L, contentUriTriggers);
        HashMap inputValues = new HashMap<>();
        inputValues.put("IS_FORCE_REFRESH", forceRefresh);
        h_2 input = new h_2(inputValues);
        h_2.d(input);
        d0_2 builder = new u_2(WorkerFlux.class);
        builder.b.j = constraints;
        builder.b.e = input;
        v_2 request = builder.a();
        g0_2.Z(c).o("WORKER_FLUX", existingWorkPolicy, request);
    }

    /**
     * Same construction as enqueueBeneficiaireWork with WorkerReleve; only the class and the name
     * "WORKER_RELEVE" differ.
     */
    public static void enqueueReleveWork(Context c, boolean forceRefresh, int existingWorkPolicy) {
        Set contentUriTriggers = n_2.x1(new LinkedHashSet<>());
        d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L, contentUriTriggers);
        HashMap inputValues = new HashMap<>();
        inputValues.put("IS_FORCE_REFRESH", forceRefresh);
        h_2 input = new h_2(inputValues);
        h_2.d(input);
        d0_2 builder = new u_2(WorkerReleve.class);
        builder.b.j = constraints;
        builder.b.e = input;
        v_2 request = builder.a();
        g0_2.Z(c).o("WORKER_RELEVE", existingWorkPolicy, request);
    }
}
