// Stand-in for a minified kotlin.collections.ArrayDeque (uc.k_2): p = addLast, v = removeFirst, on the real ArrayDeque.
package uc;

import kotlin.collections.ArrayDeque;

public final class k_2 {
    private final ArrayDeque<Object> deque = new ArrayDeque<>();

    public void p(Object element) {
        deque.addLast(element);
    }

    public Object v() {
        return deque.removeFirst();
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }
}
