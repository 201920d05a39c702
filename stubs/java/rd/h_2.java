// Stand-in for a minified kotlinx.coroutines.flow.FlowCollector (rd.h_2): the real interface; h(value) is its emit.
package rd;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface h_2 extends FlowCollector {
    Object h(Object value, Continuation continuation);

    @Override
    default Object emit(Object value, Continuation continuation) {
        return h(value, continuation);
    }
}
