// Stand-in for a minified kotlin.sequences.DropSequence iterator (s.m_2): skips the first count elements, then
// hands on the rest.
package s;

import java.util.Iterator;

import app.sequences.DropSequence;

public final class m_2 implements Iterator, fd.a_2 {
    private final Iterator iterator;
    private int left;

    public m_2(DropSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
