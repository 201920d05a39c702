/*
 * Emits one interaction through source as a suspendable coroutine and finishes once the emission
 * returns. invoke builds a fresh copy through create and starts it at label 0. Label 1 means emit
 * had suspended and the coroutine has now been resumed, so only the result is checked before Unit
 * is returned.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import functions.SuspendFunction
import interaction.Interaction
import interaction.InteractionEmitter
import intrinsics.CoroutineSingleton
import lambdas.SuspendLambda
import results.CachedDataWriter
import runtime.Unit

class StateCollector(
    val source: InteractionEmitter,
    val target: Interaction,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), SuspendFunction {

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingleton.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                CachedDataWriter.checkResult(result)
                // Set before emitting so that a resume after suspension lands in branch 1.
                this.label = 1
                if (source.emit(target, this) === suspended) return suspended
            }
            1 -> CachedDataWriter.checkResult(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit.INSTANCE
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateCollector(source, target, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as StateCollector).invokeSuspend(Unit.INSTANCE)
    }
}
