/*
 * Static string helpers for trace output and file naming. They join arrays and vectors with a
 * comma-and-two-spaces delimiter, build a GMT date stamp with a numeric zone suffix, name serial
 * files from a subtransaction's task ID and index, and read the local host address. The private
 * constructor prevents instances, and the lazily built shared date formatter is only used inside
 * the synchronized getDateStamp.
 */
package com.syrerio.xtela.stm.stmp.util;

import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

public class FormatterHelper {
	
	private static final String LIST_DELIMITER = ",  ";
	private static final int ALIGN_LEFT = 1;
	private static final int ALIGN_RIGHT = 2;
	private static SimpleDateFormat gmtLogDateFormatter;

	private FormatterHelper() {
	}
	
	public static String[] toStringArray(Vector vector){
		Enumeration element = vector.elements();
		// Every element is cast to String, so a vector holding other types throws
		// ClassCastException.
		String[] array = new String[vector.size()];
		int counter = 0;
		
		while (element.hasMoreElements()){
			array[counter] = (String) element.nextElement();
			counter++;
		}
		return array;
	}

	public static String createString(String[] a) {
		StringBuffer buffer = new StringBuffer();
		
		// A null or empty array yields an empty string, and the delimiter is placed before every
		// element after the first.
		if (a != null) {
			if (a.length > 0)
				buffer.append( a[0] );
			for (int i = 1; i < a.length; i++) {
				buffer.append( LIST_DELIMITER + a[i]);
			}
		}
		
		return buffer.toString();
	}
	
	public static String createString(Vector v) {
		Enumeration element = v.elements();
		StringBuffer buffer = new StringBuffer();
		String current = null;
		
		while (element.hasMoreElements()) {
			current = (String) element.nextElement();
			buffer.append(current + LIST_DELIMITER);
		}
		if (buffer.length() > 0)
			return buffer.toString().substring(0, buffer.length() - 3).trim();
		return null;
	}
	
	public static String createString(int[] a) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < a.length; i++) {
			buffer.append(a[i] + LIST_DELIMITER);
		}

		// Expects at least one element, since the trailing delimiter is removed by its length of
		// three.
		return buffer.toString().substring(0, buffer.length() - 3).trim();
	}
	
	public static synchronized String getDateStamp() {
		// Built once and reused; the synchronized method keeps the SimpleDateFormat, which is not
		// thread-safe, from concurrent use.
		if (gmtLogDateFormatter == null) {		
			gmtLogDateFormatter = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss");
			gmtLogDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		
		String retVal, gmt;
		
		retVal = gmtLogDateFormatter.format(new Date());
		
		Calendar c = Calendar.getInstance(gmtLogDateFormatter.getTimeZone());
		
		//Get the offset from gmt taking in account that timezone offsets are negative 
		//and DST offsets are positive when time is being ahead.
		int offset = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
		int absOffset = Math.abs(offset);
		// Minutes become an hhmm number, e.g. an offset of -330 minutes gives 5*100+30 = 530,
		// which is padded below to 0530 with a - sign.
		gmt = String.valueOf((absOffset / 60) * 100 + absOffset % 60);
					
		// Add the "+" or "-" depending on if the offset is positive or negative
		retVal = retVal + " " + (offset < 0 ? "-" : "+") + 
					pad(gmt, ALIGN_RIGHT, 4, '0');
			
		return retVal;
	}

	/**
	 * Returns a formatted serial filename for the specified transaction. This filename contains the task ID
	 * and the zero-padded transaction index.
	 */
	public static String getSerialFilename(STMSubTransaction transaction) {
		
		// Index 7 becomes 007, so task 12 yields 12_007.ser; indices of 1000 or more are kept
		// unpadded.
		String recordIndex = pad(String.valueOf(transaction.getTransactionIndex()),
										ALIGN_RIGHT, 3, '0');
										
		return String.valueOf(transaction.getTaskID()) + "_" + recordIndex + ".ser";
	}
	
	public static String getHostIP () {
		String ip = null;
		
		try {
			ip = InetAddress.getLocalHost().toString();
		} catch (UnknownHostException uhe) {
			return null;
		}
		// InetAddress.toString gives "hostname/address", so the part after the slash is the IP;
		// null means the local host could not be resolved.
		return ip.substring(ip.indexOf("/") + 1).trim();
	
	}

	/**
	 * Pads the string with padChar up to maxLength, appending for ALIGN_LEFT and prepending for ALIGN_RIGHT.
	 */
	
	private static String pad(String toPad, int alignment, 
			int maxLength, char padChar) {
			
		int length = maxLength - toPad.length();
			
		// A string already at or beyond maxLength is returned unchanged, as it is for an alignment
		// other than the two constants.
		if (length <= 0) return toPad;
		
		char[] padding = new char[length];
			
		for (int i = 0; i < padding.length; i++) {
			padding[i] = padChar;
		}
			
		if (alignment == ALIGN_LEFT)
			return toPad + new String(padding);
			
		if (alignment == ALIGN_RIGHT)
			return new String(padding) + toPad;
			
		return toPad;
	}
}
