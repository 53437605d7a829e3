/*
 * Builds the SQL for task schedules on TASKSCHEDULE and passes it, with its values, to the query,
 * write and remove methods inherited from DBManager. Reads return the raw ResultSet in COLUMNS
 * order, and callers index it by position. Inserts take the given id or draw one from a sequence.
 * Updates also stamp the task map rows of every task that uses the schedule.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;

import java.sql.ResultSet;

/**
 * SQL of TaskSchedule on the TASKSCHEDULE table. Rows are read in the column order of
 * TaskSchedule.load(); the schedules are kept in GMT.
 */
public class TaskSchedule_DBManager extends DBManager {

	/**
	 * The SELECTs and the INSERT share this list, so adding or moving a column shifts the position
	 * every reader uses, and the INSERT needs one more placeholder.
	 */
	private static final String COLUMNS = "SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, STARTDATETIME, "
			+ "ENDDATETIME, INNERUNITTYPE, NUMINNERUNITS, SCHEDTYPE, STARTTIME, ENDTIME, RUNSUN, RUNMON, "
			+ "RUNTUE, RUNWED, RUNTHU, RUNFRI, RUNSAT";

	/**
	 * Built once when the class loads; every caller of instance() gets this same object.
	 */
	private static TaskSchedule_DBManager theInstance = new TaskSchedule_DBManager();

	public static TaskSchedule_DBManager instance() {
		return theInstance;
	}

	public ResultSet readTaskSchedule(String scheduleID) throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASKSCHEDULE WHERE SCHEDULEID = ?", new Object[] { scheduleID });
	}

	/**
	 * With no WHERE and no ORDER BY, every schedule comes back in whatever order the database
	 * returns.
	 */
	public ResultSet readAllTaskSchedules() throws DBSyncException {
		return query("SELECT " + COLUMNS + " FROM TASKSCHEDULE", new Object[0]);
	}

	/**
	 * Inserts the schedule; an empty id is replaced by the next value of the "scheduleID"
	 * sequence. Returns the id of the row.
	 */
	public String persistTaskSchedule(String scheduleID, String name, String descr, int startNow,
			int runForever, String startDateTime, String endDateTime, String innerUnitType,
			int numInnerUnits, String schedType, String startTime, String endTime, int runSun,
			int runMon, int runTue, int runWed, int runThu, int runFri, int runSat)
			throws DBPersistException {
		// A null id throws NullPointerException here. Only the exact empty string draws a sequence
		// id; any other value is inserted as given.
		if (scheduleID.equals(""))
			scheduleID = Sequence.nextvalStr("scheduleID");
		// Nineteen placeholders fill the nineteen COLUMNS, and TIMEZONE takes the literal 'GMT',
		// making twenty columns. Both date strings pass through PDDateTime.toValue before binding.
		write("INSERT INTO TASKSCHEDULE (" + COLUMNS + ", TIMEZONE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, 'GMT')",
				new Object[] { scheduleID, name, descr, startNow, runForever, PDDateTime.toValue(startDateTime),
						PDDateTime.toValue(endDateTime), innerUnitType, numInnerUnits, schedType, startTime,
						endTime, runSun, runMon, runTue, runWed, runThu, runFri, runSat });
		return scheduleID;
	}

	public void updateTaskSchedule(String scheduleID, String name, String descr, int startNow,
			int runForever, String startDateTime, String endDateTime, String innerUnitType,
			int numInnerUnits, String schedType, String startTime, String endTime, int runSun,
			int runMon, int runTue, int runWed, int runThu, int runFri, int runSat)
			throws DBPersistException {
		// Every column but SCHEDULEID is rewritten, and TIMEZONE keeps its inserted value. The id
		// comes last in the array to fill the WHERE placeholder.
		write("UPDATE TASKSCHEDULE SET NAME = ?, DESCR = ?, STARTNOW = ?, RUNFOREVER = ?, STARTDATETIME = ?, "
				+ "ENDDATETIME = ?, INNERUNITTYPE = ?, NUMINNERUNITS = ?, SCHEDTYPE = ?, STARTTIME = ?, "
				+ "ENDTIME = ?, RUNSUN = ?, RUNMON = ?, RUNTUE = ?, RUNWED = ?, RUNTHU = ?, RUNFRI = ?, "
				+ "RUNSAT = ? WHERE SCHEDULEID = ?",
				new Object[] { name, descr, startNow, runForever, PDDateTime.toValue(startDateTime),
						PDDateTime.toValue(endDateTime), innerUnitType, numInnerUnits, schedType, startTime,
						endTime, runSun, runMon, runTue, runWed, runThu, runFri, runSat, scheduleID });
		// a new modification time on the tasks of the schedule, so that their endpoints fetch them again
		write("UPDATE TASKMAP SET MODTIME = ? WHERE TASKID IN (SELECT UUID FROM TASK WHERE TASKSCHEDULEID = ?)",
				new Object[] { System.currentTimeMillis(), scheduleID });
	}

	/**
	 * Only the schedule row is removed; TASK rows naming it in TASKSCHEDULEID, and their map rows,
	 * are left as they are.
	 */
	public void deleteTaskSchedule(String scheduleID) throws DBDeleteException {
		remove("DELETE FROM TASKSCHEDULE WHERE SCHEDULEID = ?", new Object[] { scheduleID });
	}
}
