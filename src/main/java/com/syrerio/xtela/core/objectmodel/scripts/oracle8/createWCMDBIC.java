package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Oracle 8 install step for the web-component monitoring (WCM) side: the report data tables, the
 * WCM job parameter and constraint tables and one EVENTPRIORITYLIST column for each WCM event
 * priority, as the DB2 step (scripts.db2.createWCMDBIC, whose column list is used here) describes.
 */
public class createWCMDBIC extends DBInstallComp
{
	private static String statements[] =
	{
		" CREATE TABLE REALTIMEREPORTDATA ( TASKID VARCHAR2(16) NOT NULL, ENDPOINTID VARCHAR2(16) NOT NULL, SEQUENCENUMBER NUMBER(10), STATUS VARCHAR2(32), REPORTDATE NUMBER(19) NOT NULL, XMLDOCUMENT CLOB )",
		" CREATE TABLE HISTORICALREPORTDATA ( TASKID VARCHAR2(16) NOT NULL, ENDPOINTID VARCHAR2(16) NOT NULL, REPORTTYPE VARCHAR2(16) NOT NULL, REPORTDATE NUMBER(19) NOT NULL, XMLDOCUMENT CLOB )",
		" CREATE TABLE WCMTASKPARAMETERS ( UUID VARCHAR2(16) NOT NULL, NAME VARCHAR2(128) NOT NULL, VAL VARCHAR2(1024) )",
		" ALTER TABLE WCMTASKPARAMETERS ADD PRIMARY KEY (UUID, NAME)",
		" CREATE TABLE WCMTASKCONSTRAINTS ( UUID VARCHAR2(16) NOT NULL, NAME VARCHAR2(128) NOT NULL, VAL VARCHAR2(1024) )",
		" ALTER TABLE WCMTASKCONSTRAINTS ADD PRIMARY KEY (UUID, NAME)"
	};

	public createWCMDBIC()
	{
		name = "createWCMDBIC";
		level = 30;
		// The columns go to EVENTPRIORITYLIST, which createCoreDBIC creates before this step.
		fStopOnErrors = true;
	}

	public int install(Connection conn, ResourceBundle installResources) throws SQLException
	{
		String columns[] = com.syrerio.xtela.core.objectmodel.scripts.db2.createWCMDBIC.priorityColumns;
		String addColumns[] = new String[columns.length];
		for (int i = 0; i < columns.length; i++)
			addColumns[i] = " ALTER TABLE EVENTPRIORITYLIST ADD ( " + columns[i]
					+ " NUMBER(10) DEFAULT 30 NOT NULL )";
		return install(conn, statements) + install(conn, addColumns);
	}
}
