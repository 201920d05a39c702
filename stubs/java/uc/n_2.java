// Stand-in for minified kotlin.collections.CollectionsKt statics (uc.n_2), handed on to the real CollectionsKt.
package uc;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class n_2 {
    private n_2() {
    }

    /** Iterable.toSet(). */
    public static Set x1(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** Iterable.toList(). */
    public static List t1(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** Collection<Int>.toIntArray(). */
    public static int[] s1(Collection collection) {
        return CollectionsKt.toIntArray(collection);
    }

    /** List.getOrNull(index). */
    public static Object e1(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** List.lastOrNull(). */
    public static Object j1(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** Iterable.take(n). */
    public static List p1(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** Iterable.sortedWith(comparator). */
    public static List o1(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
