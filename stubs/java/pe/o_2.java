// Stand-in for a minified org.bouncycastle.asn1.ASN1ObjectIdentifier (pe.o_2): the real identifier; u = getId,
// u(other) = equals, a = the identifier string.
package pe;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class o_2 extends ASN1ObjectIdentifier {
    public final String a;

    public o_2(String identifier) {
        super(identifier);
        this.a = identifier;
    }

    public final String u() {
        return getId();
    }

    public final boolean u(Object other) {
        return equals(other);
    }
}
