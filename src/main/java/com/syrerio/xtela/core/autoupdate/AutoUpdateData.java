package com.syrerio.xtela.core.autoupdate;

import java.io.Serializable;

/**
 * A jar the AutoUpdate service hands to an endpoint, with the SHA digest of
 * its bytes, which the endpoint checks before using it.
 */
public class AutoUpdateData implements Serializable {
	private byte[] jarData;
	private byte[] digest;

	public AutoUpdateData(byte[] jarData, byte[] digest) {
		this.jarData = jarData;
		this.digest = digest;
	}

	public byte[] getJarData() {
		return jarData;
	}

	public byte[] getDigest() {
		return digest;
	}
}
