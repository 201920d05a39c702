/*
 * Shared one-argument callback, built with arity 1, that ignores its argument and always returns
 * null.
 */
package com.galneto.lib.activities;

public final class NullAction extends ed.j_2 implements dd.c_2 {
    public static final NullAction INSTANCE = new NullAction(1);

    public NullAction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
