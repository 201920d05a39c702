// Stand-in for a minified org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder (q5.c_2): the real builder;
// b = its extensions, h = build(signer).
package q5;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;

/**
 * Extensions added via b are always critical, whereas Bouncy Castle lets callers choose.
 */
public final class c_2 extends JcaX509v3CertificateBuilder {
    public final Object b;

    public c_2(X500Name issuer, BigInteger serial, Date notBefore, Date notAfter, X500Name subject, PublicKey publicKey) {
        super(issuer, serial, notBefore, notAfter, subject, publicKey);
        this.b = new k_2(this);
    }

    public final X509CertificateHolder h(ContentSigner signer) {
        return build(signer);
    }
}
