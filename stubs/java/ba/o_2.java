// Stand-in for a minified com.google.firebase.components.LazySet (ba.o_2): a = providers not yet resolved, b = the
// resolved values once the set is read.
package ba;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class o_2 {
    public final Set<bb.c_2> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
