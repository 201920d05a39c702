/*
 * A shared one-argument function that returns Boolean true for null input and false otherwise;
 * INSTANCE is built once with arity 1.
 */
package app.sequences;

import dd.c_2;
import ed.j_2;

public final class NullCheckPredicate extends j_2 implements c_2 {

    public static final NullCheckPredicate INSTANCE;

    public NullCheckPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        return value == null;
    }

    static {
        NullCheckPredicate predicate = new NullCheckPredicate(1);
        INSTANCE = predicate;
    }
}
