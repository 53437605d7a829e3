package com.syrerio.report.wcm.util;

import com.syrerio.report.common.ReportException;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for report time windows
 */
public class DateUtility {
    /**
     * Gates every debug() print to standard output.
     */
    static public boolean debug = false;
	
	/**
	 * Sets the number of minutes that will constitute a real-time
	 * report window. Used in determining how far back in time to
	 * retrieve data for
	 */
	static public int REALTIMEREPORTWINDOW = 120;
	/**
	 * Computed once, at class initialisation: 120 * 60 = 7200. Reassigning REALTIMEREPORTWINDOW
	 * later does not update this value, so getQRSsize keeps using the original 7200.
	 */
	static public long NUMSECS_IN_WINDOW = REALTIMEREPORTWINDOW * 60;

    /**
     * The method will produce a time representing noon 2 days before
	 * the value passed in.
     */
    static public long getDailyMinMillis(Calendar aEndDate) {
        // copy the end date to use as a starting point
        Calendar startDate = (Calendar) aEndDate.clone();

        // Two days back, then noon. Example: Wednesday 15:30 gives Monday 12:00:00.000 in the
        // calendar's own time zone. The clone keeps the caller's Calendar unchanged.
        startDate.add(Calendar.DATE, -2);
        // Each clear() is followed by a set(), so the set() value is the one that counts.
        startDate.clear(Calendar.HOUR_OF_DAY);
        startDate.set(Calendar.HOUR_OF_DAY, 12);
        startDate.clear(Calendar.MINUTE);
        startDate.set(Calendar.MINUTE, 0);
        startDate.clear(Calendar.SECOND);
        startDate.set(Calendar.SECOND, 0);
        startDate.clear(Calendar.MILLISECOND);
        startDate.set(Calendar.MILLISECOND, 0);
        // the time that we want to go back to.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL );
        debug("Daily Minimum Value: "+dateFormat.format(startDate.getTime()));
        // Milliseconds since the epoch.
        return startDate.getTime().getTime();
    }
    
    /**
     * Same as getDailyMinMillis but eight days back. Example: Wednesday 15:30 gives the previous
     * week's Tuesday at 12:00:00.000.
     */
    static public long getWeeklyMinMillis(Calendar aEndDate) {
        // copy the end date to use as a starting point
        Calendar startDate = (Calendar) aEndDate.clone();

        startDate.add(Calendar.DATE, -8);
        startDate.clear(Calendar.HOUR_OF_DAY);
        startDate.set(Calendar.HOUR_OF_DAY, 12);
        startDate.clear(Calendar.MINUTE);
        startDate.set(Calendar.MINUTE, 0);
        startDate.clear(Calendar.SECOND);
        startDate.set(Calendar.SECOND, 0);
        startDate.clear(Calendar.MILLISECOND);
        startDate.set(Calendar.MILLISECOND, 0);
        // the time that we want to go back to.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL );
        debug("Weekly Minimum Value: "+dateFormat.format(startDate.getTime()));
        return startDate.getTime().getTime();
    }

    static public long getMonthlyMinMillis(Calendar aEndDate) {
        // copy the end date to use as a starting point
        Calendar startDate = (Calendar) aEndDate.clone();

        // The month step clamps the day of month first, then one more day is taken off. Example:
        // the 31st, with a 30-day prior month, becomes the 30th, then the 29th, at noon.
        startDate.add(Calendar.MONTH, -1);
        startDate.add(Calendar.DATE, -1);
        startDate.clear(Calendar.HOUR_OF_DAY);
        startDate.set(Calendar.HOUR_OF_DAY, 12);
        startDate.clear(Calendar.MINUTE);
        startDate.set(Calendar.MINUTE, 0);
        startDate.clear(Calendar.SECOND);
        startDate.set(Calendar.SECOND, 0);
        startDate.clear(Calendar.MILLISECOND);
        startDate.set(Calendar.MILLISECOND, 0);
        // the time that we want to go back to.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL );
        debug("Monthly Minimum Value: "+dateFormat.format(startDate.getTime()));
        return startDate.getTime().getTime();
    }

