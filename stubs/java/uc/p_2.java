// Stand-in for a minified kotlin.collections.EmptyList holder (uc.p_2): a = the real emptyList().
package uc;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class p_2 {
    public static final List a = CollectionsKt.emptyList();

    private p_2() {
    }
}
