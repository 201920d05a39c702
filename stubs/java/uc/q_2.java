// Stand-in for a minified kotlin.collections.EmptyMap holder (uc.q_2): a = the real emptyMap().
package uc;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class q_2 {
    public static final Map a = MapsKt.emptyMap();

    private q_2() {
    }
}
