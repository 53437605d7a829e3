package com.syrerio.xtela.core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * Create a unique Object ID (String) based on MD5
 */
public class CommonUUID {

	/** Error code for call failures */
	public static final String INVALID_UUID = "----------------";

	/**
	 * Shared by all calls. newUUID(String, String) is synchronized, so only one thread at a time
	 * draws from it through that path.
	 */
	private static Random m_rand = new Random();

    /** Create and return a 32-character unique id (hexadecimal encoded).<BR>
     * @return UniqueID string that is 32 characters long
     */
	public static String newUUID() {
		
		return ( newUUID("",""));
	}

	/**
	 * Create and return a 32-character unique id with the prefix mixed into the hashed string.
	 *
	 * @param prefix (string)
	 * @return UniqueID string that is 32 characters long.*/
	public static String newUUID(String prefix) {
		
		return ( newUUID(prefix, "") );
	}
	
	/** Create and return a 32-character unique id with the prefix prepended
	  * and the suffix appended to the hashed string.
	  *
	  * @param prefix (string)
	  * @param suffix (string)
	  * @return UniqueID string that is 32 characters long, or INVALID_UUID on failure.*/

	public static synchronized String newUUID(String prefix, String suffix) {
		
		/* In GMT when the date is formatted, this ensures international
		 * type of uniqueness. */
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		df.setTimeZone( TimeZone.getTimeZone( "GMT" ) );

		/** 
		 *	Incorporate into unique string: passed in user prefix, random number, current
		 *  formatted date and time, long representation of current time, passed in user suffix.
		 */
		String seed = prefix + m_rand.nextInt() + df.format(new Date()) + "." + System.currentTimeMillis() + suffix;

		/* If MD5 is not available, just return an unimpressive error code... */
		MessageDigest digest = null;
		// MD5 yields 16 bytes, which byte2hexasc turns into 32 hex characters.
		try {
			digest = MessageDigest.getInstance( "MD5" );
		} catch( NoSuchAlgorithmException e ) {
			// INVALID_UUID is 16 characters long, so it never has the 32-character length of a
			// real id.
			return( INVALID_UUID );
		}

		byte[] seedbytes=null;
		try {
			/* Define operation to perform on the seed bytes */
			seedbytes = seed.getBytes("UTF8");
		} catch( UnsupportedEncodingException e) {
			return( INVALID_UUID );
		}

		/* Pass the bytes in to the digest operator */
		digest.update(seedbytes, 0, seedbytes.length);

		/* Calculate the encoding of the bytes as defined by digest create (MD5) */
		byte[] raw = digest.digest();
		
		return ( byte2hexasc( raw ) );
	}
	
	/**
	 *	Provide a standard test of this functionality.
	 *
	 */
	public static void main( String[] args ) {

		// No arguments prints 100 ids; one or two arguments set prefix and suffix; more prints
		// usage.
		switch ( args.length ) {
			case 0 :
				for ( int i = 0; i<100; i++ ) {
					System.out.println( "New UUID:" + newUUID() );
				}
				break;
			case 1 :
				System.out.println( "New UUID with, " );
				System.out.println( "prefix (length:" + args[0].length() + "):<" + args[0] + ">" );
				System.out.println( "New UUID:" + newUUID( args[0] ) );
				break;
			case 2 :
				System.out.println( "New UUID with, " );
				System.out.println( "prefix (length:" + args[0].length() + "):<" + args[0] + ">" );
				System.out.println( "suffix (length:" + args[1].length() + "):<" + args[1] + ">" );
				System.out.println( "New UUID:" + newUUID( args[0], args[1] ) );
				break;
			default :
				/* Did not compute */
				System.out.println( "Usage: " + CommonUUID.class 
					+ " [prefix [suffix]]");
				break;
		}

	}
	
	/** Encode the bytes as a lowercase hexadecimal string */

	private static String byte2hexasc( byte[] b ) {

		/* Only use from 0123456789abcdef */
		char[] hexarr = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };
		// Example: byte 0xA3 (negative as a Java byte) becomes "a3". Masking with 0xf0 before the
		// shift keeps sign bits out of the table index.
		String retValue = "";
		// Reused two-char buffer. new String copies it on each pass, so overwriting it next time
		// is harmless.
		char[] strtmp = new char[2];

		/* For each byte in given byte array */
		for ( int i = 0; i < b.length; i++ ) {
			/* Shift down to have only 0..F left */
			int fb = ( b[i] & 0xf0 ) >> 0x04;
			/* Pick out the character */
			strtmp[0] = hexarr[ fb ];
			/* Grab the lower unit */
			strtmp[1] = hexarr[ b[i] & 0x0f ];
			/* Append upper char then lower */
			retValue += new String(strtmp);
		}
		return ( retValue );
	}
	
}
