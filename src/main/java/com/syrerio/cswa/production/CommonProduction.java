package com.syrerio.cswa.production;

import com.syrerio.cswa.connection.DBConnectionProxy;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Fills the dimensions the EAA, crawler and STM facts share - TDTASK, TDTASKSCHEDULE and
 * TDENDPOINT - from their staging tables, one row per id not yet present. The subclasses close the
 * statements.
 */
public class CommonProduction {

	protected PreparedStatement insertTDTask;
	protected PreparedStatement insertTDEndPoint;
	protected PreparedStatement insertTDTaskSchedule;

	private String task =
		"INSERT INTO TDTASK "
	  + "SELECT "
	  + "	1, "
	  + "	TASKID, "
	  + "	MIN(TASKNAME), "
	  + "	MIN(TASKTYPE), "
	  + "	MIN(ENDPOINTID), "
	  + "	MIN(TASKSCHEDULEID), "
	  + "	MIN(TASKPARAMETERSID), "
	  + "	MIN(TASKCONSTRAINTSID), "
	  + "	MIN(DWCREATEDATE) "
	  + "FROM "
	  + "	TSTASK STASK "
	  + "WHERE NOT EXISTS( "
	  + "	SELECT 1 FROM TDTASK TASK "
	  + "	WHERE TASK.TASKID = STASK.TASKID "
	  + ") GROUP BY TASKID";

	private String schedule =
		"INSERT INTO TDTASKSCHEDULE "
	  + "SELECT "
	  + "	1, "
	  + "	SCHEDULEID, "
	  + "	MIN(SCHEDULENAME), "
	  + "	MIN(SCHEDULEDESCR), "
	  + "	MIN(DWCREATEDATE) "
	  + "FROM "
	  + "	TSTASKSCHEDULE SSCHED "
	  + "WHERE NOT EXISTS( "
	  + "	SELECT 1 FROM TDTASKSCHEDULE TSCHED "
	  + "	WHERE TSCHED.SCHEDULEID = SSCHED.SCHEDULEID "
	  + ") GROUP BY SCHEDULEID";

	private String endpoint =
		"INSERT INTO TDENDPOINT "
	  + "SELECT "
	  + "	1, "
	  + "	ENDPOINTID, "
	  + "	MIN(ENDPOINTNAME), "
	  + "	MIN(IPADDRESS), "
	  + "	MIN(GMTOFFSET), "
	  + "	MIN(DWCREATEDATE) "
	  + "FROM "
	  + "	TSENDPOINT SEP "
	  + "WHERE NOT EXISTS( "
	  + "	SELECT 1 FROM TDENDPOINT EP "
	  + "	WHERE EP.ENDPOINTID = SEP.ENDPOINTID "
	  + ") GROUP BY ENDPOINTID";

	public CommonProduction(DBConnectionProxy connection) throws SQLException {
		insertTDTask = connection.prepareStatement(task);
		insertTDTaskSchedule = connection.prepareStatement(schedule);
		insertTDEndPoint = connection.prepareStatement(endpoint);
	}

	/**
	 * @return int the number of tasks added to TDTASK
	 */
	public int insertTask() throws SQLException {
		return insertTDTask.executeUpdate();
	}

	/**
	 * @return int the number of schedules added to TDTASKSCHEDULE
	 */
	public int insertTaskSchedule() throws SQLException {
		return insertTDTaskSchedule.executeUpdate();
	}

	/**
	 * @return int the number of endpoints added to TDENDPOINT
	 */
	public int insertEndPoint() throws SQLException {
		return insertTDEndPoint.executeUpdate();
	}
}
