package com.syrerio.xtela.core.util;

import java.util.Base64;

/**
 * Base64 encoder; encodeBuffer writes lines of 76 characters (57 bytes).
 */
public class BASE64Encoder extends CharacterEncoder {

	protected int bytesPerLine() {
		return 57;
	}

	public String encode(byte[] buf) {
		return Base64.getEncoder().encodeToString(buf);
	}
}
