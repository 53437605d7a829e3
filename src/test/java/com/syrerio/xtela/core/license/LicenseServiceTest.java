package com.syrerio.xtela.core.license;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The licence server refuses every key and licenses nothing.
 */
public class LicenseServiceTest {

	@Test
	public void refusesEveryKey() throws Exception {
		License license = new LicenseService();
		assertFalse(license.acceptLicenseKey("ABCD-1234-EFGH-5678"));
		assertFalse(license.hasValidKey());
		assertFalse(license.isWebServicesManagerEnabled());
		assertFalse(license.isWebServicesAnalyzerEnabled());
		assertFalse(license.isWebComponentEnabled());
	}
}
