// Stand-in for kotlin.ResultKt under an invented name: checkResult is throwOnFailure (rethrows the failure a resumed coroutine frame was handed).
package results;

import kotlin.ResultKt;

public final class CachedDataWriter {
    private CachedDataWriter() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
