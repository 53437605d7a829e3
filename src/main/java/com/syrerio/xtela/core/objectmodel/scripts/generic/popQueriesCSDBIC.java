package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Install step that stores in QDATA (QVERSION, QNAME, QBODY) the named queries that read the core
 * objects, each selecting the columns in the order the object's load() reads them: a task (13
 * columns, plus the endpoint's task attributes as column 14), the endpoints of a task (16 columns,
 * the task attributes as column 17), an endpoint, a user and a task status (TASKMAP).
 */
public class popQueriesCSDBIC extends DBInstallComp
{
	private static final String TASK_COLUMNS = "T.UUID, T.NAME, T.TYPE, T.DESCRIPTION, T.CREATOR, "
			+ "T.CREATIONTIMESTAMP, T.TASKCONSTRAINTSID, T.TASKPARAMETERSID, T.TASKSCHEDULEID, "
			+ "T.ENDPOINTID, T.STATE, T.PRIORITYLISTID, T.REPORTTYPE";

	private static final String ENDPOINT_COLUMNS = "E.UUID, E.NAME, E.DESCRIPTION, E.ADMINDOMAINNAME, "
			+ "E.IPADDRESS, E.OWNER_USERID, E.OWNER_MGMTSRVID, E.PASSWORD, E.CERTIFICATEID, E.CREATOR, "
			+ "E.CREATIONTIMESTAMP, E.FEATURES, E.APPDATA, E.STATE, E.GMTOFFSET, E.VERSION";

	private static Object queries[][] =
	{
		{ "1", "readTask", "SELECT " + TASK_COLUMNS + " FROM TASK T WHERE T.UUID = ?" },
		{ "1", "readAttributedTask", "SELECT " + TASK_COLUMNS + ", M.ATTRIBUTES FROM TASK T, TASKMAP M "
				+ "WHERE T.UUID = ? AND M.TASKID = T.UUID AND M.ENDPOINTID = ?" },
		{ "1", "findEndpointsByTaskID", "SELECT " + ENDPOINT_COLUMNS + ", M.ATTRIBUTES FROM ENDPOINT E, "
				+ "TASKMAP M WHERE M.TASKID = ? AND E.UUID = M.ENDPOINTID" },
		{ "1", "readEndPoint", "SELECT " + ENDPOINT_COLUMNS + " FROM ENDPOINT E WHERE E.UUID = ?" },
		{ "1", "readUser", "SELECT USERID, MGMTSRVID, USERNAME, DESCR, PASSWORD, CERTIFICATEID, "
				+ "TIMEZONEID, USEDST FROM USERTABLE WHERE USERID = ? AND MGMTSRVID = ?" },
		{ "1", "readTaskStatus", "SELECT TASKID, ENDPOINTID, STATE, ATTRIBUTES, MODTIME FROM TASKMAP "
				+ "WHERE TASKID = ? AND ENDPOINTID = ?" }
	};

	public popQueriesCSDBIC()
	{
		name = "popQueriesCSDBIC";
		level = 40;
		// Every query row is needed; a failing one ends the install.
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		return install(conn, "INSERT INTO QDATA (QVERSION, QNAME, QBODY) VALUES (?, ?, ?)", queries);
	}
}
