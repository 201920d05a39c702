/*
 * Terminal and intermediate operations on sequences, built on the SequenceUtilsKt helpers.
 */
package app.sequences;

import ja.m1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceUtilsKt{

    public static Object firstOrNull(FilterNotNullSequence filterNotNullSequence) {
        Object result;
        FilteringIterator iterator = new FilteringIterator(filterNotNullSequence);
        // Because FilterNotNullSequence drops nulls, a null result here always means that no
        // element passed the filter.
        if (!iterator.hasNext()) {
            result = null;
        } else {
            result = iterator.next();
        }

        return result;
    }

    // maps each element with the given function and drops the null results
    public static FilterNotNullSequence filterNotNull(Sequence sequence, dd.c_2 transform) {

        // Mode 1 makes the TransformingSequence iterate through TransformingIterator. For example,
        // mapping [1, -2, 3] with x -> x > 0 ? x : null gives [1, null, 3], and the filter leaves
        // [1, 3].
        final TransformingSequence transformed = new TransformingSequence(sequence, transform, 1);
        return new FilterNotNullSequence(transformed);
    }

    public static List toList(Sequence sequence) {
        final ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while(iterator.hasNext()) {
            final Object e = iterator.next();
            list.add(e);
        }

        return m1_2.A0(list);
    }

}
