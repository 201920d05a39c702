/*
 * Resumption frame for PointerGestures.awaitFirstPress. Each resume records the incoming result
 * and sets the top bit of label. It then re-enters awaitFirstPress with null arguments, false, and
 * this frame, whose public fields carry the remaining values.
 */
package app.scroll2;

import coroutine.Resumable;
import pointer.EventPass;
import pointer.PointerScope;
import suspension.SuspendFrame;

public final class LogicContinuation extends SuspendFrame {

    public LogicContinuation(Resumable cont) {
        super(cont);
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return PointerGestures.awaitFirstPress(null, false, null, this);
    }

    public PointerScope scrollableState;
    public EventPass pointerEvent;
    public boolean isFirst;


}
