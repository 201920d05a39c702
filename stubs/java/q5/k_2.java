// Stand-in for a minified org.bouncycastle.asn1.x509.ExtensionsGenerator as a certificate builder holds it
// (q5.k_2): a = add a critical extension to that builder.
package q5;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cert.X509v3CertificateBuilder;

public final class k_2 {
    private final X509v3CertificateBuilder builder;

    k_2(X509v3CertificateBuilder builder) {
        this.builder = builder;
    }

    public final void a(ASN1ObjectIdentifier oid, ASN1Encodable value) throws IOException {
        builder.addExtension(oid, true, value);
    }
}
