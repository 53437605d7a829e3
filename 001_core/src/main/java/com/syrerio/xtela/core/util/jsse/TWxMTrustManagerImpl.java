package com.syrerio.xtela.core.util.jsse;

import com.ibm.net.ssl.X509TrustManager;
import com.ibm.sslite.a;
import com.ibm.sslite.q;
import com.ibm.sslite.w;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

public class TWxMTrustManagerImpl implements X509TrustManager {
	
	static boolean serverCertificateChecking = false;
	
	q verifier;

	private KeyStore keystore;
	

	public TWxMTrustManagerImpl(KeyStore keystore) throws KeyStoreException {
		this.keystore = keystore;
		this.verifier = new q();
		try {
			verifier.a(keystore, null);
		} catch (Exception e) {
			throw new KeyStoreException(e.getMessage());
		}
	}

	public boolean isServerTrusted(X509Certificate[] chain){
		if (serverCertificateChecking) {
			return isTrusted(chain, true);
		} else {
			return true;
		}
	}

	public boolean isClientTrusted(X509Certificate[] chain) {
		if (serverCertificateChecking) {
			return isTrusted(chain, false);
		} else {
			return true;
		}
	}

	public X509Certificate[] getAcceptedIssuers() {

		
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

	private boolean isTrusted(X509Certificate[] certificates, boolean isServer){

		w certificate = null;
		Date now = new Date();
		try {
			// check validity of each certificate and its link to the first one
			for (int i = 0; i < certificates.length; i++) {
				certificates[i].checkValidity(now);
				w cert = new w(certificates[i].getEncoded(), null);
				if (i == 0) {
					certificate = cert;
				} else {
					if (!cert.a(certificate, true)) {
						return false;
					}
				}
			}

			return ((a) this.verifier).verify(certificate, isServer);

		} catch (Exception e) {
			return false;
		}
	}

	
	public static void setServerCertificateChecking(boolean serverCertificateChecking) {
		TWxMTrustManagerImpl.serverCertificateChecking = serverCertificateChecking;
	}

}
