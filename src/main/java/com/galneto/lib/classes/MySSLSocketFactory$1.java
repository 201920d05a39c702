/*
 * Checks client and server certificate chains by handing them to the platform's default X509 trust
 * manager, which is looked up again on every call rather than kept. The lookup raises
 * CertificateException when the factory fails or offers no X509 manager, and getAcceptedIssuers
 * turns that case into an empty array.
 */
package com.galneto.lib.classes;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Gestionnaire de confiance qui délègue la vérification des certificats
 * au gestionnaire par défaut du système.
 */
class MySSLSocketFactory$1 implements X509TrustManager {

    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trust
            // store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is returned, and managers of other types are
            // skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping lets the failure pass through as the CertificateException that the check
            // methods declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }
}
