// Stand-in for a minified org.bouncycastle.asn1.x500.X500Name (gf.c_2): the real name, parsed from its string form.
package gf;

import org.bouncycastle.asn1.x500.X500Name;

public final class c_2 extends X500Name {
    public c_2(String dirName) {
        super(dirName);
    }
}
