package com.galneto.lib.activities;

/**
 * Content of the 200 x 50 surface of FormComposables.CENTERED_BOX. Nothing in the tree says what it drew, so it draws
 * nothing; the surface keeps its size.
 */
public final class BoxContent extends ed.j_2 implements dd.e_2 {
    public static final BoxContent INSTANCE = new BoxContent(2);

    public BoxContent(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return tc.l_2.a;
    }
}
