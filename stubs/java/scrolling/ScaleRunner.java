// Stand-in for Compose foundation's ScrollExtensionsKt (scrolling.ScaleRunner): animateBy is the real
// animateScrollBy with its default spring, called with the caller's frame.
package scrolling;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.gestures.ScrollExtensionsKt;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;

public final class ScaleRunner {
    private ScaleRunner() {
    }

    // The frame is typed Object so that Kotlin callers pass it themselves (a Continuation last would make this suspend).
    public static Object animateBy(ScrollableState state, float value, Object continuation) {
        // spring(): damping ratio 1, medium stiffness, no visibility threshold
        return ScrollExtensionsKt.animateScrollBy(state, value, new SpringSpec<Float>(1f, 1500f, null),
                (Continuation) continuation);
    }
}
