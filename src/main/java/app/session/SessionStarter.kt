/*
 * Collects a flow built from the watched value into a SessionCollector that holds the input state,
 * options, mapping, edit value and service. State 0 starts collection and may suspend. State 1
 * resumes after it. In both states od.b0_2.j(inputState) runs once collection returns or fails,
 * and then any caught failure is thrown again.
 */
package app.session

import p0.l3_2
import tc.l_2
import xc.e_2

class SessionStarter(
    val inputState: InputState,
    val watched: l3_2,
    val service: g2.f0_2,
    val editValue: g2.e0_2,
    val options: g2.m_2,
    val mapping: g2.p_2,
    completion: e_2<*>?,
) : zc.i_2(2, completion), dd.e_2<Any?, Any?, Any?> {
    var state: Int = 0

    override fun create(value: Any?, completion: e_2<*>): e_2<*> =
        SessionStarter(inputState, watched, service, editValue, options, mapping, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as od.a0_2, completion as e_2<*>) as SessionStarter)
            .invokeSuspend(l_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = yc.a_2.COROUTINE_SUSPENDED
        val b2 = inputState
        // Collects the error from either state so the cleanup below still runs before it is
        // rethrown.
        var failure: Throwable? = null
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                r7.f_2.S(result)
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            r7.f_2.S(result)
            try {
                val flow = p7.a_2.D(v.r1_2(watched, 5))
                val collector = SessionCollector(b2, options, mapping, editValue, service)
                state = 1
                // While suspended, the cleanup below must not run yet.
                if (flow.a(collector, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                failure = e
            }
        }
        // Runs on normal return and on failure alike.
        od.b0_2.j(b2)
        if (failure != null) {
            throw failure
        }
        return l_2.a
    }
}
