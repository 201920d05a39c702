// Stand-in for a minified collector lambda (androidx.compose.ui.platform.b3_2), kind 3: each released press on the account field
// flips the menu's expanded state, as an exposed dropdown menu box does.
package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class b3_2 implements FlowCollector<Object> {
    public final p0.k1_2 target;
    public final int kind;

    public b3_2(p0.k1_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (value == y.m_2.RELEASE) {
            target.setValue(!(Boolean) target.getValue());
        }
        return Unit.INSTANCE;
    }
}
