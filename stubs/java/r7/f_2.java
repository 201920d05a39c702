// Stand-in for minified Kotlin statics merged into r7.f_2: S = kotlin.ResultKt.throwOnFailure.
package r7;

import kotlin.ResultKt;

public final class f_2 {
    private f_2() {
    }

    /** Throws the exception a coroutine frame was resumed with; any other value passes. */
    public static void S(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
