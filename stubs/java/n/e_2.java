// Stand-in for a minified androidx.arch.core.internal.SafeIterableMap iterator (n.e_2): walks the map's entries.
package n;

import java.util.Iterator;
import java.util.Map;

public final class e_2 implements Iterator<Map.Entry> {
    private final Iterator<Map.Entry> entries;

    e_2(Iterator<Map.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        return entries.next();
    }
}
