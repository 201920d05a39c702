// Stand-in for a minified org.bouncycastle.asn1.ASN1Encodable (pe.e_2): wraps the real encodable; b = toASN1Primitive.
package pe;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Wraps a real ASN1Encodable; unwrap strips one wrapper, else casts.
 */
public class e_2 implements ASN1Encodable {
    public final ASN1Encodable v;

    public e_2(ASN1Encodable value) {
        this.v = value;
    }

    public final ASN1Primitive b() {
        return toASN1Primitive();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return v.toASN1Primitive();
    }

    public static ASN1Encodable unwrap(Object o) {
        return o instanceof e_2 ? ((e_2) o).v : (ASN1Encodable) o;
    }
}
