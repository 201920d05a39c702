// Stand-in for kotlin.collections.CollectionsKt under an invented name (collections.CollectionUtils): sortedWith.
package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Iterable.sortedWith(comparator): a new list, stable, in the comparator's order. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
