package com.syrerio.xtela.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * Base64 decoder; line breaks in the input are skipped.
 */
public class BASE64Decoder {

	public byte[] decodeBuffer(String s) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Decodes all that the stream holds, up to its end.
	 */
	public byte[] decodeBuffer(InputStream in) throws IOException {
		return Base64.getMimeDecoder().wrap(in).readAllBytes();
	}
}
