/*
 * Adapts a Sequence to Iterable so it can drive a for-each loop; each iterator() call asks the
 * sequence anew.
 */
package app.sequences;

import fd.a_2;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, a_2 {
    final public Sequence sequence;
    public SequenceIterable(md.c_2 sequence) {
        this.sequence=sequence;
    }

    @Override
    public Iterator iterator() {
        return this.sequence.iterator();
    }
}
