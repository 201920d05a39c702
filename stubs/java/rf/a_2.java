// Stand-in for a minified org.bouncycastle.jcajce.util.MessageDigestUtils (rf.a_2): a = digest OID -> digest name,
// filled by the real MessageDigestUtils for the digests the signers use.
package rf;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.jcajce.util.MessageDigestUtils;

public final class a_2 {
    public static final HashMap a = new HashMap();

    static {
        ASN1ObjectIdentifier[] digests = {OIWObjectIdentifiers.idSHA1, NISTObjectIdentifiers.id_sha224,
                NISTObjectIdentifiers.id_sha256, NISTObjectIdentifiers.id_sha384, NISTObjectIdentifiers.id_sha512,
                NISTObjectIdentifiers.id_sha3_256, NISTObjectIdentifiers.id_sha3_512};
        for (ASN1ObjectIdentifier oid : digests) {
            a.put(new pe.o_2(oid.getId()), MessageDigestUtils.getDigestName(oid));
        }
    }
}
