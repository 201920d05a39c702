/*
 * Resumption frame for PointerGestures.awaitNextEvent. Each resume stores the result, sets label's
 * top bit, and calls awaitNextEvent again with a null scope and this frame.
 */
package app.scroll2;

import coroutine.Resumable;
import pointer.PointerScope;
import suspension.SuspendFrame;

public final class DecayContinuation extends SuspendFrame {

    public Object result;
    public int label;

    public DecayContinuation(Resumable cont) {
        super(cont);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return PointerGestures.awaitNextEvent(null, this);
    }

    public PointerScope stateHolder;
}
