package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Uninstall step (bundle dbuninstallation): drops every table that createCoreDBIC, createWSMDBIC
 * and createWCMDBIC create, with their rows. A table that is not there is reported and skipped,
 * so an uninstall can be run again over a partly removed schema.
 */
public class dropTablesDBIC extends DBInstallComp
{
	private static String tables[] =
	{
		"WCMTASKCONSTRAINTS", "WCMTASKPARAMETERS", "HISTORICALREPORTDATA", "REALTIMEREPORTDATA", "PROXYPARAMETERS", "PROXYREALM", "STMSTATISTICS", "EAASTATISTICS", "STMSUBSTATISTICS",
		"STMOVERALLSTATISTICS", "CRAWLERSTATISTICS", "QOSDETAILSTATISTICS", "QOSAVERAGESTATISTICS", "STMTRANSCONSTRAINTS",
		"STMTASKCONSTRAINTS", "STMTASKPARAMETERS", "EAATASKCONSTRAINTS", "EAATASKPARAMETERS", "CRAWLERTASKCONSTRAINTS",
		"CRAWLERTASKPARAMETERS", "CSWITASKPARAMETERS", "EVENTPRIORITYLIST", "ACTIONEXECSTATUS", "ACTIONEXECDATA",
		"EVENTACTION", "ACTIONSMTPADDRESS", "ACTION", "EVENTMSGPARAMS", "GENERICEVENTLOG",
		"EVENT", "GENERICTASKSESSION", "PERMISSIONROLEMAP", "ACLENTRY", "ACL",
		"PRINCIPALROLEMAP", "QDATA", "RSRCCOLLECTIONMAP", "RESOURCECOLLECTION", "RESOURCETYPE",
		"ROLE", "TASKMAP", "TASK", "ENDPOINT", "USERTABLE",
		"MGMTSERVER", "CERTIFICATE", "TASKCONSTRAINTS", "TASKPARAMETERS", "TASKSCHEDULE",
		"SEQUENCETABLE"
	};

	public dropTablesDBIC()
	{
		name = "dropTablesDBIC";
		level = 10;
		// A missing table must not stop the drops after it.
		fStopOnErrors = false;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		String statements[] = new String[tables.length];
		for (int i = 0; i < tables.length; i++)
			statements[i] = " DROP TABLE " + tables[i];
		return install(conn, statements);
	}
}
