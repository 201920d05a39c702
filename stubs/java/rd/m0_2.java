// Stand-in for minified kotlinx.coroutines.flow.StateFlowKt statics (rd.m0_2): b = MutableStateFlow(value).
package rd;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class m0_2 {
    private m0_2() {
    }

    public static MutableStateFlow b(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
