/*
 * Factory helpers that build sequences: nullable seeds, varargs and iterators map to
 * EmptySequence, TransformingSequence or j1_2-based sequences, plus a size helper.
 */
package app.sequences;

import g2.h0_2;

import ja.m1_2;

import java.util.Collection;
import java.util.Iterator;

import k3.j1_2;

public abstract class SequenceUtilsKt extends m1_2 {

    public SequenceUtilsKt() {
    }

    public static Sequence sequenceOfNullable(Object value, dd.c_2 block) {

        // A null seed yields the shared empty sequence, so block is never called. Otherwise the
        // result is a mode-2 TransformingSequence over an h0_2 seed.
        if (value == null) {
            return EmptySequence.INSTANCE;
        } else {
            final h0_2 seed = new h0_2(value, 11);
            TransformingSequence sequence = new TransformingSequence(seed, block);
            return sequence;
        }
    }

    public static Sequence sequenceOf(final Object... value) {
        return value.length == 0
                ? EmptySequence.INSTANCE
                : new j1_2(value, 1);
    }

    public static Sequence asSequence(Iterator iterator) {

        j1_2 constrainedOnce = new j1_2(iterator, 4);
        final Sequence sequence = constrainedOnce;

        // Wraps the j1_2 in a ConstrainedSequence unless it already is one.
        return !(sequence instanceof ConstrainedSequence)
                ? new ConstrainedSequence(constrainedOnce)
                : sequence;
    }

    // size of a collection, 10 for any other iterable
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

}
