// Stand-in for a minified kotlin.coroutines.intrinsics.CoroutineSingletons (yc.a_2): COROUTINE_SUSPENDED is the real marker.
package yc;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
