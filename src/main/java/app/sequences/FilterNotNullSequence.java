/*
 * Keeps the non-null elements of a TransformingSequence. The predicate is fixed to
 * NullCheckPredicate and negate to false, so an element passes only when the null check returns
 * false.
 */
package app.sequences;

import java.util.Iterator;

public final class FilterNotNullSequence implements Sequence  {

    final public Sequence source;
    // elements are kept when the predicate's result equals this flag
    final public boolean negate;
    final public dd.c_2 predicate;

    public FilterNotNullSequence(final TransformingSequence source) {

        final NullCheckPredicate predicate = NullCheckPredicate.INSTANCE;

        this.source = source;
        this.negate = false;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {

        return new FilteringIterator(this);
    }

}
