/*
 * Turns Base64 text holding gzip data back into plain content, returned as a UTF-8 string or as an
 * in-memory stream. uncompressString converts the input string to bytes and passes them to
 * uncompressInputStream, which Base64-decodes, inflates and wraps the result.
 * getStringFromByteArrayInputStream then reads that stream back in one call. A single
 * BASE64Decoder made in the constructor is reused by every call, and each step is traced only when
 * the tracer is logging.
 */
package com.syrerio.report.proxy;

import com.ibm.logging.IRecordType;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.xtela.core.util.BASE64Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Utility class that uncompresses an incoming string
 *
 */

public class StringUncompressUtility implements IRecordType  {
	 
	/**
	 * Only bounds how many inflated bytes each read copies, not the total output size.
	 */
	public static final int BUFFER_SIZE = 1024;
	
	private BASE64Decoder decoder;
	
	private TraceLogger trace = TracerFactory.getTracer("proxy");
	
	public StringUncompressUtility(){
		if (trace.isLogging())
			trace.text(128L,this,"StringUncompressUtility no-arg constructor","entered");
		decoder = new BASE64Decoder();
		if (trace.isLogging())
			trace.text(256L,this,"StringUncompressUtility no-arg constructor","exited");
	}
	
	public String uncompressString(String compressedString) throws IOException{
		if (trace.isLogging())
			trace.text(128L,this,"uncompressString","entered");
		// Null input fails at once with IllegalArgumentException rather than later inside
		// getBytes.
		if (compressedString == null)
			throw
			new IllegalArgumentException("StringUncompressUtility::uncompressString: input String is null");
		
		ByteArrayInputStream inputStream = new ByteArrayInputStream(compressedString.getBytes());
		ByteArrayInputStream uncompressedStream = uncompressInputStream(inputStream);
		
		//convert inputStream to data
		String returnData = getStringFromByteArrayInputStream(uncompressedStream);
		if (trace.isLogging())
			trace.text(262144L,this,"uncompressString","Uncompressed String is {0}" , returnData);
				
		uncompressedStream.close();
		if (trace.isLogging())
			trace.text(256L,this,"uncompressString","exited");
		
		return returnData;
	}
	
	public ByteArrayInputStream uncompressInputStream(InputStream originalStream) throws IOException{
		if (trace.isLogging())
			trace.text(128L,this,"uncompressInputStream","entered");
		if (originalStream == null)
			throw
			new IllegalArgumentException("StringUncompressUtility::uncompressInputStream: input InputStream is null");
		// the input is Base64 encoded gzip data
		byte[] decodedData = decoder.decodeBuffer(originalStream);
		if (trace.isLogging())
			trace.text(1048576L,this,"uncompressInputStream","decoded bytes");
		GZIPInputStream gzipInputStream = null;
		ByteArrayInputStream inputStream = new ByteArrayInputStream(decodedData);
		gzipInputStream = new GZIPInputStream(inputStream);
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[BUFFER_SIZE];
		int len;
		
		if (trace.isLogging())
			trace.text(1048576L,this,"uncompressInputStream","about to uncopress bytes {0} at a time",new Integer(buf.length).toString());
		try {
			// Copies only the len bytes each read returned, until read gives -1 at the end of the
			// gzip data; for example 2500 inflated bytes arrive in reads of at most 1024 each.
			while((len = gzipInputStream.read(buf, 0, buf.length)) != -1)
					out.write(buf, 0, len);
			if (trace.isLogging())
				trace.text(1048576L,this,"uncompressInputStream","finished reading bytes");
		} finally {
			// Closes the gzip stream even when inflating throws, such as an IOException on data
			// that is not valid gzip.
			gzipInputStream.close();
		}
		
		byte[] uncompressedBytes = out.toByteArray();

		out.close();
		if (trace.isLogging())
			trace.text(262144L,this,"uncompressInputStream","adding bytes {0} to return InputStream", new String(uncompressedBytes));
		// Wraps the full inflated byte array in a fresh stream positioned at its start.
		ByteArrayInputStream returnStream = new ByteArrayInputStream(uncompressedBytes);
		if (trace.isLogging())
			trace.text(256L,this,"uncompressInputStream","exited");
		return returnStream;
	}
	
	private String getStringFromByteArrayInputStream(ByteArrayInputStream inputStream) throws IOException{
		// For a ByteArrayInputStream, available() is the number of unread bytes, so one read can
		// fill the whole array.
		int len = inputStream.available();
		byte[] readData = new byte[len];
		int bytesRead = inputStream.read(readData,0,len);
		
		// Throws only when bytes were reported available but read returned -1; an empty result
		// (available 0, read -1) passes and yields an empty string.
		if ( (len != bytesRead) && ((len!=0) && (bytesRead==-1)) ){
				throw
				new IOException("StringUncompressUtility: number of bytes available: "+len+" is not"+
						" equal to number of bytes read: "+bytesRead);
		}
		
		// Decodes as UTF-8 whatever charset the input side used.
		return (new String(readData,"UTF-8"));
	}
	
}
