package com.syrerio.xtela.core.util.jsse;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Provider;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

/**
 * Security provider that TWxMNetworkClientAccess puts first: for the default
 * trust manager algorithm it hands out a TWxMTrustManagerImpl, so the
 * endpoint's SSL connections check server certificates only when
 * wsm.security.enforceKeyRing is set.
 */
public class TWxMProvider extends Provider {

	public TWxMProvider() {
		super("com.syrerio.xtela.core.util.jsse.TWxMProvider", "1.0", "TWxM trust manager");
		put("TrustManagerFactory." + TrustManagerFactory.getDefaultAlgorithm(), TrustManagerFactoryImpl.class.getName());
	}

	/**
	 * Makes the TWxMTrustManagerImpl over the keystore it is given.
	 */
	public static class TrustManagerFactoryImpl extends TrustManagerFactorySpi {

		private TrustManager[] managers;

		protected void engineInit(KeyStore ks) throws KeyStoreException {
			managers = new TrustManager[] { new TWxMTrustManagerImpl(ks) };
		}

		protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException {
			throw new InvalidAlgorithmParameterException("Only a KeyStore is taken");
		}

		protected TrustManager[] engineGetTrustManagers() {
			return managers;
		}
	}
}
