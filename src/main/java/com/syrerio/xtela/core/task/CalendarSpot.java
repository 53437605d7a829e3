package com.syrerio.xtela.core.task;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date and time of day (year, month 0-11, day of month, hour 0-23, minute,
 * second) as a schedule holds it. Schedules keep their dates in GMT, so
 * getForNow() gives the current GMT date and time.
 */
public class CalendarSpot {
	private int m_year;
	private int m_month;
	private int m_dom;
	private int m_hour;
	private int m_minute;
	private int m_second;

	public CalendarSpot(int year, int month, int dom, int hour, int minute, int second) {
		m_year = year;
		m_month = month;
		m_dom = dom;
		m_hour = hour;
		m_minute = minute;
		m_second = second;
	}

	public static CalendarSpot getForNow() {
		return getFor(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
	}

	/**
	 * The fields are taken as the calendar shows them in its own time zone.
	 */
	public static CalendarSpot getFor(Calendar cal) {
		return new CalendarSpot(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
								cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
								cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}

	public int getYear() {
		return m_year;
	}

	public int getMonth() {
		return m_month;
	}

	public int getDom() {
		return m_dom;
	}

	public int getHour() {
		return m_hour;
	}

	public int getMinute() {
		return m_minute;
	}

	public int getSecond() {
		return m_second;
	}
}
