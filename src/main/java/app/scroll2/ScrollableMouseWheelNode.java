/*
 * Pointer-input node that hands its events to a WheelEventHandler running inside a suspending
 * pointer node. The constructor builds the handler with a reference to this node, wraps it in a
 * SuspendingPointerNodeImpl, and registers that node as a delegate. onPointerEvent and onDetach
 * simply pass through to that delegate.
 */
package app.scroll2;

import nodes.DelegatingNodeBase;
import nodes.PointerInputHandler;
import pointer.EventPass;
import pointer.PointerEvents;
import pointer.PointerInputDefaults;
import pointer.SuspendingPointerNode;
import pointer.SuspendingPointerNodeImpl;
import runtime.StateValue;

public final class ScrollableMouseWheelNode extends DelegatingNodeBase implements PointerInputHandler {
    public SendNotificationCoroutine mouseWheelScrollConfig;
    /**
     * These fields are not final, so they can be replaced after construction while the handler
     * keeps its reference to this node.
     */
    public StateValue scrollingLogicState;
    public final SuspendingPointerNode pointerInputNode;

    public ScrollableMouseWheelNode(StateValue scrollingLogicState, SendNotificationCoroutine mouseWheelScrollConfig) {
        this.scrollingLogicState = scrollingLogicState;
        this.mouseWheelScrollConfig = mouseWheelScrollConfig;
        WheelEventHandler handler = new WheelEventHandler(this, null);
        PointerEvents pass = PointerInputDefaults.EMPTY_EVENT;
        SuspendingPointerNodeImpl node = new SuspendingPointerNodeImpl(handler);
        delegate(node);
        this.pointerInputNode = node;
    }

    @Override
    public final void onDetach() {
        ((SuspendingPointerNodeImpl) this.pointerInputNode).onDetach();
    }

    @Override
    public final void onPointerEvent(PointerEvents event, EventPass pass, long bounds) {
        ((SuspendingPointerNodeImpl) pointerInputNode).onPointerEvent(event, pass, bounds);
    }

}
