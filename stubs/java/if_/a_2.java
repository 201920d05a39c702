// Stand-in for a minified org.bouncycastle.asn1.x509.AlgorithmIdentifier (if_.a_2): a = algorithm, b = parameters,
// r = getInstance, on the real identifier.
package if_;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import pe.e_2;
import pe.o_2;

public final class a_2 extends e_2 {
    public final o_2 a;
    public final e_2 b;

    public a_2(o_2 algorithm) {
        this(algorithm, null);
    }

    public a_2(o_2 algorithm, e_2 parameters) {
        super(new AlgorithmIdentifier(algorithm, parameters == null ? null : parameters.v));
        this.a = algorithm;
        this.b = parameters;
    }

    public static a_2 r(Object o) {
        if (o == null || o instanceof a_2) {
            return (a_2) o;
        }
        AlgorithmIdentifier id = AlgorithmIdentifier.getInstance(e_2.unwrap(o));
        ASN1Encodable params = id.getParameters();
        return new a_2(new o_2(id.getAlgorithm().getId()), params == null ? null : new e_2(params));
    }

    public final AlgorithmIdentifier identifier() {
        return (AlgorithmIdentifier) v;
    }

    @Override
    public boolean equals(Object other) {
        // Only another a_2 can match here, while the real AlgorithmIdentifier equals any ASN.1
        // object with the same encoding.
        return other instanceof a_2 && v.equals(((a_2) other).v);
    }

    @Override
    public int hashCode() {
        return v.hashCode();
    }
}
