/*
 * Runs one animated scroll step as a resumable coroutine. When direction is true, stepA is passed
 * to ScaleRunner.animateBy on animScope; otherwise stepB is. invoke copies the captured values
 * into a fresh instance via create and starts it, so each call runs on its own. label records
 * where to resume: 0 starts the step, and 1 or 2 mean the animation suspended and has now
 * returned.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import functions.SuspendFunction
import intrinsics.CoroutineSingleton
import lambdas.SuspendLambda
import results.CachedDataWriter
import runtime.Unit
import scrolling.ScaleRunner

class ScrollableAnimator(
    val direction: Boolean,
    val animScope: ScrollController?,
    val stepA: Float,
    val stepB: Float,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), SuspendFunction {

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingleton.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                CachedDataWriter.checkResult(result)
                val forward = this.direction
                val state = this.animScope
                when {
                    forward -> {
                        // The label is set before the call so that a suspended call resumes into
                        // the matching branch; returning the suspension marker hands control back
                        // to the caller.
                        this.label = 1
                        if (ScaleRunner.animateBy(state as ScrollController, stepA, this) === suspended) return suspended
                    }
                    else -> {
                        this.label = 2
                        if (ScaleRunner.animateBy(state as ScrollController, stepB, this) === suspended) return suspended
                    }
                }
            }
            // On resumption only the result is checked, then the coroutine completes with Unit.
            1 -> CachedDataWriter.checkResult(result)
            2 -> CachedDataWriter.checkResult(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit.INSTANCE
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScrollableAnimator(direction, animScope, stepA, stepB, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as ScrollableAnimator)
            .invokeSuspend(Unit.INSTANCE)
    }
}
