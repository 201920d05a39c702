/*
 * Resumption frame for ScrollDelegate.scroll that keeps the delegate it belongs to. Each resume
 * stores the result, flags label's top bit, and calls scroll on that delegate again with this
 * frame.
 */
package app.scroll2;

import coroutine.Resumable;
import suspension.SuspendFrame;

public final class ScrollDelegateContinuation extends SuspendFrame {
    public ScrollDelegateContinuation(ScrollDelegate $receiver, Resumable cont) {
        super(cont);
        this.$receiver = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return $receiver.scroll(this);
    }

    public ScrollDelegate source;
    public Object result;
    public int label;
    public final ScrollDelegate $receiver;
}
