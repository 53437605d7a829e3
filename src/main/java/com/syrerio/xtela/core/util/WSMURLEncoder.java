package com.syrerio.xtela.core.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL-encodes text for the transaction documents (form encoding of its UTF-8 bytes).
 */
public class WSMURLEncoder {

	public static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
