// Stand-in for a minified org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder (tf.a_2): a = signature
// name -> OID, b = OIDs without parameters, c = name -> parameters, filled by the real finder for the RSA signatures.
package tf;

import java.util.HashMap;
import java.util.HashSet;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;

import pe.o_2;

public final class a_2 {
    public static final HashMap a = new HashMap();
    public static final HashSet b = new HashSet();
    public static final HashMap c = new HashMap();

    static {
        DefaultSignatureAlgorithmIdentifierFinder finder = new DefaultSignatureAlgorithmIdentifierFinder();
        // Only these eight RSA names are loaded; other names, such as ECDSA ones, are absent here
        // but present in the real finder's tables.
        String[] names = {"SHA1WITHRSA", "SHA1WITHRSAENCRYPTION", "SHA256WITHRSA", "SHA256WITHRSAENCRYPTION",
                "SHA384WITHRSA", "SHA512WITHRSA", "SHA256WITHRSAANDMGF1", "SHA512WITHRSAANDMGF1"};
        for (String name : names) {
            AlgorithmIdentifier id = finder.find(name);
            o_2 oid = new o_2(id.getAlgorithm().getId());
            a.put(name, oid);
            ASN1Encodable params = id.getParameters();
            if (params == null) {
                b.add(oid);
            } else if (!DERNull.INSTANCE.equals(params)) {
                c.put(name, new pe.e_2(params));
            }
        }
    }
}
