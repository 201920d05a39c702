package app.session2

import i0.o_2
import od.a0_2
import p0.w1_2
import q5.q_2
import t3.u_2
import uc.n_2
import xc.k_2

/**
 * Builds the job that combines the flows of every source in [tracker] that applies to [spec]
 * and hands the result to [listener].
 */
internal fun SourceFilterFlow(tracker: w1_2, spec: q_2, listener: SourceListener): suspend a0_2.() -> Unit = {
    val matching = (tracker.a as Iterable<n5.d_2>).filter { it.b(spec) }
    val sourceFlows = matching.map {
        // Only sources that accept spec get a flow; a full buffer suspends the sender rather than
        // dropping values.
        rd.c_2(n5.c_2(it, null), k_2.a, -2, qd.a_2.SUSPEND)
    }
    val flows = n_2.t1(sourceFlows).toTypedArray()
    val combined = r7.f_2.j(u_2(flows, 1))
    combined.a(o_2(2, listener, spec))
}
