/*
 * Zero-argument action that finishes a captured activity. actionId only decides how a null
 * activity is handled, and k() calls finishActivity for every id before returning tc.l_2.a.
 */
package com.galneto.lib.activities;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityAction extends ed.j_2 implements dd.a_2 {
    public final int actionId;
    public final Activity activity;

    /**
     * Passes 0 to ed.j_2 as the arity, the same value NoOpUnitAction uses for its shared instance.
     */
    public FinishActivityAction(Activity activity, int actionId) {
        super(0);
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Ids 0 to 2 pass the activity to Intrinsics.checkNotNull before finishing. Id 3 and any other id skip that
     * step and do nothing when activity is null.
     */
    public final void finishActivity() {
        switch (this.actionId) {
            case 0:
                // Intrinsics.checkNotNull throws a NullPointerException on null, so for these ids
                // a missing activity fails instead of being skipped.
                Intrinsics.checkNotNull(this.activity);
                this.activity.finish();
                break;
            case 1:
                Intrinsics.checkNotNull(this.activity);
                this.activity.finish();
                break;
            case 2:
                Intrinsics.checkNotNull(this.activity);
                this.activity.finish();
                break;
            case 3:
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    activity2.finish();
                    break;
                }
                break;
        }
    }

    @Override
    public final Object k() {
        // Every branch is identical, so finishActivity runs once whatever actionId holds, e.g. 7
        // falls to default and still finishes.
        switch (this.actionId) {
            case 0:
                finishActivity();
                return tc.l_2.a;
            case 1:
                finishActivity();
                return tc.l_2.a;
            case 2:
                finishActivity();
                return tc.l_2.a;
            case 3:
                finishActivity();
                return tc.l_2.a;
            default:
                finishActivity();
                return tc.l_2.a;
        }
    }
}
