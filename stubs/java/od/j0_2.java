// Stand-in for a minified kotlinx.coroutines.Dispatchers.IO (od.j0_2, field b): a dispatcher that hands each task to the real Dispatchers.IO.
package od;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * A dispatcher whose dispatching and name come from the real Dispatchers.IO, shared through the
 * single static instance b.
 */
public final class j0_2 extends CoroutineDispatcher {
    public static final j0_2 b = new j0_2(Dispatchers.getIO());

    private final CoroutineDispatcher dispatcher;

    private j0_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatcher.dispatchYield(context, block);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