    /**
     * Noon of the end date's own day. This can be later than aEndDate itself, for example 09:00
     * gives 12:00 on the same day.
     */
    static public long getMaxMillis(Calendar aEndDate) {
        // copy the end date to use as a starting point
        Calendar startDate = (Calendar) aEndDate.clone();

        startDate.clear(Calendar.HOUR_OF_DAY);
        startDate.set(Calendar.HOUR_OF_DAY, 12);
        startDate.clear(Calendar.MINUTE);
        startDate.set(Calendar.MINUTE, 0);
        startDate.clear(Calendar.SECOND);
        startDate.set(Calendar.SECOND, 0);
        startDate.clear(Calendar.MILLISECOND);
        startDate.set(Calendar.MILLISECOND, 0);
        // the time that we want to go back to.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL );
        debug("Maximum Value "+dateFormat.format(startDate.getTime()));
        return startDate.getTime().getTime();
    }

	/**
	 * This method determines
	 * (based on the unit of time specified, and the number of units to be
	 * included) the total number of secondes between groupings, and then
	 * determines how many of that size group a report window will hold.
	 *
	 * @param periodType The unit of time that makes up each grouping in the report
	 * @param periodLength The number of periodType units that make up 
	 *        each grouping
	 * @returns the quantified result
	 */
    static public int getQRSsize(String periodType, int periodLength)
		throws ReportException
	{
		// A zero length is rejected, which keeps the division below from dividing by zero.
		// Negative lengths are not rejected here.
		if( null == periodType || periodType.equals("") || 0 == periodLength )
		{
			throw new ReportException(
				"DateUtility.getQRSsize(): invalid innerUnitType: '" + 
				periodType + "' and/or numInnerUnits: " + periodLength);
		}

		long numSecsPerPeriod;
		if( periodType.equals(TaskSchedule.SECONDS) )
		{
			numSecsPerPeriod = periodLength;
		}
		else if( periodType.equals(TaskSchedule.MINUTES) )
		{
			numSecsPerPeriod = periodLength * 60;
		}
		else if( periodType.equals(TaskSchedule.HOURS) )
		{
			numSecsPerPeriod = periodLength * 3600;
		}
		else
		{
			throw new ReportException(
				"DateUtility: got unknown inner unit type: " + periodType);
		}
		
		// Integer division truncates. Example: MINUTES with length 5 is 300 s, and 7200 / 300 =
		// 24. HOURS with length 3 is 10800 s, which gives 0.
		return (int)(NUMSECS_IN_WINDOW / numSecsPerPeriod); 
	}

	/**
	 * Produce a Date object representing REALTIMEREPORTWINDOW minutes
	 * before the value passed in
	 *
	 * @param aEndDate A Calendar object representing "the end date", usually
	 *		  *now*
	 * @returns a Date object representing the start of the window
	 */
    static public Date getStartWindowDate(Calendar aEndDate)
	{
		// Reads REALTIMEREPORTWINDOW at call time, unlike NUMSECS_IN_WINDOW.
		return getStartWindowDate(aEndDate, REALTIMEREPORTWINDOW);
	}

	/**
	 * Returns the date minus the number of minutes specified 
	 *
	 * @param aEndDate A Calendar object representing "the end date", usually
	 *		  *now*
	 * @param window The number of minutes that will constitute a real-time
	 * 		  report window. Used in determining how far back in time to
	 * 		  retrieve data for
	 * @returns a Date object representing the start of the window
	 */
    static public Date getStartWindowDate(Calendar aEndDate, int window)
	{
        // copy the end date to use as a starting point
        Calendar startDate = (Calendar) aEndDate.clone();

        debug("endDate="+startDate.getTime().toString());

        // Calendar.add rolls across day and month boundaries. Example: 120 minutes before 01:00 is
        // 23:00 the previous day.
        startDate.add(Calendar.MINUTE, -window);
        debug("beginDate="+startDate.getTime().toString());

        return startDate.getTime();
    }

	/**
	 * Debug output
	 */
	public static void debug( String message )
	{
        if( debug )
        {
            System.out.println("[DateUtility] " + message);
        }
	}
}
