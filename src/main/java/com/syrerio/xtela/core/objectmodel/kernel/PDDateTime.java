package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.Timestamp;
import java.util.Date;

/**
 *	Value of a TIMESTAMP column in the {"column", value, ...} lists of getFormatValues(). Date
 *	stamps are kept as strings in dbDateFormat; the value's toString() is that form plus a fraction
 *	of a second, e.g. "2003-01-02 13:04:05.0".
 */
public class PDDateTime {

	public static final String dbDateFormat = "yyyy-MM-dd HH:mm:ss";

	public static Timestamp toValue(Date date) {
		return new Timestamp(date.getTime());
	}

	/**
	 *	An empty stamp gives null (SQL NULL).
	 */
	public static Timestamp toValue(String dateStamp) {
		if (dateStamp == null || dateStamp.length() == 0)
			return null;
		return Timestamp.valueOf(dateStamp);
	}
}
