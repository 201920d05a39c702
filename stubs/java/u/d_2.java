// Stand-in for a minified androidx.compose.animation.core.Animatable (u.d_2): wraps the real Animatable of a Float;
// d(value) = snapTo, a(animator, target, spec) = animateTo from the current velocity, each called with the caller's
// frame (typed Object so that Kotlin callers pass it themselves: a Continuation last would make them suspend).
package u;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationVector1D;

import kotlin.coroutines.Continuation;

public final class d_2 {
    public final Animatable<Float, AnimationVector1D> animatable;

    public d_2(Animatable<Float, AnimationVector1D> animatable) {
        this.animatable = animatable;
    }

    public final Object d(float value, Object continuation) {
        return animatable.snapTo(value, (Continuation) continuation);
    }

    public static Object a(d_2 animator, float target, AnimationSpec<Float> spec, Object continuation) {
        Animatable<Float, AnimationVector1D> animatable = animator.animatable;
        return animatable.animateTo(target, spec, animatable.getVelocity(), null, (Continuation) continuation);
    }
}
