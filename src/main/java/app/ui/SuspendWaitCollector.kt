/*
 * Issues a single request on the owner's requester with a null argument and suspends until it
 * finishes. invoke builds a fresh instance via create and starts it. The requester is read only at
 * the start, so a requester replaced on the owner later does not affect a call already running.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import functions.SuspendFunction
import intrinsics.CoroutineSingleton
import lambdas.SuspendLambda
import results.CachedDataWriter
import runtime.Unit

class SuspendWaitCollector(
    val owner: RelocationOwner,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), SuspendFunction {

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingleton.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                CachedDataWriter.checkResult(result)
                val requester = owner.requester
                // Label 1 is recorded before the call so that resumption only checks the result.
                this.label = 1
                if (requester.request(null, this) === suspended) return suspended
            }
            1 -> CachedDataWriter.checkResult(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit.INSTANCE
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendWaitCollector(owner, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as SuspendWaitCollector)
            .invokeSuspend(Unit.INSTANCE)
    }
}
