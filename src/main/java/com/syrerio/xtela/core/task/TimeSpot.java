package com.syrerio.xtela.core.task;

/**
 * A time of day (hour 0-23, minute, second), written and read as "HH:MM:SS".
 */
public class TimeSpot {
	private int m_hour;
	private int m_minute;
	private int m_second;

	public TimeSpot(int hour, int minute, int second) {
		m_hour = hour;
		m_minute = minute;
		m_second = second;
	}

	/**
	 * @param time a time of day as "HH:MM:SS"; a malformed one throws
	 *             NumberFormatException or ArrayIndexOutOfBoundsException.
	 */
	public TimeSpot(String time) {
		String[] fields = time.trim().split(":");
		m_hour = Integer.parseInt(fields[0]);
		m_minute = Integer.parseInt(fields[1]);
		m_second = Integer.parseInt(fields[2]);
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

	public String toString() {
		return ((m_hour < 10) ? "0" : "") + m_hour + ":"
			+ ((m_minute < 10) ? "0" : "") + m_minute + ":"
			+ ((m_second < 10) ? "0" : "") + m_second;
	}
}
