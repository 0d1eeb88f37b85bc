/*
 * An X509TrustManager that checks client and server chains against the platform's default trust
 * store. Each check builds a TrustManagerFactory, sets it up with a null KeyStore so the system
 * store is used, and delegates to its first X509TrustManager. TrustAllSocketFactory installs it in
 * its SSL context.
 */
package com.rentano.jiukuaijiu.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	/**
	 * Set to the factory that created it but not read in this class.
	 */
	final TrustAllSocketFactory factory;

	TrustAllManager(TrustAllSocketFactory factory) {
		this.factory = factory;
	}

	// Certificate checks are handed to the platform's default trust store
	private static X509TrustManager defaultTrustManager()
			throws CertificateException {
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Setup failures surface as CertificateException, so the handshake fails instead of
			// going ahead.
			throw new CertificateException(e);
		}
		// Reached only when the factory offers no X509TrustManager.
		throw new CertificateException("No default X509TrustManager");
	}

	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	public final X509Certificate[] getAcceptedIssuers() {
		// Returns null rather than an array of issuers.
		return null;
	}

}
