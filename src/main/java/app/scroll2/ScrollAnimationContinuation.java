/*
 * Resumption frame for WheelScrollAnimator.animate, bound to the animator it serves. Resuming
 * saves the result, then calls animate on that same animator with null arguments and this frame,
 * whose fields carry the remaining values.
 */
package app.scroll2;

import coroutine.Resumable;
import functions.NoArgFunction;
import lang.Holder;
import suspension.SuspendFrame;

public final class ScrollAnimationContinuation extends SuspendFrame {
    public ScrollAnimationContinuation(WheelScrollAnimator receiver, Resumable cont) {
        super(cont);
        this.$receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the frame as being resumed
        this.label |= 0x80000000;
        return $receiver.animate(null, null, this);
    }

    public WheelScrollAnimator scrollState;
    public Holder holder;
    public NoArgFunction callback;
    public float delta;
    public Object result;
    public int label;
    /**
     * Fixed at construction, so every resume reaches the same animator.
     */
    public final WheelScrollAnimator $receiver;

}
