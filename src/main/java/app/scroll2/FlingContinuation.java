/*
 * Resumption frame for Suspensions.fling. invokeSuspend saves the value it was resumed with and
 * sets the top bit of label. It then re-enters fling with null arguments and this frame, so fling
 * works from the frame's public fields rather than from fresh parameters.
 */
package app.scroll2;

import java.io.Serializable;

import coroutine.Resumable;
import coroutines.Suspensions;
import pointer.PointerChange;
import suspension.SuspendFrame;

public final class FlingContinuation extends SuspendFrame {

    public FlingContinuation(Resumable cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Suspensions.fling(null, null, null, null, null, this);
    }

    public Object receiver;
    public Object first;
    public Object second;
    public Object third;
    public Serializable extra;
    public PointerChange event;
    public int index;
    public float startX;
    public float startY;
    public float distance;
    public Object result;
    public int label;

}
