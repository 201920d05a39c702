/*
 * Compose restart lambda that stores the arguments of one FormUiHelpers.showProgressDialog call
 * and, when invoked with a composer, repeats that call with the same title, activity, icon, score,
 * message and color.
 */
package com.galneto.lib.activities;

import android.app.Activity;

public final class BankResultContent extends ed.j_2 implements dd.e_2 {
    public final Activity $activity;
    public final long $titleColor;
    public final int $icon;
    public final int $score;
    public final String $message;
    public final String $title;
    /**
     * Change mask of the stored call; invoke ORs in 1 to set its lowest bit before passing it
     * through p7.a_2.E.
     */
    public final int $$changed;

    public BankResultContent(String title, Activity activity, int icon, int score, String message, long titleColor, int changed) {
        super(2);
        this.$title = title;
        this.$activity = activity;
        this.$icon = icon;
        this.$score = score;
        this.$message = message;
        this.$titleColor = titleColor;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.j_2 composer = (p0.j_2) obj;
        ((Number) obj2).intValue();
        FormUiHelpers.showProgressDialog(this.$title, this.$activity, this.$icon, this.$score, this.$message, this.$titleColor, composer, p7.a_2.E(this.$$changed | 1));
        return tc.l_2.a;
    }
}
