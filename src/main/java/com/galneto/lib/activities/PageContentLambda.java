/*
 * Captures every argument of a form page at construction and, on each invoke, passes them all with
 * the composer argument to FormUiHelpers.showDemandeForm, then returns tc.l_2.a.
 */
package com.galneto.lib.activities;

import java.util.ArrayList;

import p0.j_2;
import p7.a_2;

public final class PageContentLambda extends ed.j_2 implements dd.e_2 {
    public final int pageIndex;
    public final boolean showDetails;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String hint;
    public final String accountName;
    /**
     * Keeps the reference it was given, so later changes to that list show up on the next invoke.
     */
    public final ArrayList entries;
    public final String dateLabel;
    public final String amountLabel;
    /**
     * Before each call the value 1 is ORed in and the result goes through a_2.E; flags, by
     * contrast, is passed on unchanged.
     */
    public final int changedBits;
    public final int flags;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        j_2 composer = (j_2) composerObject;
        ((Number) changedObject).intValue();
        FormUiHelpers.showDemandeForm(this.pageIndex, this.showDetails, this.title, this.subtitle, this.detail, this.hint, this.accountName, this.entries, this.dateLabel, this.amountLabel, composer, a_2.E(this.changedBits | 1), this.flags);
        return tc.l_2.a;
    }

    public PageContentLambda(int pageIndex, boolean showDetails, String title, String subtitle, String detail, String hint, String accountName, ArrayList entries, String dateLabel, String amountLabel, int changedBits, int flags) {
        super(2);
        this.pageIndex = pageIndex;
        this.showDetails = showDetails;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.hint = hint;
        this.accountName = accountName;
        this.entries = entries;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.changedBits = changedBits;
        this.flags = flags;
    }
}
