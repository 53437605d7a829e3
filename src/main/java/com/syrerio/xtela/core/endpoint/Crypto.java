package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.util.BASE64Decoder;
import com.syrerio.xtela.core.util.BASE64Encoder;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encrypt and decrypt an array of bytes using a key derived from a password,
 * and compute one-way hashes.
 */

class Crypto {

    /**
     * get the key material out of the input string (at most its first 5 bytes)
     */
    private final byte[] getKey(String k) throws IOException {
        byte[] skeymaterial = null;
        byte[] k2 = k.getBytes("UTF8");
        int k2len = 0;
        k2len = k2.length > 5 ? 5 : k2.length;
        if (k2len > 0) {
            skeymaterial = new byte[k2len];
            for (int i = 0; i < k2len; ++i)
                skeymaterial[i] = k2[i];
        } else {
            skeymaterial = new byte[1];
            skeymaterial[0] = 0;
        }

        return skeymaterial;
    }
    String digestAlgorithm;
    /**
     * Uses SHA-1 as the digest algorithm.
     */
    Crypto() {

        digestAlgorithm = "SHA-1";

    }
    Crypto(String keyType, String cipherAlgorithm, String digestName) {

        digestAlgorithm = digestName.toLowerCase().equals("sha1") ? "SHA-1" : digestName;

    }
    /**
     * Encrypt a byte[] buffer with the specified key
     */
    final byte[] encryptByteArray(byte[] orig, String key) throws IOException {

        // Obtain key string/array, set up seed array
        Pregen pg = new Pregen(getKey(key));
        byte[] returnValue = Postgen.postgen(pg, orig);

        return returnValue;
    }

    /**
     * Decrypt a byte[] buffer with the specified key
     */
    final byte[] decryptByteArray(byte[] encr, String keystring)
            throws IOException {
        // Obtain key string/array, set up seed array
        Pregen pg = new Pregen(getKey(keystring));
        byte[] returnValue = Postgen.postgen(pg, encr);

        return returnValue;
    }

    /**
     * Encrypt a string with the specified key
     */
    final String encrypt(String utfBuffer, String key) throws IOException {

        // Obtain Unicode version in UTF8
        byte[] orig = utfBuffer.getBytes("UTF8");

        // Encrypt the byte[] version
        byte[] raw = encryptByteArray(orig, key);

        // encode into base64 and return
        BASE64Encoder encoder = new BASE64Encoder();
        String retValue = encoder.encodeBuffer(raw);

        return retValue.trim();
    }

    /**
     * Decrypt a string with the specified key
     */
    final String decrypt(String encr, String keystring) throws IOException {
        // Reverse process: decode base64, then decrypt
        BASE64Decoder decoder = new BASE64Decoder();
        byte[] raw = decoder.decodeBuffer(encr);

        byte[] stringBytes = decryptByteArray(raw, keystring);

        String retValue = new String(stringBytes, "UTF8");

        return retValue;
    }

    final String oneWayHash(String predigest) throws IOException {

        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance(digestAlgorithm);
        } catch (NoSuchAlgorithmException nsae) {
            throw new IOException();
        }

        byte[] raw_predigest = predigest.getBytes("UTF8");

        digest.update(raw_predigest, 0, raw_predigest.length);
        byte[] raw = digest.digest();

        BASE64Encoder encoder = new BASE64Encoder();
        String retValue = encoder.encodeBuffer(raw);

        return retValue.trim();

    }


}
