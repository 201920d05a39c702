/*
 * Maps a TransformingSequence element by element: hasNext defers to the source iterator, and each
 * next applies the transform once to the next source element, so nothing is computed ahead.
 */
package app.sequences;

import fd.a_2;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, a_2 {
    public final Iterator iterator;
    public final TransformingSequence parent;

    public TransformingIterator(final TransformingSequence parent) {

        this.parent=parent;
        // The cast expects parent.sequence to be a Sequence, as the mode-1 constructor supplies.
        this. iterator=((Sequence)parent.sequence).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.parent.transform.invoke(this.iterator.next());
    }

    @Override
    public void remove(){

        throw new UnsupportedOperationException("Operation is not supported for read-only " +
                "collection");
    }
}
