/*
 * Wraps the JDK's PKIX trust manager, built over the given keystore, and passes server and client
 * chain checks to it only while the static serverCertificateChecking flag is set; with the flag
 * off, each check returns without throwing. setServerCertificateChecking changes the flag for
 * every instance at once. getAcceptedIssuers lists the keystore's trusted X.509 certificate
 * entries.
 */
package com.syrerio.xtela.core.util.jsse;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TWxMTrustManagerImpl implements X509TrustManager {
	
	/**
	 * Shared by all instances and false until setServerCertificateChecking(true) is called.
	 */
	static boolean serverCertificateChecking = false;
	
	// the JDK's certificate path checking against the keystore
	X509TrustManager verifier;

	private KeyStore keystore;
	

	public TWxMTrustManagerImpl(KeyStore keystore) throws KeyStoreException {
		this.keystore = keystore;
		try {
			// Naming the SunJSSE provider keeps this lookup from reaching TWxMProvider, which
			// claims the default algorithm. Any failure here becomes a KeyStoreException.
			TrustManagerFactory factory = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
			factory.init(keystore);
			verifier = (X509TrustManager) factory.getTrustManagers()[0];
		} catch (Exception e) {
			throw new KeyStoreException(e.getMessage());
		}
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (serverCertificateChecking) {
			verifier.checkServerTrusted(chain, authType);
		}
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (serverCertificateChecking) {
			verifier.checkClientTrusted(chain, authType);
		}
	}

	public X509Certificate[] getAcceptedIssuers() {

		
		// Keying by certificate means an entry stored under two aliases is listed once.
		HashMap certs = new HashMap();
		X509Certificate[] rootCerts = null;

		try {
			// obtain all trusted certificate entries
			Enumeration aliases = this.keystore.aliases();

			while (aliases.hasMoreElements()) {
				String alias = (String) aliases.nextElement();
				if (this.keystore.isCertificateEntry(alias)) {
					Certificate cert = this.keystore.getCertificate(alias);
					if (cert instanceof X509Certificate) {
						certs.put(cert, cert);
					}
				}
			}

			rootCerts = new X509Certificate[certs.size()];
			certs.values().toArray(rootCerts);
		} catch (Exception e) {

		}

		return rootCerts;
	}

	
	public static void setServerCertificateChecking(boolean serverCertificateChecking) {
		TWxMTrustManagerImpl.serverCertificateChecking = serverCertificateChecking;
	}

}
