package com.syrerio.xtela.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between timestamps and the date strings kept in the database
 * ("yyyy-MM-dd HH:mm:ss") and written to log files (common log format).
 */
public class DateUtility {

	private static final String DB_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String CLF_FORMAT = "dd/MMM/yyyy:HH:mm:ss";

	/**
	 * Formats milliseconds since the epoch as a database date string.
	 */
	public static String timestampToString(long timestamp) {
		return new SimpleDateFormat(DB_FORMAT).format(new Date(timestamp));
	}

	/**
	 * Reads a database date string back into milliseconds; -1 if it is null or
	 * not such a string.
	 */
	public static long stringToTimestamp(String date) {
		if (date == null)
			return -1;
		try {
			return new SimpleDateFormat(DB_FORMAT).parse(date).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	/**
	 * Turns a database date string (any fraction of a second after it is ignored)
	 * into the common log format date, e.g. "2003-01-02 13:04:05" into
	 * "02/Jan/2003:13:04:05". A string that is not a database date is returned as is.
	 */
	public static String convertDate(String dbDate) {
		try {
			Date d = new SimpleDateFormat(DB_FORMAT).parse(dbDate);
			return new SimpleDateFormat(CLF_FORMAT, Locale.ENGLISH).format(d);
		} catch (ParseException e) {
			return dbDate;
		}
	}
}
