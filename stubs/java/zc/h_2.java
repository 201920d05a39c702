// Stand-in for a minified kotlin.coroutines.jvm.internal.RestrictedSuspendLambda (zc.h_2, arity 2): the real base.
package zc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;

public abstract class h_2 extends RestrictedSuspendLambda implements xc.e_2<Object> {

    public h_2(xc.e_2 completion) {
        super(2, completion);
    }

    /** The frame's own create, under the minified continuation type. */
    public abstract xc.e_2 create(Object value, xc.e_2 completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    /** The real runtime's create: hands on to the frame's create. */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(value, xc.e_2.of(completion));
    }
}
