// Stand-in for a minified org.bouncycastle.asn1.ASN1Null (pe.l_2): r = equals on the primitive.
package pe;

import org.bouncycastle.asn1.ASN1Encodable;

public class l_2 extends e_2 {
    public l_2(ASN1Encodable value) {
        super(value);
    }

    public final boolean r(Object other) {
        return other != null && b().equals(e_2.unwrap(other).toASN1Primitive());
    }
}
