// Stand-in for a minified org.bouncycastle.operator.ContentSigner made by JcaContentSignerBuilder.build (p.a_2):
// a = the stream that feeds the signature, b = the signature, c = its algorithm, d = the builder.
package p;

import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.RuntimeOperatorException;

public final class a_2 implements ContentSigner {
    public t3.p_2 a;
    public Signature b;
    public if_.a_2 c;
    public Object d;

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return c.identifier();
    }

    @Override
    public OutputStream getOutputStream() {
        return a;
    }

    @Override
    public byte[] getSignature() {
        try {
            return b.sign();
        } catch (SignatureException e) {
            throw new RuntimeOperatorException("exception obtaining signature: " + e.getMessage(), e);
        }
    }
}
