/*
 * Runs a resumable body in three states: state 0 calls animator.d with 1 and may suspend. State 1
 * resumes from that call. Both then move to state 2 and animate to 0 with FadeSpecs.fadeOut. State
 * 2 only finishes after that animation resumes.
 */
package app.session

import tc.l_2
import xc.e_2

/**
 * Snaps the animated value to 1 and then animates it to 0.
 */
class FadeAnimation(val animator: u.d_2, completion: e_2<*>?) : zc.i_2(2, completion), dd.e_2<Any?, Any?, Any?> {
    /**
     * Saved before each suspending call, so a resume picks the right branch.
     */
    var state = 0
    override fun create(value: Any?, completion: e_2<*>): e_2<*> = FadeAnimation(animator, completion)
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as od.a0_2, completion as e_2<*>) as FadeAnimation).invokeSuspend(l_2.a)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = yc.a_2.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                r7.f_2.S(result)
                val f = 1.0f
                state = 1
                if (animator.d(f, this) === suspended) return suspended
            }
            1 -> r7.f_2.S(result)
            2 -> {
                r7.f_2.S(result)
                return l_2.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Set before the call because a suspension returns at once and the resume re-enters
        // through state 2.
        state = 2
        if (u.d_2.a(animator, 0.0f, FadeSpecs.fadeOut, this) === suspended) return suspended
        return l_2.a
    }
}
