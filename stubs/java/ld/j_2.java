// Stand-in for a minified kotlin.collections.collectionSizeOrDefault (ld.j_2.Q0): a collection's size, else 10.
package ld;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    private j_2() {
    }

    public static int Q0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
