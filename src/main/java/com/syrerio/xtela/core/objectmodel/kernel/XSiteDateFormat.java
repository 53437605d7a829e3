package com.syrerio.xtela.core.objectmodel.kernel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *	Formats dates as the date strings kept in the database (PDDateTime.dbDateFormat), the form
 *	core.util.DateUtility.stringToTimestamp reads back.
 */
public class XSiteDateFormat {

	public static String format(Date date) {
		return new SimpleDateFormat(PDDateTime.dbDateFormat).format(date);
	}
}
