/*
 * Builds one of three composable button contents, chosen by action, and each one is wired to a
 * FinishActivityAction over the stored activity. invoke takes the composer and the changed-flags
 * integer and passes them to content, which picks the branch. Other contents use an instance as a
 * two-argument child; for example, ActivityScreenContent wraps new ActivityDialogContent(activity,
 * 1).
 */
package com.galneto.lib.activities;

import android.app.Activity;

import j0.y1_2;

public final class ActivityDialogContent extends ed.j_2 implements dd.e_2 {
    public final int action;
    public final Activity activity;

    public ActivityDialogContent(Activity activity, int action) {
        super(2);
        this.action = action;
        this.activity = activity;
    }

    /**
     * Action 0 pairs ComposableSingletons.backIcon with FinishActivityAction code 1. Action 1
     * pairs ListeEcrituresComposables.backIcon with code 2. Any other action goes to y1_2.a with
     * code 4. Each branch tries the skip first and emits nothing if it succeeds.
     */
    public final void content(p0.j_2 composer, int changedFlags) {
        int index = this.action;
        Activity activity = this.activity;
        switch (index) {
            // With changedFlags 2, 2 & 0xb is 2, so the skip is tried. With 3 or 0 the mask gives
            // 3 or 0, and the button is always emitted.
            case 0:
                // Skip when inputs are unchanged and the composer allows skipping
                if ((changedFlags & 0xb) == 2) {
                    p0.a0_2 a0_ = (p0.a0_2) composer;
                    if (a0_.H()) {
                        a0_.b0();
                        return;
                    }
                }
                q5.f_2.c(new FinishActivityAction(activity, 1), null, false, null, null, ComposableSingletons.backIcon, composer, 196608, 30);
                return;
            case 1:
                if ((changedFlags & 0xb) == 2) {
                    p0.a0_2 a0_ = (p0.a0_2) composer;
                    if (a0_.H()) {
                        a0_.b0();
                        return;
                    }
                }
                q5.f_2.c(new FinishActivityAction(activity, 2), null, false, null, null, ListeEcrituresComposables.backIcon, composer, 196608, 30);
                return;
            default:
                if ((changedFlags & 0xb) == 2) {
                    p0.a0_2 a0_ = (p0.a0_2) composer;
                    if (a0_.H()) {
                        a0_.b0();
                        return;
                    }
                }
                y1_2.a(new FinishActivityAction(activity, 4), null, false, null, nc.c_2.f, composer, 24576, 14);
                return;
        }
    }

    /**
     * Casts p1 to the composer type and p2 to Number before delegating, so an argument of the
     * wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        tc.l_2 unit = tc.l_2.a;
        switch (this.action) {
            case 0:
                content((p0.j_2) p1, ((Number) p2).intValue());
                return unit;
            case 1:
                content((p0.j_2) p1, ((Number) p2).intValue());
                return unit;
            default:
                content((p0.j_2) p1, ((Number) p2).intValue());
                return unit;
        }
    }
}
