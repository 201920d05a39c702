// Stand-in for Compose foundation's text cursor blink (app.session.FadeSpecs, FadeContext): fadeOut is the cursor's
// animation spec (shown for half of each second, hidden for the other half, repeated), FadeContext the fixed motion
// duration scale (1) it runs under, so that the system's animator scale doesn't change the blink.
package app.session

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.MotionDurationScale

object FadeSpecs {
    @JvmField
    val fadeOut: AnimationSpec<Float> = infiniteRepeatable(
        animation = keyframes {
            durationMillis = 1000
            1f at 0
            1f at 499
            0f at 500
            0f at 999
        }
    )
}

object FadeContext : MotionDurationScale {
    override val scaleFactor: Float
        get() = 1f
}
