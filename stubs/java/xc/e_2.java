// Stand-in for a minified kotlin.coroutines.Continuation (xc.e_2): the real interface, so real suspend functions accept it.
package xc;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface e_2<T> extends Continuation<T> {

    /** The runtime's form of a failed result, as a frame's invokeSuspend receives it. */
    static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The given continuation as an e_2: itself when it is one, else a view that hands on to it. */
    static <T> e_2<T> of(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof e_2) {
            return (e_2<T>) continuation;
        }
        return new e_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
