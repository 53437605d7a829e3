package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;

import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A task schedule in working form: the content of a TaskSchedule row as
 * spots, flags and numbers, and the arithmetic that turns it into run times.
 * <p>
 * A schedule starts now or at its start spot, and runs once, or repeats until
 * its end spot or forever. A repeating schedule is either continuous (a run
 * every number of inner units, counted from the first run) or days of week
 * (on each chosen day, runs from the run-day start time, every number of inner
 * units, up to the run-day end time; an end time not after the start time
 * closes the window on the next day). Spots and times are GMT wall-clock
 * values, as the schedule tables keep them.
 */
public class StandardTaskSchedule {
	/** Repeat types, as ScheduleBean shows them. */
	private static final int CONTINUOUS = 3;
	private static final int DAYSOFWEEK = 4;

	/** Inner units (1 seconds, 2 minutes, 3 hours) in seconds. */
	private static final int[] UNIT_SECONDS = {1, 60, 3600};
	private static final String[] UNIT_NAMES = {TaskSchedule.SECONDS, TaskSchedule.MINUTES, TaskSchedule.HOURS};

	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final long DAY = 24 * 3600 * 1000L;

	private boolean m_startNow = true;
	private CalendarSpot m_startCS;
	private boolean m_runOnce = true;
	private int m_repeatType = CONTINUOUS;
	private int m_innerNumUnits;
	private int m_innerUnit = 2;
	private TimeSpot m_runDayStartTime;
	private TimeSpot m_runDayEndTime;
	/** Index 0 is Sunday, 6 Saturday. */
	private boolean[] m_runOnDay = new boolean[7];
	private boolean m_runForever = true;
	private CalendarSpot m_endCS;

	/**
	 * A schedule that starts now, runs once and has no end.
	 */
	public StandardTaskSchedule() {
	}

	/**
	 * Reads the content of a TaskSchedule.
	 * @exception ParseException if its start or end date is not a "yyyy-MM-dd HH:mm:ss" date.
	 */
	public StandardTaskSchedule(TaskSchedule schedule)
	throws ParseException {
		m_startNow = (1 == schedule.getStartNow());
		m_runForever = (1 == schedule.getRunForever());
		m_startCS = toSpot(schedule.getStartDateTime());
		m_endCS = toSpot(schedule.getEndDateTime());
		m_runOnce = TaskSchedule.RUN_ONCE.equals(schedule.getSchedType());
		m_repeatType = TaskSchedule.REPEATING_DAYSOFWEEK.equals(schedule.getSchedType()) ? DAYSOFWEEK : CONTINUOUS;
		m_innerNumUnits = schedule.getNumInnerUnits();
		for (int i = 0; i < UNIT_NAMES.length; i++) {
			if (UNIT_NAMES[i].equals(schedule.getInnerUnitType())) {
				m_innerUnit = i + 1;
			}
		}
		m_runDayStartTime = toTimeSpot(schedule.getStartTime());
		m_runDayEndTime = toTimeSpot(schedule.getEndTime());
		int[] days = {schedule.getRunSun(), schedule.getRunMon(), schedule.getRunTue(), schedule.getRunWed(),
					  schedule.getRunThu(), schedule.getRunFri(), schedule.getRunSat()};
		for (int i = 0; i < 7; i++) {
			m_runOnDay[i] = (TaskSchedule.RUN_SET == days[i]);
		}
	}

