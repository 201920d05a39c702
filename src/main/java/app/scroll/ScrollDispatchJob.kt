package app.scroll

import ja.y0_2
import od.a0_2
import app.ui.x1_2
import app.ui.z1_2

/** Builds the job that runs [ScrollAnimationJob] under [ScrollAnimationState.mutex] with default priority. */
internal fun ScrollAnimationState.ScrollDispatchJob(target: Float): suspend a0_2.() -> Unit = {
    y0_2.F(z1_2(x1_2.Default, mutex, ScrollAnimationJob(target), null))
}
