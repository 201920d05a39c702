// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under an invented name (suspension.SuspendFrame): the
// real base of a suspend function's frame.
package suspension;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendFrame extends ContinuationImpl implements coroutine.Resumable {
    public SuspendFrame(coroutine.Resumable completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
