// Stand-in for a minified androidx.arch.core.internal.SafeIterableMap (n.f_2): an ordered map whose iterator
// is an n.e_2 over its entries.
package n;

import java.util.LinkedHashMap;

public final class f_2 extends LinkedHashMap<Object, Object> {
    public final e_2 iterator() {
        return new e_2((java.util.Iterator) entrySet().iterator());
    }
}
