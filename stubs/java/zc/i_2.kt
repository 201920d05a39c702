// Stand-in for a minified kotlin.coroutines.jvm.internal.SuspendLambda (zc.i_2): a suspend lambda's frame. The real
// runtime starts it through invoke (ja.y0_2's builders hand it the scope and continuation under the minified types);
// when a real suspend function it called resumes it, it runs on through the context's real dispatcher, then resumes
// its completion. Written in Kotlin, not as a subclass of the runtime's SuspendLambda: the decompiled frames override
// invokeSuspend(Any?), which Kotlin refuses against the runtime's invokeSuspend(Result), and a Java class can't stand
// for Continuation.resumeWith(Result) in Kotlin's eyes.
package zc

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class i_2(private val arity: Int, private val completion: xc.e_2<*>?) : xc.e_2<Any?> {
    private var intercepted: Continuation<Any?>? = null

    fun getArity(): Int = arity

    /** A new frame for the same lambda, started with value (its receiver) and completion. */
    abstract fun create(value: Any?, completion: xc.e_2<*>): xc.e_2<*>

    /** Runs the frame from its current label; returns its result or COROUTINE_SUSPENDED. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    /** Resumed by the suspend function it called: the frame runs on through the context's dispatcher. */
    final override fun resumeWith(result: Result<Any?>) {
        intercepted().resumeWith(result)
    }

    private fun intercepted(): Continuation<Any?> =
        intercepted ?: run {
            val step = object : Continuation<Any?> {
                override val context: CoroutineContext
                    get() = this@i_2.context

                override fun resumeWith(result: Result<Any?>) {
                    step(result.fold({ it }, { xc.e_2.failure(it) }))
                }
            }
            (context[ContinuationInterceptor]?.interceptContinuation(step) ?: step).also { intercepted = it }
        }

    private fun step(result: Any?) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (t: Throwable) {
            Result.failure(t)
        }
        val done = intercepted
        if (done != null) context[ContinuationInterceptor]?.releaseInterceptedContinuation(done)
        @Suppress("UNCHECKED_CAST")
        (completion as Continuation<Any?>).resumeWith(outcome)
    }

    override fun toString(): String = "Continuation at " + javaClass.name
}
