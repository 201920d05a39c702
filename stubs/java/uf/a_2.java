// Stand-in for a minified org.bouncycastle.operator.jcajce.OperatorHelper (uf.a_2): a = its JCA helper, b = signature
// and digest OID -> JCA name, filled by the real DefaultAlgorithmNameFinder.
package uf;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;

public final class a_2 {
    public static final HashMap b = new HashMap();

    static {
        DefaultAlgorithmNameFinder finder = new DefaultAlgorithmNameFinder();
        ASN1ObjectIdentifier[] oids = {PKCSObjectIdentifiers.sha1WithRSAEncryption,
                PKCSObjectIdentifiers.sha256WithRSAEncryption, PKCSObjectIdentifiers.sha384WithRSAEncryption,
                PKCSObjectIdentifiers.sha512WithRSAEncryption, OIWObjectIdentifiers.idSHA1,
                NISTObjectIdentifiers.id_sha256, NISTObjectIdentifiers.id_sha384, NISTObjectIdentifiers.id_sha512};
        for (ASN1ObjectIdentifier oid : oids) {
            b.put(new pe.o_2(oid.getId()), finder.getAlgorithmName(oid));
        }
    }

    public de.e_2 a;
}
