/*
 * Supplies, through its no-argument k() on the shared INSTANCE, the result of p7.a_2.z applied to
 * an empty string and o3_2.a.
 */
package com.galneto.lib.activities;

import p0.o3_2;

public final class EmptyTextProvider extends ed.j_2 implements dd.a_2 {
    public static final EmptyTextProvider INSTANCE = new EmptyTextProvider(0);

    public EmptyTextProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object k() {
        return p7.a_2.z("", o3_2.a);
    }
}
