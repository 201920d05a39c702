// Stand-in for a minified merged class (de.e_2); kind 16 is org.bouncycastle.jcajce.util.DefaultJcaJceHelper.
package de;

import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.jcajce.util.JcaJceHelper;

public final class e_2 {
    public final int a;
    public final JcaJceHelper helper;

    public e_2(int kind) {
        this.a = kind;
        this.helper = new DefaultJcaJceHelper();
    }
}
