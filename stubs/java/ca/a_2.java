// Stand-in for a minified com.google.firebase.concurrent.CustomThreadFactory (ca.a_2): c = the threads' priority,
// d = their strict-mode policy (or null).
package ca;

import android.os.StrictMode;

public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.c = priority;
        this.d = policy;
    }
}
