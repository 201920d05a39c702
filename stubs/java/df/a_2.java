// Stand-in for a minified org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers (df.a_2): f = id_mgf1, g = id_RSASSA_PSS.
package df;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import pe.o_2;

public final class a_2 {
    public static final o_2 f = new o_2(PKCSObjectIdentifiers.id_mgf1.getId());
    public static final o_2 g = new o_2(PKCSObjectIdentifiers.id_RSASSA_PSS.getId());
}
