// Stand-in for the device's javax.security.cert.X509Certificate provider (the JVM under Robolectric has none: its
// default class was removed from the JDK): the certificate read by the real java.security CertificateFactory, which is
// what Android's javax.security.cert does. Named by the key store stand-in's install (cert.provider.x509v1); the JDK
// looks it up on the boot class path, where build-tools/prep.py compiles it (target/boot, surefire's argLine).
package certs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.Date;

import javax.security.cert.CertificateEncodingException;
import javax.security.cert.CertificateException;
import javax.security.cert.CertificateExpiredException;
import javax.security.cert.CertificateNotYetValidException;
import javax.security.cert.X509Certificate;

public final class X509V1Certificate extends X509Certificate {
    private final java.security.cert.X509Certificate cert;

    public X509V1Certificate(byte[] data) throws CertificateException {
        this(new ByteArrayInputStream(data));
    }

    public X509V1Certificate(InputStream in) throws CertificateException {
        try {
            cert = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (java.security.cert.CertificateException e) {
            throw new CertificateException(e.getMessage());
        }
    }

    @Override public byte[] getEncoded() throws CertificateEncodingException {
        try {
            return cert.getEncoded();
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new CertificateEncodingException(e.getMessage());
        }
    }

    @Override public void verify(PublicKey key) throws CertificateException {
        verify(key, null);
    }

    @Override public void verify(PublicKey key, String sigProvider) throws CertificateException {
        try {
            if (sigProvider == null) cert.verify(key); else cert.verify(key, sigProvider);
        } catch (Exception e) {
            // Every failure (a bad key, a missing algorithm or provider, or a bad signature)
            // becomes a CertificateException carrying only the message, whereas
            // javax.security.cert declares those failures as separate exception types.
            throw new CertificateException(e.getMessage());
        }
    }

    @Override public String toString() { return cert.toString(); }
    @Override public PublicKey getPublicKey() { return cert.getPublicKey(); }
    @Override public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        checkValidity(new Date());
    }

    @Override public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        try {
            cert.checkValidity(date);
        } catch (java.security.cert.CertificateExpiredException e) {
            throw new CertificateExpiredException(e.getMessage());
        } catch (java.security.cert.CertificateNotYetValidException e) {
            throw new CertificateNotYetValidException(e.getMessage());
        }
    }

    @Override public int getVersion() { return cert.getVersion() - 1; }
    @Override public BigInteger getSerialNumber() { return cert.getSerialNumber(); }
    @Override public Principal getIssuerDN() { return cert.getIssuerX500Principal(); }
    @Override public Principal getSubjectDN() { return cert.getSubjectX500Principal(); }
    @Override public Date getNotBefore() { return cert.getNotBefore(); }
    @Override public Date getNotAfter() { return cert.getNotAfter(); }
    @Override public String getSigAlgName() { return cert.getSigAlgName(); }
    @Override public String getSigAlgOID() { return cert.getSigAlgOID(); }
    @Override public byte[] getSigAlgParams() { return cert.getSigAlgParams(); }
}
