// Stand-in for a minified kotlin.sequences.GeneratorSequence iterator (u0.c_2): the seed function gives the first
// item, the sequence's transform each next one, until one is null.
package u0;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.sequences.TransformingSequence;

public final class c_2 implements Iterator, fd.a_2 {
    private final TransformingSequence sequence;
    private Object nextItem;
    // -2 before the first item, -1 next one not computed yet, 0 done, 1 an item is ready
    private int nextState = -2;

    public c_2(TransformingSequence sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        nextItem = nextState == -2 ? ((dd.a_2) sequence.sequence).k() : sequence.transform.invoke(nextItem);
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (nextState < 0) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
