// Stand-in for a minified org.bouncycastle.asn1.pkcs.RSASSAPSSparams (df.c_2): r = getInstance; a = hash algorithm,
// b = mask generation algorithm, c = salt length, from the real parameters.
package df;

import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;

import org.bouncycastle.asn1.ASN1Integer;

import pe.e_2;
import pe.k_2;

public final class c_2 extends e_2 {
    public final if_.a_2 a;
    public final if_.a_2 b;
    public final k_2 c;

    private c_2(RSASSAPSSparams params) {
        super(params);
        this.a = if_.a_2.r(params.getHashAlgorithm());
        this.b = if_.a_2.r(params.getMaskGenAlgorithm());
        this.c = new k_2(new ASN1Integer(params.getSaltLength()));
    }

    public static c_2 r(Object o) {
        return o == null ? null : new c_2(RSASSAPSSparams.getInstance(e_2.unwrap(o)));
    }
}
