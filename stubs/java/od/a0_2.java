// Stand-in for a minified kotlinx.coroutines.CoroutineScope (od.a0_2): the real interface.
package od;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface a0_2 extends CoroutineScope {

    /** The given scope as an a0_2: itself when it is one, else a view on its context. */
    static a0_2 of(CoroutineScope scope) {
        if (scope == null || scope instanceof a0_2) {
            return (a0_2) scope;
        }
        return new a0_2() {
            @Override
            public CoroutineContext getCoroutineContext() {
                return scope.getCoroutineContext();
            }
        };
    }
}
