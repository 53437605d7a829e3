package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.ResourceBundle;

/**
 * Install step that seeds the core tables with what the server and the console need to start: the
 * id counters, the local management server (reached on this machine), the users admin and install,
 * the system tasks 1 to 4 (CSWI data retrieval and stage to production) and 10 (historical
 * reports) with their schedules 1, 2 and 10 and the log descriptors of the CSWI tasks, the built-in
 * actions 101 to 104 and the default event priority list 0. The statements are the same for every
 * database; the values go in as parameters.
 */
public class popCoreDBIC extends DBInstallComp
{
	/** Id of the local management server; users, roles and permissions refer to it. */
	public static final String MGMTSRVID = "1";

	/** Counters of Sequence; the next value drawn is one more. action_ID follows the seeded actions. */
	private static Object sequences[][] =
	{
		{ "taskid", 100 }, { "taskparametersid", 100 }, { "taskconstraintsid", 100 },
		{ "taskscheduleid", 100 }, { "scheduleID", 100 }, { "tasksessionid", 100 },
		{ "endpointid", 100 }, { "collectionid", 100 }, { "certificateid", 100 },
		{ "realmid", 100 }, { "roleid", 100 }, { "userid", 100 }, { "collectionID", 100 },
		{ "logID", 100 }, { "epl_ID", 0 }, { "StmTransConstraintsid", 100 }, { "action_ID", 104 }
	};

	/** LOCAL_FOREIGN_FLAG 1 marks the local server; MGMTSRV_URL is host:port without protocol; the
	 *  credentials live 4 hours (milliseconds). */
	private static Object mgmtServer[][] =
	{
		{ MGMTSRVID, "localdomain", "Local management server", 1, "localhost:8080", 14400000, "http", 0 }
	};

	private static Object users[][] =
	{
		{ "admin", MGMTSRVID, "admin", "Administrator", "admin", 0, "GMT", 0 },
		{ "install", MGMTSRVID, "install", "Endpoint installation", "install", 0, "GMT", 0 }
	};

	/** Log descriptors of the CSWI system tasks 1 (QoS), 2 (WSI), 3 (STI) and 4 (stage to
	 *  production). */
	private static Object cswiParameters[][] =
	{
		{ "1", "%R %t %H %n %u[%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i ", "en_US" },
		{ "2", "%R %t %H %n %u[%D] \"%E %r %v\" %c %b AS=%g&PN=%P&RU=\"%f\"&SSV=\"%C\"&SSA=\"%I\" ", "en_US" },
		{ "3", "%R %t %H %n %u[%D] \"%E %r %v\" %c %b %O RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ", "en_US" },
		{ "4", "digweed", "en_US" }
	};

	/** Built-in actions, with the type values of the Action constants LOG, SNMP, TEC and TESM. */
	private static Object actions[][] =
	{
		{ 101, "LOG", "Log", "Log to the management server database" },
		{ 102, "SNMP", "SNMP", "Send an SNMP trap" },
		{ 103, "TEC", "TEC", "Forward to the TEC event server" },
		{ 104, "TESM", "TESM", "Forward to TESM" }
	};

	/** The priorities of EVENTPRIORITYLIST in column order. */
	private static String priorities[] =
	{
		"ENDPOINT_UNINSTALLED", "HEARTBEATMISSING", "AUTHORIZATIONFAILURE", "AUTHSERVICESUCCESS",
		"AUTHSERVICEFAILURE", "SERVERAUTHFAILED", "MAILSERVICEFAILED", "SNMPSERVICEFAILED",
		"TECSERVICEFAILED", "EXECSERVICEFAILED", "ENDPOINT_INSTALLATION", "EXECSTATUSFAILED",
		"EXECFAILED", "UNKNOWN_ENDPOINT", "TECEVENTLOSTDATA", "TPMTASKEVENT", "TPMRTTVIOLATION",
		"TPMRTTRECOVERY", "TPMSTVIOLATION", "TPMSTRECOVERY", "TPMRCVIOLATION", "TPMRCRECOVERY",
		"TPMSSVVIOLATION", "TPMSSVRECOVERY", "TPMSSAVIOLATION", "TPMSSARECOVERY", "TPMURLVIOLATION",
		"TPMURLRECOVERY", "QOSTASKEVENT", "QOSRTTVIOLATION", "QOSRTTRECOVERY", "QOSSTVIOLATION",
		"QOSSTRECOVERY", "QOSPDTVIOLATION", "QOSPDTRECOVERY", "SITASKEVENT", "SIAPSVIOLATION",
		"SIRCVIOLATION", "SISSVVIOLATION", "SISSAVIOLATION", "CSWATASKEVENT"
	};

