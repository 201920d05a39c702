// Stand-in for a minified org.bouncycastle.asn1.ASN1Integer (pe.k_2): z = getInstance, a = the value's bytes.
package pe;

import org.bouncycastle.asn1.ASN1Integer;

public final class k_2 extends e_2 {
    public final byte[] a;

    public k_2(ASN1Integer value) {
        super(value);
        this.a = value.getValue().toByteArray();
    }

    public static k_2 z(Object o) {
        return o == null ? null : new k_2(ASN1Integer.getInstance(e_2.unwrap(o)));
    }
}
