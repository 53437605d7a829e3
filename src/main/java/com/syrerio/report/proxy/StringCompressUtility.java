package com.syrerio.report.proxy;

import com.syrerio.xtela.core.util.BASE64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Utility class that compresses a string: the reverse of StringUncompressUtility
 * (UTF-8 bytes, gzip, then Base64 text).
 */
public class StringCompressUtility
{
	public String compressString(String string) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out);
		gzipOutputStream.write(string.getBytes("UTF-8"));
		gzipOutputStream.close();
		return new BASE64Encoder().encode(out.toByteArray());
	}
}
