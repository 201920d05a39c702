// Stand-in for a minified org.bouncycastle.cert.jcajce.JcaX509CertificateConverter (v8.f_2, kind 29 of a merged
// class): j = getCertificate(holder), by the real converter.
package v8;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;

public final class f_2 {
    public final int a;

    public f_2(int kind) {
        this.a = kind;
    }

    public final X509Certificate j(X509CertificateHolder holder) throws CertificateException {
        return new JcaX509CertificateConverter().getCertificate(holder);
    }
}
