package com.syrerio.cswa.listeners;

import com.syrerio.cswa.connection.DBConnectionProxy;
import com.syrerio.cswa.util.CSWASQLException;
import com.syrerio.cswa.util.trace.CSWATraceService;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * What the listeners that stage the records of an endpoint task kind share: the staging tables
 * TS&lt;kind&gt;STATISTICS, TS&lt;kind&gt;TASKPARAMETERS and TS&lt;kind&gt;TASKCONSTRAINTS, which are
 * emptied with the task staging tables when the listener is made, and their insert statements.
 */
abstract class TaskDWPersist extends DWPersist
{
protected PreparedStatement insertStatistics;
protected PreparedStatement insertParameters;
protected PreparedStatement insertConstraints;

/**
 * kind names the staging tables ("EAA" for TSEAASTATISTICS ...); each insert is "INSERT INTO "
 * its table, a space and the given rest.
 */
protected TaskDWPersist(DBConnectionProxy conn, ResourceBundle dbRB, String kind, String statisticsValues,
		String parametersValues, String constraintsValues) throws CSWASQLException
{
	super(conn, dbRB);
	String statistics = "TS" + kind + "STATISTICS";
	String parameters = "TS" + kind + "TASKPARAMETERS";
	String constraints = "TS" + kind + "TASKCONSTRAINTS";
	try
	{
		deleteTaskStage();
		Statement stmt = conn.createStatement();
		try
		{
			stmt.executeUpdate("DELETE FROM " + statistics);
			stmt.executeUpdate("DELETE FROM " + parameters);
			stmt.executeUpdate("DELETE FROM " + constraints);
		}
		finally
		{
			stmt.close();
		}
		insertStatistics = conn.prepareStatement("INSERT INTO " + statistics + " " + statisticsValues);
		insertParameters = conn.prepareStatement("INSERT INTO " + parameters + " " + parametersValues);
		insertConstraints = conn.prepareStatement("INSERT INTO " + constraints + " " + constraintsValues);
	}
	catch (SQLException sqle)
	{
		throw new CSWASQLException(sqle.getMessage());
	}
}

/**
 * Sets the first columns of a statistics row, the given ones (record id, task, endpoint, request
 * address ...) and the time columns. Returns the index after them.
 */
protected int setCommon(String dateStamp, String gmtOffset, String... columns) throws SQLException
{
	int i = 1;
	for (int c = 0; c < columns.length; c++)
		insertStatistics.setString(i++, columns[c]);
	return setDates(insertStatistics, i, parseDateStamp(dateStamp), gmtOffset);
}

public void close()
{
	super.close();
	try
	{
		insertStatistics.close();
		insertParameters.close();
		insertConstraints.close();
	}
	catch (SQLException sqle)
	{
		traceService.log(CSWATraceService.CSWA, 1, "close: " + sqle.getMessage());
	}
}

}
