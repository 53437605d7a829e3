/*
 * Holds one task schedule row and moves it to and from the database through
 * TaskSchedule_DBManager. The flag m_exists_indb picks the statement persist uses: sync and load
 * set it after reading a row, persist sets it after the first insert, and delete clears it, so the
 * next persist inserts again. load reads nineteen columns by position and returns the last index
 * read, and getAllTaskSchedules builds one object per row with it. Null start and end date-times
 * stay null, while null names, descriptions and type strings become empty strings.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * The schedule of a task, as stored in TASKSCHEDULE; core.task.StandardTaskSchedule turns it into
 * run times. Start and end date-times are GMT "yyyy-MM-dd HH:mm:ss" strings (null when not set),
 * the run-day start and end times "HH:MM:SS" strings, the flags 1 (set) or 0. It is Serializable
 * because it travels with its task to the endpoint.
 */
public class TaskSchedule implements PersistentObject, Serializable {

	/** Schedule types: one run, runs every number of inner units, runs on days of the week. */
	public static final String RUN_ONCE = "RUN_ONCE";
	public static final String REPEATING_CONTINUOUS = "REPEATING_CONTINUOUS";
	public static final String REPEATING_DAYSOFWEEK = "REPEATING_DAYSOFWEEK";

	/** Inner unit types. */
	public static final String SECONDS = "SECONDS";
	public static final String MINUTES = "MINUTES";
	public static final String HOURS = "HOURS";

	/** Values of the run-on-day flags. */
	public static final int RUN_SET = 1;
	public static final int RUN_NOTSET = 0;

	private String m_scheduleID;
	private String m_name;
	private String m_descr;
	/**
	 * Holds 1 or 0; a new object starts at 0 until the value is set or loaded.
	 */
	private int m_startNow;
	private int m_runForever;
	/**
	 * Null until set or loaded; load keeps a null column as null rather than an empty string.
	 */
	private String m_startDateTime;
	private String m_endDateTime;
	private String m_innerUnitType;
	/**
	 * How many inner units of m_innerUnitType lie between runs; 0 on a new object.
	 */
	private int m_numInnerUnits;
	private String m_schedType;
	/**
	 * Like m_endTime, read as stored with no null-to-empty mapping, so it can be null after load.
	 */
	private String m_startTime;
	private String m_endTime;
	/**
	 * Seven run-on-day flags, each RUN_SET or RUN_NOTSET, and each 0 on a new object.
	 */
	private int m_runSun;
	private int m_runMon;
	private int m_runTue;
	private int m_runWed;
	private int m_runThu;
	private int m_runFri;
	private int m_runSat;
	/**
	 * Decides whether persist inserts a new row (false) or updates the existing one (true).
	 */
	private boolean m_exists_indb;

	public TaskSchedule() {
		// Starts with an empty schedule ID; persist then stores the ID returned by
		// persistTaskSchedule.
		this("");
	}

	public TaskSchedule(String scheduleID) {
		// Only the four string fields get empty values; the date-time and time strings stay null
		// and every int stays 0.
		m_scheduleID = scheduleID;
		m_name = "";
		m_descr = "";
		m_innerUnitType = "";
		m_schedType = "";
		m_exists_indb = false;
	}

	public String getScheduleID() {
		return m_scheduleID;
	}

