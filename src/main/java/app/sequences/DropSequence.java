/*
 * Wraps a sequence with a non-negative count. Iteration is delegated to s.m_2, and drop folds
 * extra counts into one wrapper over the same source rather than nesting wrappers.
 */
package app.sequences;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {

    public final int count;
    public final Sequence sequence;

    public DropSequence(Sequence sequence, int n) {

        this.sequence = sequence;
        this.count = n;

        if (this.count < 0) {
            throw new IllegalArgumentException(
                    ("count must be non-negative, but was " + this.count + '.').toString());
        }
    }

    @Override
    public Iterator iterator() {

        return new s.m_2(this);
    }

    @Override
    public Sequence drop(int n) {

        // a negative sum means the counts overflowed, so drop in two steps
        final int total = this.count + n;
        // For example, count 3 and drop(4) give a DropSequence over the same source with count 7,
        // while count Integer.MAX_VALUE and drop(1) wrap this instead.
        return total < 0
                ? new DropSequence(this, n)
                : new DropSequence(this.sequence, total);
    }
}
