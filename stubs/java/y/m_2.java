// Stand-in for a minified androidx.compose.foundation.interaction.MutableInteractionSource (y.m_2): a = its interactions, a
// flow that the plain read-only field (the account menu's) emits a press into when it is clicked.
package y;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class m_2 {
    public final MutableSharedFlow<Object> a = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** A press released on the field. */
    public void press() {
        a.tryEmit(RELEASE);
    }

    public static final Object RELEASE = new Object();
}
