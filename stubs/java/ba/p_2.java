// Stand-in for a minified com.google.firebase.components.OptionalProvider (ba.p_2): a = the handlers waiting for
// the provider, b = the provider, d = the empty provider it starts with.
package ba;

import bb.a_2;
import bb.c_2;

public final class p_2 {
    public static final c_2 d = () -> null;

    public a_2 a;
    public volatile c_2 b = d;

    public p_2(a_2 handler) {
        this.a = handler;
    }
}
