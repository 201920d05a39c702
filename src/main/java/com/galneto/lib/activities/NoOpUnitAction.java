/*
 * Shared zero-arity action whose k() does nothing and returns tc.l_2.a; INSTANCE lets callers
 * reuse one object.
 */
package com.galneto.lib.activities;

public final class NoOpUnitAction extends ed.j_2 implements dd.a_2 {
    public static final NoOpUnitAction INSTANCE = new NoOpUnitAction(0);

    public NoOpUnitAction(int arity) {
        super(arity);
    }

    @Override
    public final Object k() {
        return tc.l_2.a;
    }
}