	/**
	 * Writes the content of this schedule into a TaskSchedule (not persisted).
	 * @exception IllegalStateException if the schedule lacks the start spot it
	 *            starts at or the end spot it ends at.
	 */
	public void saveContent(TaskSchedule schedule) {
		if (!m_startNow && null == m_startCS) {
			throw new IllegalStateException("No start time for a schedule that doesn't start now");
		}
		if (!m_runForever && null == m_endCS) {
			throw new IllegalStateException("No end time for a schedule that doesn't run forever");
		}
		schedule.setStartNow(m_startNow ? 1 : 0);
		schedule.setStartDateTime(format(m_startCS));
		schedule.setRunForever(m_runForever ? 1 : 0);
		schedule.setEndDateTime(m_runForever ? null : format(m_endCS));
		if (m_runOnce) {
			schedule.setSchedType(TaskSchedule.RUN_ONCE);
		} else if (DAYSOFWEEK == m_repeatType) {
			schedule.setSchedType(TaskSchedule.REPEATING_DAYSOFWEEK);
		} else {
			schedule.setSchedType(TaskSchedule.REPEATING_CONTINUOUS);
		}
		schedule.setInnerUnitType(UNIT_NAMES[m_innerUnit - 1]);
		schedule.setNumInnerUnits(m_innerNumUnits);
		schedule.setStartTime((null == m_runDayStartTime) ? null : m_runDayStartTime.toString());
		schedule.setEndTime((null == m_runDayEndTime) ? null : m_runDayEndTime.toString());
		schedule.setRunSun(m_runOnDay[0] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
		schedule.setRunMon(m_runOnDay[1] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
		schedule.setRunTue(m_runOnDay[2] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
		schedule.setRunWed(m_runOnDay[3] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
		schedule.setRunThu(m_runOnDay[4] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
		schedule.setRunFri(m_runOnDay[5] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
		schedule.setRunSat(m_runOnDay[6] ? TaskSchedule.RUN_SET : TaskSchedule.RUN_NOTSET);
	}

	/**
	 * The time of the next run.
	 * @param now the current time.
	 * @param first the time of the first run, or null if there was no run yet.
	 * @return the first run time at or after now (which may lie before now for a
	 *         schedule that runs once), or after a run the next run time after
	 *         now; null if no run is left before the end of the schedule.
	 */
	public Date getNextTime(Date now, Date first) {
		Date next;
		if (m_runOnce) {
			next = (null == first) ? getStart(now) : null;
		} else if (DAYSOFWEEK == m_repeatType) {
			next = getNextDayTime(now, first);
		} else {
			next = getNextRepeatTime(now, first);
		}
		if (null != next && !m_runForever && next.after(toDate(m_endCS, GMT))) {
			return null;
		}
		return next;
	}

	/**
	 * Continuous: the runs lie every interval from the first run, which is the
	 * start. Without an interval there is only the first run.
	 */
	private Date getNextRepeatTime(Date now, Date first) {
		long base = (null == first) ? getStart(now).getTime() : first.getTime();
		long interval = getInterval();
		if (interval <= 0) {
			return (null == first) ? new Date(base) : null;
		}
		long from = getFrom(now, first);
		if (from <= base) {
			return new Date(base);
		}
		return new Date(base + ((from - base + interval - 1) / interval) * interval);
	}

	/**
	 * Days of week: the first run in a window of a chosen day, looking at the
	 * windows that began yesterday up to a week ahead.
	 */
	private Date getNextDayTime(Date now, Date first) {
		long from = Math.max(getFrom(now, first), getStart(now).getTime());
		long interval = getInterval();
		Calendar day = Calendar.getInstance(GMT);
		day.setTimeInMillis(from);
		day.add(Calendar.DATE, -1);
		for (int i = 0; i < 9; i++, day.add(Calendar.DATE, 1)) {
			if (!m_runOnDay[day.get(Calendar.DAY_OF_WEEK) - 1]) {
				continue;
			}
			long windowStart = timeOfDay(day, m_runDayStartTime);
			long windowEnd = windowStart;
			if (interval > 0 && null != m_runDayEndTime) {
				windowEnd = timeOfDay(day, m_runDayEndTime);
				if (windowEnd <= windowStart) {
					windowEnd += DAY;
				}
			}
			if (from <= windowStart) {
				return new Date(windowStart);
			}
			if (from <= windowEnd) {
				long next = windowStart + ((from - windowStart + interval - 1) / interval) * interval;
				if (next <= windowEnd) {
					return new Date(next);
				}
			}
		}
		return null;
	}

	/**
	 * The earliest time a run may have: now, or after a run the moment after now.
	 */
	private long getFrom(Date now, Date first) {
		return (null == first) ? now.getTime() : now.getTime() + 1;
	}

	private Date getStart(Date now) {
		return (m_startNow || null == m_startCS) ? now : toDate(m_startCS, GMT);
	}

	private long getInterval() {
		return m_innerNumUnits * UNIT_SECONDS[m_innerUnit - 1] * 1000L;
	}

	/** The given time of the given GMT day; midnight for no time. */
	private static long timeOfDay(Calendar day, TimeSpot time) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, (null == time) ? 0 : time.getHour());
		c.set(Calendar.MINUTE, (null == time) ? 0 : time.getMinute());
		c.set(Calendar.SECOND, (null == time) ? 0 : time.getSecond());
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private static Date toDate(CalendarSpot spot, TimeZone zone) {
		Calendar c = Calendar.getInstance(zone);
		c.clear();
		c.set(spot.getYear(), spot.getMonth(), spot.getDom(), spot.getHour(), spot.getMinute(), spot.getSecond());
		return c.getTime();
	}

	private static CalendarSpot toSpot(String date)
	throws ParseException {
		if (null == date) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		format.setTimeZone(GMT);
		Calendar c = Calendar.getInstance(GMT);
		c.setTime(format.parse(date));
		return CalendarSpot.getFor(c);
	}

	private static String format(CalendarSpot spot) {
		if (null == spot) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		format.setTimeZone(GMT);
		return format.format(toDate(spot, GMT));
	}

	private static TimeSpot toTimeSpot(String time) {
		return (null == time || time.trim().length() == 0) ? null : new TimeSpot(time);
	}

	public boolean isRunOnce() {
		return m_runOnce;
	}

	public void setRunOnce(boolean runOnce) {
		m_runOnce = runOnce;
	}

	public boolean isRunForever() {
		return m_runForever;
	}

	public void setRunForever(boolean runForever) {
		m_runForever = runForever;
	}

	public void setStartNow(boolean startNow) {
		m_startNow = startNow;
	}

	public CalendarSpot getStartCS() {
		return m_startCS;
	}

	public void setStartCS(CalendarSpot startCS) {
		m_startCS = startCS;
	}

	public CalendarSpot getEndCS() {
		return m_endCS;
	}

	public void setEndCS(CalendarSpot endCS) {
		m_endCS = endCS;
	}

	/**
	 * The end of the schedule as a Date whose local wall-clock time is the GMT
	 * end time: TaskController compares it with the current time shifted to GMT.
	 */
	public Date getEndDate() {
		return (null == m_endCS) ? null : toDate(m_endCS, TimeZone.getDefault());
	}

	public int getRepeatType() {
		return m_repeatType;
	}

	/**
	 * @param repeatType 3 continuous, 4 days of week.
	 */
	public void setRepeatType(int repeatType) {
		if (CONTINUOUS != repeatType && DAYSOFWEEK != repeatType) {
			throw new IllegalArgumentException("Unknown repeat type " + repeatType);
		}
		m_repeatType = repeatType;
	}

	public int getInnerNumUnits() {
		return m_innerNumUnits;
	}

	public void setInnerNumUnits(int innerNumUnits) {
		m_innerNumUnits = innerNumUnits;
	}

	public int getInnerUnit() {
		return m_innerUnit;
	}

	/**
	 * @param innerUnit 1 seconds, 2 minutes, 3 hours.
	 */
	public void setInnerUnit(int innerUnit) {
		if (innerUnit < 1 || innerUnit > UNIT_SECONDS.length) {
			throw new IllegalArgumentException("Unknown inner unit " + innerUnit);
		}
		m_innerUnit = innerUnit;
	}

	public TimeSpot getRunDayStartTime() {
		return m_runDayStartTime;
	}

	public void setRunDayStartTime(TimeSpot runDayStartTime) {
		m_runDayStartTime = runDayStartTime;
	}

	public TimeSpot getRunDayEndTime() {
		return m_runDayEndTime;
	}

	public void setRunDayEndTime(TimeSpot runDayEndTime) {
		m_runDayEndTime = runDayEndTime;
	}

	/**
	 * @param day 1 Sunday to 7 Saturday.
	 */
	public void setRunOnThisDay(int day, boolean run) {
		m_runOnDay[day - 1] = run;
	}

	public void display(PrintWriter pw) {
		String days = "";
		for (int i = 0; i < 7; i++) {
			days += m_runOnDay[i] ? "SMTWTFS".charAt(i) : '-';
		}
		pw.println("  start:    " + (m_startNow ? "now" : format(m_startCS) + " GMT"));
		pw.println("  end:      " + (m_runForever ? "never" : format(m_endCS) + " GMT"));
		if (m_runOnce) {
			pw.println("  runs:     once");
		} else {
			pw.println("  runs:     " + ((DAYSOFWEEK == m_repeatType) ? "days of week" : "continuous")
					   + ", every " + m_innerNumUnits + " " + UNIT_NAMES[m_innerUnit - 1]);
			if (DAYSOFWEEK == m_repeatType) {
				pw.println("  days:     " + days + " from " + m_runDayStartTime + " to " + m_runDayEndTime);
			}
		}
		pw.flush();
	}
}
