/*
 * Pairs a source with a function and lets mode pick how they are walked. With mode 0 the function
 * acts as a take-while test, and with mode 1 as a mapping. The first constructor takes a Sequence
 * source, and the second an h0_2 seed.
 */
package app.sequences;

import g2.h0_2;

import java.util.Iterator;

public final class TransformingSequence implements Sequence  {

    public final dd.c_2 transform;
    public final Object sequence;

    // selects the iterator: 0 FilteringIterator, 1 TransformingIterator, otherwise u0.c_2
    public final int mode;

    public TransformingSequence(Sequence sequence, dd.c_2 transform, int mode) {
        super();

        this.mode=mode;

        if (this.mode != 1) {
            this.sequence = sequence;
            this.transform = transform;
        } else {
            this.sequence = sequence;
            this.transform = transform;

        }
    }

    @Override
    final public Iterator iterator() {

        switch (this.mode){
            case 0:
                return new FilteringIterator(this);
            case 1:
                return new TransformingIterator(this);
            default:
            return new u0.c_2(this);
        }

    }

    /**
     * Always mode 2, so this seed-based form is iterated by u0.c_2.
     */
    public TransformingSequence(h0_2 seed, dd.c_2 transform) {
        this.mode = 2;

        this.sequence=seed;
        this.transform=transform;
    }

}
