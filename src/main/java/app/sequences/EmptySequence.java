/*
 * A stateless singleton sequence whose iterator is o_2.a; dropping any number of elements returns
 * the same instance.
 */
package app.sequences;

import java.util.Iterator;

import uc.o_2;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {

        return o_2.a;
    }

    @Override
    public Sequence drop(int n) {
        return EmptySequence.INSTANCE;
    }
}
