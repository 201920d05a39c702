// Stand-in for a minified com.google.firebase.concurrent.DelegatingScheduledFuture (ca.g_2), on the JDK's
// CompletableFuture: i = set, j = setException; u is its class initialiser.
package ca;

import java.util.concurrent.CompletableFuture;

public final class g_2 extends CompletableFuture<Object> {
    public static int u;

    public final boolean i(Object value) {
        return complete(value);
    }

    public final boolean j(Throwable error) {
        return completeExceptionally(error);
    }
}
