/*
 * Lazily walks a source iterator for two kinds of sequence, chosen by state. It either skips
 * elements until the FilterNotNullSequence predicate matches, or yields elements of a
 * TransformingSequence until its function first returns false. hasNext computes and caches the
 * next element, so repeated hasNext calls consume nothing, and next hands out that cached element
 * and marks the slot empty again.
 */
package app.sequences;

import fd.a_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, a_2 {
    public final Sequence source;
    public final Iterator iterator;
    // -1: next element not computed yet, 0: no more elements, 1: nextItem is ready
    public int nextState;
    // 0: filters a FilterNotNullSequence, 1: takes elements of a TransformingSequence while its function returns true
    public final int state;
    /**
     * Holds the element found by the last advance until next returns it; next clears it afterwards
     * so the iterator keeps no reference to it.
     */
    public Object nextItem;

    public FilteringIterator(FilterNotNullSequence sequence) {
        state=0;
        this.source=sequence;
        this.iterator=sequence.source.iterator();
        this.nextState=-1;
    }

    public FilteringIterator(TransformingSequence source) {
        state=1;
        this.source=source;
        this.iterator=((Sequence)source.sequence).iterator();
        this.nextState = -1;
    }

    /**
     * Skips rejected elements in a loop. For source [null, "a"] with the null check, null gives
     * true, which does not equal negate false, so "a" becomes nextItem.
     */
    public final void advanceToMatch() {
        final Iterator iterator = this.iterator;
        while(iterator.hasNext()) {
            Object e = iterator.next();
            if(((Boolean)((FilterNotNullSequence)source).predicate.invoke(e))
                == ((FilterNotNullSequence)source).negate) {
                this.nextItem = e;
                this.nextState = 1;
                return;
            }
        }

        this.nextState = 0;
    }

    /**
     * Checks only one element per call. Once the function returns false, or the source runs out,
     * nextState stays 0 because next never resets it, so later elements are never read.
     */
    public final void advanceToPredicate() {
        final Iterator iterator = this.iterator;
        Object next;
        if(iterator.hasNext()) {
            next = iterator.next();
            if((Boolean)((TransformingSequence)this.source).transform.invoke(next)) {
                this.nextState = 1;
                this.nextItem = next;
                return;
            }
        }
        nextState=0;
    }

    @Override
    public boolean hasNext() {

        switch (this.state){
            case 0:
                if (this.nextState == -1) {
                    this.advanceToMatch();
                }
                return this.nextState == 1;
            default: {
                if (nextState == -1) {
                    this.advanceToPredicate();
                }

                return this.nextState == 1;
            }
        }
    }

    @Override
    public Object next() {

        switch (this.state){
            case 0:
                if (this.nextState == -1) {
                    this.advanceToMatch();
                }

                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                } else {
                    final Object item = this.nextItem;
                    this.nextItem = null;
                    // Resetting to -1 makes the following hasNext or next fetch a fresh element.
                    this.nextState = -1;
                    return item;
                }
            default:
                if (this.nextState == -1) {
                    advanceToPredicate();
                }

                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                } else {
                    final Object item = this.nextItem;
                    this.nextItem = null;
                    this.nextState = -1;
                    return item;
                }

        }
    }

    @Override
    public void remove() {

        switch (this.state){
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

        }
    }

}
