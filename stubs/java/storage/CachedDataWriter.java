// Stand-in for kotlin.ResultKt under an invented name: throwOnFailure rethrows the failure a resumed coroutine frame was handed.
package storage;

import kotlin.ResultKt;

public final class CachedDataWriter {
    private CachedDataWriter() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
