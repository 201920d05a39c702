// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under an invented name (intrinsics.CoroutineSingleton):
// COROUTINE_SUSPENDED is the real marker.
package intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineSingleton {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingleton() {
    }
}
