// Stand-in for a minified kotlin.coroutines.jvm.internal.SuspendLambda (zc.i_2): a real ContinuationImpl, so the real
// launch creates, runs and resumes the frame. It leaves out SuspendLambda's FunctionBase<Object>, which javac can't
// join with the raw dd.e_2 (Function2) that the decompiled frames implement.
package zc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public abstract class i_2 extends ContinuationImpl implements xc.e_2<Object> {
    private final int arity;

    public i_2(int arity, xc.e_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    /** The frame's own create, under the minified continuation type. */
    public abstract xc.e_2 create(Object value, xc.e_2 completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    /** The real runtime's create (used by launch, async, runBlocking): hands on to the frame's create. */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        if (value instanceof CoroutineScope) {
            value = od.a0_2.of((CoroutineScope) value);
        }
        return create(value, xc.e_2.of(completion));
    }
}
