// Stand-in for a minified org.bouncycastle.asn1.ASN1ObjectIdentifier (pe.o_2): the real identifier; u = getId.
package pe;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class o_2 extends ASN1ObjectIdentifier {
    public o_2(String identifier) {
        super(identifier);
    }

    public final String u() {
        return getId();
    }
}
