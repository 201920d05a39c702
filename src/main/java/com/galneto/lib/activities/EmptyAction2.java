/*
 * A second shared no-argument callback with arity 0; calling k has no effect and yields the unit
 * value.
 */
package com.galneto.lib.activities;

public final class EmptyAction2 extends ed.j_2 implements dd.a_2 {
    public static final EmptyAction2 INSTANCE = new EmptyAction2(0);

    public EmptyAction2(int i) {
        super(i);
    }

    @Override
    public final Object k() {
        return tc.l_2.a;
    }
}
