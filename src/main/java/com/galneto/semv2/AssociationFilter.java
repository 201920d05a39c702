package com.galneto.semv2;

import android.content.Context;

import com.galneto.lib.classes.Association;

import java.util.function.Predicate;

/**
 * Picks associations from a list. Mode 1: an association that can link a bank account (PSD2),
 * i.e. one that talks to the REST API (SEO).
 */
public final class AssociationFilter implements Predicate<Object> {
    public final Context context;
    public final int mode;

    public AssociationFilter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public boolean test(Object item) {
        return item instanceof Association && ((Association) item).isSeo();
    }
}
