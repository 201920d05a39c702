// Stand-in for a minified org.bouncycastle.asn1.x509.KeyUsage (if_.e_2): a = its bit string, which it encodes as.
package if_;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;

public final class e_2 extends ASN1Object {
    public DERBitString a;

    @Override
    public ASN1Primitive toASN1Primitive() {
        return a;
    }
}
