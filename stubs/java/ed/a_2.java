// Stand-in for a minified kotlin.jvm.internal.CallableReference's NO_RECEIVER holder (ed.a_2): a = the real marker.
package ed;

import kotlin.jvm.internal.CallableReference;

public final class a_2 {
    public static final Object a = CallableReference.NO_RECEIVER;

    private a_2() {
    }
}
