/*
 * Builds a Bundle of saved state in one of three ways chosen by kind: an empty bundle for an r_2
 * host, a bundle of per-key lists from an x0.n_2 source, or the set of class names under
 * "classes_to_restore".
 */
package app.support;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class StateRestorer implements u4.b_2 {
    public final int kind;
    public final Object payload;

    /**
     * Registers itself with the registry under "androidx.savedstate.Restarter" and starts with an
     * empty insertion-ordered set, so kind 2 reaches the default branch.
     */
    public StateRestorer(u4.c_2 savedStateRegistry) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(savedStateRegistry, "registry");
        this.payload = new LinkedHashSet();
        savedStateRegistry.c("androidx.savedstate.Restarter", this);
    }

    public StateRestorer(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Bundle a() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((r_2) this.payload).getDelegate().getClass();
                return bundle;
            case 1:
                Map map = ((x0.n_2) this.payload).c();
                Bundle bundle2 = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String str = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // Lists that are not already ArrayList are copied into one, because
                    // putParcelableArrayList takes an ArrayList.
                    bundle2.putParcelableArrayList(str, list instanceof ArrayList ? (ArrayList) list : new ArrayList(list));
                }
                return bundle2;
            default:
                Bundle bundle3 = new Bundle();
                ArrayList arrayList = new ArrayList((Set) this.payload);
                bundle3.putStringArrayList("classes_to_restore", arrayList);
                return bundle3;
        }
    }
}
