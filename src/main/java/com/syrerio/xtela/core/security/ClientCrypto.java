package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.endpoint.Postgen;
import com.syrerio.xtela.core.endpoint.Pregen;
import com.syrerio.xtela.core.util.BASE64Decoder;
import com.syrerio.xtela.core.util.BASE64Encoder;

import java.io.IOException;

/**
 * Encrypts and decrypts strings with a key (at most its first 5 bytes count),
 * for storing passwords: the cipher text is kept Base64 encoded.
 */
public class ClientCrypto {

	private String m_key;

	public ClientCrypto(String key) {
		m_key = key;
	}

	/**
	 * Encrypt a string: UTF8 bytes, ciphered, Base64 encoded
	 */
	public String encrypt(String plain) throws IOException {
		byte[] raw = Postgen.postgen(new Pregen(m_key.getBytes("UTF8")), plain.getBytes("UTF8"));
		return new BASE64Encoder().encodeBuffer(raw).trim();
	}

	/**
	 * Decrypt what encrypt returned
	 */
	public String decrypt(String encr) throws IOException {
		byte[] raw = new BASE64Decoder().decodeBuffer(encr);
		return new String(Postgen.postgen(new Pregen(m_key.getBytes("UTF8")), raw), "UTF8");
	}
}
