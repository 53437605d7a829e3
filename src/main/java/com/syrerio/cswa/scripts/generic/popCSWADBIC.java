/*
 * Builds the TDDATE and TDTIME rows in memory, one Object array per row, and inserts each set
 * through DBInstallComp's parameterized install, returning the sum of the two results.
 */
package com.syrerio.cswa.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Calendar;
import java.util.ResourceBundle;

/**
 * Install step of the warehouse that fills the calendar dimensions the facts join: TDDATE with
 * every day from 1995 to 2037, TDTIME with every second of a day. Rows are numbered from 1.
 */
public class popCSWADBIC extends DBInstallComp
{
	public popCSWADBIC()
	{
		name = "popCSWADBIC";
		level = 20;
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		Calendar c = Calendar.getInstance();
		// clear() leaves hour, minute and second unset, so each date value falls at local
		// midnight.
		c.clear();
		c.set(1995, Calendar.JANUARY, 1);
		Calendar end = Calendar.getInstance();
		end.clear();
		end.set(2038, Calendar.JANUARY, 1);
		// Dividing the milliseconds by one day and rounding absorbs daylight-saving days of 23 or
		// 25 hours; 43 years with 11 leap days give 43 × 365 + 11 = 15706 rows.
		int days = (int) Math.round((end.getTimeInMillis() - c.getTimeInMillis()) / 86400000.0);
		Object[][] dates = new Object[days][];
		for (int i = 0; i < days; i++)
		{
			// The columns are the row number, the date, the year, the month made 1-based from
			// Calendar's 0-based months, the day of month, and Calendar's day of week (1 for
			// Sunday to 7 for Saturday).
			dates[i] = new Object[] { Integer.valueOf(i + 1), new Date(c.getTimeInMillis()), Integer.valueOf(c.get(Calendar.YEAR)),
					Integer.valueOf(c.get(Calendar.MONTH) + 1), Integer.valueOf(c.get(Calendar.DAY_OF_MONTH)),
					Integer.valueOf(c.get(Calendar.DAY_OF_WEEK)) };
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		Object[][] times = new Object[86400][];
		// i counts seconds since midnight: i = 3661 gives row number 3662, time 1:1:1, hour 1 and
		// minute 1; the last row, i = 86399, gives 23:59:59.
		for (int i = 0; i < 86400; i++)
			times[i] = new Object[] { Integer.valueOf(i + 1), Time.valueOf((i / 3600) + ":" + (i / 60 % 60) + ":" + (i % 60)),
					Integer.valueOf(i / 3600), Integer.valueOf(i / 60 % 60) };
		return install(conn, " INSERT INTO TDDATE VALUES (?, ?, ?, ?, ?, ?)", dates)
				+ install(conn, " INSERT INTO TDTIME VALUES (?, ?, ?, ?)", times);
	}
}
