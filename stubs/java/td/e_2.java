// Stand-in for a minified kotlinx.coroutines.internal.ContextScope (td.e_2): a scope over a real coroutine context.
package td;

import kotlin.coroutines.CoroutineContext;

public final class e_2 implements od.a0_2 {
    private final CoroutineContext context;

    public e_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ')';
    }
}
