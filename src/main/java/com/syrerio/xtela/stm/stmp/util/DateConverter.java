package com.syrerio.xtela.stm.stmp.util;

import com.ibm.logging.TraceLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns date texts of one SimpleDateFormat pattern (English day and month names) into
 * timestamps.
 */
public class DateConverter {

	private static final String CLASS_NAME = "DateConverter";

	private SimpleDateFormat format;
	private TraceLogger trcLogger;

	public DateConverter(String pattern, TraceLogger trcLogger) {
		this.trcLogger = trcLogger;
		format = new SimpleDateFormat(pattern, Locale.ENGLISH);
	}

	/**
	 * @return the time in milliseconds since 1970, or -1 when the text does not fit the pattern
	 */
	public synchronized long stringToTimestamp(String date) {
		try {
			return format.parse(date).getTime();
		} catch (ParseException e) {
			if (trcLogger.isLogging)
				trcLogger.text(1024L, CLASS_NAME, "stringToTimestamp", "Date => " + date + " does not match pattern => " + format.toPattern());
			return -1;
		}
	}
}
