package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Oracle 8 form of the last install and patch step: gives the core columns that older layouts lack
 * the defaults the object model expects (task priority list "0" and report type NO_REPORTING, user
 * time zone GMT without daylight saving, task map modification time 0) and sets them on rows that
 * a patch carried over without them.
 */
public class alterCoreDBIC extends DBInstallComp
{
	private static String statements[] =
	{
		" ALTER TABLE TASK MODIFY ( PRIORITYLISTID VARCHAR2(16) DEFAULT '0' )",
		" ALTER TABLE TASK MODIFY ( REPORTTYPE VARCHAR2(16) DEFAULT 'NO_REPORTING' )",
		" ALTER TABLE USERTABLE MODIFY ( TIMEZONEID VARCHAR2(128) DEFAULT 'GMT' )",
		" ALTER TABLE USERTABLE MODIFY ( USEDST NUMBER(1) DEFAULT 0 )",
		" ALTER TABLE TASKMAP MODIFY ( MODTIME NUMBER(19) DEFAULT 0 )",
		" UPDATE TASK SET PRIORITYLISTID = DEFAULT WHERE PRIORITYLISTID IS NULL",
		" UPDATE TASK SET REPORTTYPE = DEFAULT WHERE REPORTTYPE IS NULL",
		" UPDATE USERTABLE SET TIMEZONEID = DEFAULT WHERE TIMEZONEID IS NULL",
		" UPDATE USERTABLE SET USEDST = DEFAULT WHERE USEDST IS NULL",
		" UPDATE TASKMAP SET MODTIME = DEFAULT WHERE MODTIME IS NULL"
	};

	public alterCoreDBIC()
	{
		name = "alterCoreDBIC";
		level = 90;
		// Each update relies on the default set before it.
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		return install(conn, statements);
	}
}
