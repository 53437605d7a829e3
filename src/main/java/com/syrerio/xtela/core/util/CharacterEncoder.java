package com.syrerio.xtela.core.util;

import java.util.Arrays;

/**
 * Encodes bytes as printable characters, either in one piece or broken into lines.
 */
public abstract class CharacterEncoder {

	/**
	 * How many bytes encodeBuffer puts on one line.
	 */
	protected abstract int bytesPerLine();

	/**
	 * Encodes all the bytes as one string, with no line breaks.
	 */
	public abstract String encode(byte[] buf);

	/**
	 * Encodes the bytes line by line: each line holds bytesPerLine() bytes (the last one
	 * fewer) and ends with a line feed. No bytes give an empty string.
	 */
	public String encodeBuffer(byte[] buf) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i += bytesPerLine()) {
			sb.append(encode(Arrays.copyOfRange(buf, i, Math.min(buf.length, i + bytesPerLine()))));
			sb.append('\n');
		}
		return sb.toString();
	}
}
