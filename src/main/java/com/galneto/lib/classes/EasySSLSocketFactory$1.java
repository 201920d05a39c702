/*
 * A trust manager that hands every certificate check to the platform's default X509 trust manager,
 * looked up again on each call.
 */
package com.galneto.lib.classes;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class EasySSLSocketFactory$1 implements X509TrustManager {

	// gestionnaire de confiance par défaut du système, auquel la vérification est déléguée
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		// Initialising with a null KeyStore selects the system default trust store; the first
		// X509TrustManager returned is used.
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager)
					return (X509TrustManager) manager;
			}
		} catch (GeneralSecurityException e) {
			// Setup failures surface as CertificateException, so both check methods reject the
			// chain instead of passing it.
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		try {
			return defaultTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			// If no default manager can be obtained, no issuers are listed and nothing is thrown.
			return new X509Certificate[0];
		}
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain,
	                               String authType) throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain,
	                               String authType) throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}
}
