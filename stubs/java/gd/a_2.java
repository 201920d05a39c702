// Stand-in for minified kotlin.collections.ArraysKt statics (gd.a_2): X = Array.indexOf(element).
package gd;

import kotlin.collections.ArraysKt;

public final class a_2 {
    private a_2() {
    }

    public static int X(Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }
}
