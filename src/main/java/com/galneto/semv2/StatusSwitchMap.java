/*
 * Maps enum constants to small case numbers in arrays filled once at class load. AsyncTask.Status
 * FINISHED, PENDING and RUNNING map to 1, 2 and 3 by ordinal. The FluxAction array sets fixed
 * slots 1 and 2, and unset slots stay 0.
 */
package com.galneto.semv2;

import android.os.AsyncTask;

import flux.FluxAction;

// Ordinal lookup tables for switch statements over enums
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$android$os$AsyncTask$Status = new int[AsyncTask.Status.values().length];
    public static final int[] $SwitchMap$cc$FluxAction;

    static {
        // Each store has its own try, so a constant missing at run time leaves only its slot at 0.
        try {
            $SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.FINISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.RUNNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cc$FluxAction = new int[FluxAction.values().length];
        try {
            $SwitchMap$cc$FluxAction[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cc$FluxAction[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
