// Stand-in for a minified kotlin.coroutines.EmptyCoroutineContext holder (xc.k_2): a = the real empty context.
package xc;

import kotlin.coroutines.EmptyCoroutineContext;

public final class k_2 {
    public static final EmptyCoroutineContext a = EmptyCoroutineContext.INSTANCE;

    private k_2() {
    }
}