	public popCoreDBIC()
	{
		name = "popCoreDBIC";
		level = 50;
		// Every row is needed; a failing one ends the install.
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		Timestamp start = new Timestamp(today.getTimeInMillis());
		Long now = Long.valueOf(System.currentTimeMillis());

		// Daily on every day of the week from the start time on: tasks 1-3 at midnight, task 4
		// (stage to production) after them, task 10 (historical reports) at 1 am.
		Object schedules[][] =
		{
			schedule("1", "Data Retrieval", "00:00:00", start),
			schedule("2", "Stage to Production", "02:00:00", start),
			schedule("10", "Historical Reports", "01:00:00", start)
		};
		// Task types and states as Task.CSWITASK, REPORTTASK, COMMITTED and NO_REPORTING; the
		// data collection tasks have no endpoint until the console assigns one, the historical
		// reports run on the server itself, endpoint "0".
		Object tasks[][] =
		{
			{ "1", "QoS Data Retrieval", "CSWITASK", "Collects the QoS data for the warehouse", "admin", now, "1", "1", "COMMITTED", "0", "NO_REPORTING", null },
			{ "2", "WSI Data Retrieval", "CSWITASK", "Collects the WSI data for the warehouse", "admin", now, "2", "1", "COMMITTED", "0", "NO_REPORTING", null },
			{ "3", "STI Data Retrieval", "CSWITASK", "Collects the STI data for the warehouse", "admin", now, "3", "1", "COMMITTED", "0", "NO_REPORTING", null },
			{ "4", "WSA Stage to Production", "CSWITASK", "Moves the staged warehouse data to production", "admin", now, "4", "2", "COMMITTED", "0", "NO_REPORTING", null },
			{ "10", "Historical Reports", "REPORTTASK", "Builds the historical reports", "admin", now, "", "10", "COMMITTED", "0", "NO_REPORTING", "0" }
		};
		// Default list: recoveries and successes harmless (20), task events warning (30), the
		// rest critical (50).
		StringBuffer columns = new StringBuffer("epl_ID");
		StringBuffer marks = new StringBuffer("?");
		Object priorityList[] = new Object[priorities.length + 1];
		priorityList[0] = Integer.valueOf(0);
		for (int i = 0; i < priorities.length; i++) {
			columns.append(", ").append(priorities[i]);
			marks.append(", ?");
			String p = priorities[i];
			priorityList[i + 1] = Integer.valueOf(p.endsWith("RECOVERY") || p.endsWith("SUCCESS")
					|| p.endsWith("INSTALLATION") ? 20 : p.endsWith("TASKEVENT") ? 30 : 50);
		}

		return install(conn, "INSERT INTO SEQUENCETABLE (NAME, VAL) VALUES (?, ?)", sequences)
			+ install(conn, "INSERT INTO MGMTSERVER (MGMTSRVID, ADMINDOMAIN_NAME, DESCR, LOCAL_FOREIGN_FLAG, MGMTSRV_URL, CREDS_LIFETIME, DEFAULT_PROTOCOL, CERTIFICATEID) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", mgmtServer)
			+ install(conn, "INSERT INTO USERTABLE (USERID, MGMTSRVID, USERNAME, DESCR, PASSWORD, CERTIFICATEID, TIMEZONEID, USEDST) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", users)
			+ install(conn, "INSERT INTO TASKSCHEDULE (SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, STARTDATETIME, INNERUNITTYPE, NUMINNERUNITS, TIMEZONE, SCHEDTYPE, STARTTIME, ENDTIME, RUNSUN, RUNMON, RUNTUE, RUNWED, RUNTHU, RUNFRI, RUNSAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", schedules)
			+ install(conn, "INSERT INTO CSWITASKPARAMETERS (UUID, LOGFILEDESCRIPTOR, LOCALE) VALUES (?, ?, ?)", cswiParameters)
			+ install(conn, "INSERT INTO TASK (UUID, NAME, TYPE, DESCRIPTION, CREATOR, CREATIONTIMESTAMP, TASKPARAMETERSID, TASKSCHEDULEID, STATE, PRIORITYLISTID, REPORTTYPE, ENDPOINTID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", tasks)
			+ install(conn, "INSERT INTO TASKMAP (TASKID, ENDPOINTID, STATE, MODTIME) VALUES (?, ?, ?, ?)", new Object[][] { { "10", "0", "COMMITTED", now } })
			+ install(conn, "INSERT INTO ACTION (ACTION_ID, ACTION_TYPE, ACTION_NAME, ACTION_DESCRIPTION) VALUES (?, ?, ?, ?)", actions)
			+ install(conn, "INSERT INTO EVENTPRIORITYLIST (" + columns + ") VALUES (" + marks + ")", new Object[][] { priorityList });
	}

	/**
	 * A row of TASKSCHEDULE: repeating on the days of the week (TaskSchedule.REPEATING_DAYSOFWEEK)
	 * every 24 hours (TaskSchedule.HOURS) at startTime, forever, in GMT.
	 */
	private static Object[] schedule(String id, String name, String startTime, Timestamp start)
	{
		return new Object[] { id, name, name, 0, 1, start, "HOURS", 24, "GMT", "REPEATING_DAYSOFWEEK",
				startTime, "23:59:59", 1, 1, 1, 1, 1, 1, 1 };
	}
}
