package com.syrerio.cswa.util;

import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.task.LocalizedExecutionFailedException;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.SQLException;

/**
 * Turns a database error of the warehouse load into the localized failure the task reports.
 */
public class SQLEx
{
private static TraceService traceService = CSWATraceService.getTraceService("SQLEx");

/**
 * Traces every exception of the chain, then throws SQL_EXCP_CONTROLLER with the first message.
 */
public static void processSQLException(SQLException sqle) throws LocalizedExecutionFailedException
{
	for (SQLException e = sqle; e != null; e = e.getNextException())
		traceService.log(CSWATraceService.CSWA, 1, "SQLState: " + e.getSQLState() + " error code: " + e.getErrorCode()
				+ " message: " + e.getMessage());
	Object[] obj = { sqle.getMessage() };
	throw new LocalizedExecutionFailedException("SQL_EXCP_CONTROLLER", "com.syrerio.cswa.CswaLogMessages", obj, sqle);
}

}
