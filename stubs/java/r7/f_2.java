// Stand-in for minified statics merged into r7.f_2: S = kotlin.ResultKt.throwOnFailure; w = an Icons.Filled getter and
// U = TopAppBarDefaults.topAppBarColors(containerColor), for the plain Compose stand-in.
package r7;

import kotlin.ResultKt;

public final class f_2 {
    private static j1.f_2 icon;

    private f_2() {
    }

    /** Throws the exception a coroutine frame was resumed with; any other value passes. */
    public static void S(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static j1.f_2 w() {
        if (icon == null) {
            icon = new j1.f_2("Filled.Sync", 0);
        }
        return icon;
    }

    public static androidx.compose.material3.s3_2 U(long containerColor, p0.j_2 composer, int changed) {
        return new androidx.compose.material3.s3_2(containerColor);
    }
}
