package com.syrerio.xtela.report.presentation.stireport;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.report.presentation.common.StatisticsEventDrillDown;

/**
 * Drill-down of an STI event: the last transaction of the event's task and endpoint (step -1)
 * and its subtransactions, with the column names of the STI log files.
 */
public class STIEventDrillDown extends StatisticsEventDrillDown
{
	private static final String SUMMARY = "SELECT RECORDID FROM STMOVERALLSTATISTICS"
			+ " WHERE TASKINFOID = ? AND ENDPOINTID = ? AND DATESTAMP <= ? ORDER BY DATESTAMP DESC";

	private static final String RECORDS = "SELECT RECORDID, DATESTAMP, SID, -1, '-', 0, ROUNDTRIPTIME,"
			+ " SERVICETIME FROM STMOVERALLSTATISTICS WHERE RECORDID = ?"
			+ " UNION ALL SELECT RECORDID, DATESTAMP, SID, STEP, URI, STATUSCODE, ROUNDTRIPTIME, SERVICETIME"
			+ " FROM STMSUBSTATISTICS WHERE PARENTRECORDID = ? ORDER BY 4";

	private static final String[] COLUMNS = { "recordID", "dateStamp", "sid", "step", "uri", "statusCode", "rtt",
			"st" };

	public STIEventDrillDown(GenericEventlog event)
	{
		super(event, SUMMARY, RECORDS, COLUMNS);
	}
}
