/*
 * Starts a fresh FadeAnimation for the same animator through ja.y0_2.Y0 with FadeContext. It
 * suspends until that returns, and state 1 then finishes without further work.
 */
package app.session

import tc.l_2
import xc.e_2

class FadeLauncher(val animator: u.d_2, completion: e_2<*>?) : zc.i_2(2, completion), dd.e_2<Any?, Any?, Any?> {
    var state = 0
    override fun create(value: Any?, completion: e_2<*>): e_2<*> = FadeLauncher(animator, completion)
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as od.a0_2, completion as e_2<*>) as FadeLauncher).invokeSuspend(l_2.a)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = yc.a_2.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                r7.f_2.S(result)
                // The inner animation has no completion of its own, so it is started here rather
                // than resumed.
                val animation = FadeAnimation(animator, null)
                state = 1
                if (ja.y0_2.Y0(this, FadeContext, animation) === suspended) return suspended
            }
            1 -> r7.f_2.S(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return l_2.a
    }
}
