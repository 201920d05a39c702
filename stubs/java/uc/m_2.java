// Stand-in for minified kotlin.collections.CollectionsKt (MutableCollections) statics (uc.m_2).
package uc;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    /** MutableCollection.addAll(elements): adds the iterable's elements to the collection. */
    public static boolean U0(Iterable elements, Collection collection) {
        return CollectionsKt.addAll(collection, elements);
    }
}
