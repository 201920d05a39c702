package app.scroll

import z.p1_2

/** Builds the job that animates [ScrollAnimationState.valueState] from its current value to [target] with a default spring. */
internal fun ScrollAnimationState.ScrollAnimationJob(target: Float): suspend () -> Unit = {
    hb.f_2.w(valueState.d(), target, 0.0f, hb.f_2.c1(0.0f, null, 7), p1_2(this@ScrollAnimationJob, 5))
}
