// Stand-in for a minified kotlin.coroutines.jvm.internal.ContinuationImpl (zc.c_2): the real base of a suspend function's frame.
package zc;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements xc.e_2<Object> {

    public c_2(xc.e_2 completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