	public void setScheduleID(String scheduleID) {
		m_scheduleID = scheduleID;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getDescr() {
		return m_descr;
	}

	public int getStartNow() {
		return m_startNow;
	}

	public void setStartNow(int startNow) {
		m_startNow = startNow;
	}

	public int getRunForever() {
		return m_runForever;
	}

	public void setRunForever(int runForever) {
		m_runForever = runForever;
	}

	public String getStartDateTime() {
		return m_startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		m_startDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return m_endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		m_endDateTime = endDateTime;
	}

	public String getInnerUnitType() {
		return m_innerUnitType;
	}

	public void setInnerUnitType(String innerUnitType) {
		m_innerUnitType = innerUnitType;
	}

	public int getNumInnerUnits() {
		return m_numInnerUnits;
	}

	public void setNumInnerUnits(int numInnerUnits) {
		m_numInnerUnits = numInnerUnits;
	}

	public String getSchedType() {
		return m_schedType;
	}

	public void setSchedType(String schedType) {
		m_schedType = schedType;
	}

	public String getStartTime() {
		return m_startTime;
	}

	public void setStartTime(String startTime) {
		m_startTime = startTime;
	}

	public String getEndTime() {
		return m_endTime;
	}

	public void setEndTime(String endTime) {
		m_endTime = endTime;
	}

	public int getRunSun() {
		return m_runSun;
	}

	public void setRunSun(int run) {
		m_runSun = run;
	}

	public int getRunMon() {
		return m_runMon;
	}

	public void setRunMon(int run) {
		m_runMon = run;
	}

	public int getRunTue() {
		return m_runTue;
	}

	public void setRunTue(int run) {
		m_runTue = run;
	}

	public int getRunWed() {
		return m_runWed;
	}

	public void setRunWed(int run) {
		m_runWed = run;
	}

	public int getRunThu() {
		return m_runThu;
	}

	public void setRunThu(int run) {
		m_runThu = run;
	}

	public int getRunFri() {
		return m_runFri;
	}

	public void setRunFri(int run) {
		m_runFri = run;
	}

	public int getRunSat() {
		return m_runSat;
	}

	public void setRunSat(int run) {
		m_runSat = run;
	}

	/**
	 * Setting true makes the next persist update the row with m_scheduleID; false makes it insert.
	 */
	public void set_exists_indb(boolean flag) {
		m_exists_indb = flag;
	}

	public boolean sync()
	throws DBSyncException, DBNoSuchElementException {
		// The read returns the row by ID; an empty result means no such schedule and throws before
		// load touches any field.
		ResultSet rset = TaskSchedule_DBManager.instance().readTaskSchedule(m_scheduleID);
		try {
			if (!rset.next()) {
				throw new DBNoSuchElementException("No TaskSchedule with scheduleID = " + m_scheduleID);
			}
			// Only the first row is loaded; load replaces every field, including m_scheduleID,
			// with the column values.
			load(rset);
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				rset.close();
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		// Reached only after a row was found and loaded.
		m_exists_indb = true;
		return true;
	}

	public void persist()
	throws DBPersistException {
		if (m_exists_indb) {
			// Update path: the row keyed by m_scheduleID is rewritten with all nineteen values.
			TaskSchedule_DBManager.instance().updateTaskSchedule(m_scheduleID, m_name, m_descr,
					m_startNow, m_runForever, m_startDateTime, m_endDateTime, m_innerUnitType,
					m_numInnerUnits, m_schedType, m_startTime, m_endTime, m_runSun, m_runMon,
					m_runTue, m_runWed, m_runThu, m_runFri, m_runSat);
		} else {
			// Insert path: the ID returned by persistTaskSchedule replaces m_scheduleID, so a
			// schedule created with "" gets the ID it was stored under.
			m_scheduleID = TaskSchedule_DBManager.instance().persistTaskSchedule(m_scheduleID, m_name,
					m_descr, m_startNow, m_runForever, m_startDateTime, m_endDateTime, m_innerUnitType,
					m_numInnerUnits, m_schedType, m_startTime, m_endTime, m_runSun, m_runMon,
					m_runTue, m_runWed, m_runThu, m_runFri, m_runSat);
			// After the insert, a second persist updates this row instead of inserting another.
			m_exists_indb = true;
		}
	}

	public void delete()
	throws DBDeleteException {
		TaskSchedule_DBManager.instance().deleteTaskSchedule(m_scheduleID);
		// Cleared so that persisting this object again inserts a new row.
		m_exists_indb = false;
	}

	/**
	 * Reads the columns in the order SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, STARTDATETIME,
	 * ENDDATETIME, INNERUNITTYPE, NUMINNERUNITS, SCHEDTYPE, STARTTIME, ENDTIME, RUNSUN to RUNSAT.
	 */
	public int load(ResultSet rset)
	throws SQLException {
		// Pre-increment makes the first column 1, as JDBC counts from 1, and leaves index at the
		// last column read.
		int index = 0;
		m_scheduleID = rset.getString(++index);
		m_name = notNull(rset.getString(++index));
		m_descr = notNull(rset.getString(++index));
		m_startNow = rset.getInt(++index);
		m_runForever = rset.getInt(++index);
		// A null stamp stays null; a set one becomes a string in the form of
		// PDDateTime.dbDateFormat.
		m_startDateTime = format(rset.getTimestamp(++index));
		m_endDateTime = format(rset.getTimestamp(++index));
		m_innerUnitType = notNull(rset.getString(++index));
		m_numInnerUnits = rset.getInt(++index);
		m_schedType = notNull(rset.getString(++index));
		// These are not passed through notNull, so they can be null.
		m_startTime = rset.getString(++index);
		m_endTime = rset.getString(++index);
		m_runSun = rset.getInt(++index);
		m_runMon = rset.getInt(++index);
		m_runTue = rset.getInt(++index);
		m_runWed = rset.getInt(++index);
		m_runThu = rset.getInt(++index);
		m_runFri = rset.getInt(++index);
		m_runSat = rset.getInt(++index);
		m_exists_indb = true;
		// Returns 19, the number of columns read, so a caller reading a wider row can continue at
		// index 20.
		return index;
	}

	public static Vector getAllTaskSchedules()
	throws DBSyncException, DBNoSuchElementException {
		Vector schedules = new Vector();
		ResultSet rset = TaskSchedule_DBManager.instance().readAllTaskSchedules();
		try {
			while (rset.next()) {
				// A fresh object per row; load marks each one as stored.
				TaskSchedule schedule = new TaskSchedule();
				schedule.load(rset);
				schedules.addElement(schedule);
			}
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		} finally {
			try {
				rset.close();
			} catch (SQLException sqle) {
				throw new DBSyncException(sqle.getMessage());
			}
		}
		return schedules;
	}

	private static String notNull(String value) {
		// Keeps the text fields loaded from the database non-null for callers.
		return (value == null) ? "" : value;
	}

	/** The stored wall-clock time as it was written: the stamps are kept without a zone. */
	private static String format(Timestamp stamp) {
		// Makes a new SimpleDateFormat per call, so no formatter instance is shared between calls
		// or threads; a null stamp gives null.
		return (stamp == null) ? null : new SimpleDateFormat(PDDateTime.dbDateFormat).format(stamp);
	}
}
