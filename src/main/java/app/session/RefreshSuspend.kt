/*
 * Runs q5.f_2.x with the stored scope and the owner. State 0 makes the call and may suspend. State
 * 1 resumes and returns l_2.a.
 */
package app.session

import p1.b0_2
import tc.l_2
import xc.e_2

class RefreshSuspend(val owner: FadeOwner, completion: e_2<*>?) : zc.i_2(2, completion), dd.e_2<Any?, Any?, Any?> {
    var state = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: e_2<*>): e_2<*> {
        // invoke calls create first, because the scope field is only filled here.
        val refresh = RefreshSuspend(owner, completion)
        refresh.scope = value
        return refresh
    }

    override fun invoke(input: Any?, completion: Any?): Any? =
        (create(input as b0_2, completion as e_2<*>) as RefreshSuspend).invokeSuspend(l_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = yc.a_2.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                r7.f_2.S(result)
                val scope = scope as b0_2
                state = 1
                if (q5.f_2.x(scope, owner, this) === suspended)
                    return suspended
            }

            1 -> r7.f_2.S(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return l_2.a
    }
}
