// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under an invented name (lambdas.SuspendLambda): the frame
// of zc.i_2, with the create that these subclasses override (real Continuation, runtime.Unit).
package lambdas

import kotlin.coroutines.Continuation

abstract class SuspendLambda(arity: Int, completion: Continuation<*>?) :
    zc.i_2(arity, @Suppress("UNCHECKED_CAST") xc.e_2.of(completion as Continuation<Any?>?)) {

    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<runtime.Unit>

    final override fun create(value: Any?, completion: xc.e_2<*>): xc.e_2<*> =
        @Suppress("UNCHECKED_CAST")
        xc.e_2.of(create(value, completion as Continuation<*>) as Continuation<Any?>)
}
