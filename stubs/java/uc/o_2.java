// Stand-in for a minified kotlin.collections.EmptyIterator holder (uc.o_2): a = the real empty iterator.
package uc;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    public static final Iterator a = CollectionsKt.emptyList().iterator();

    private o_2() {
    }
}
