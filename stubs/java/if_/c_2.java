// Stand-in for a minified org.bouncycastle.asn1.x509.Extension (if_.c_2): d = keyUsage (2.5.29.15).
package if_;

import org.bouncycastle.asn1.x509.Extension;

import pe.o_2;

public final class c_2 {
    public static final o_2 d = new o_2(Extension.keyUsage.getId());
}
