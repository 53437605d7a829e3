package com.syrerio.xtela.report.presentation.qosreport;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.report.presentation.common.StatisticsEventDrillDown;

/**
 * Drill-down of a QoS event: the last QoS average of the event's task and endpoint (row A) and
 * the detail records of that average (rows D), with the column names of the QoS log files.
 */
public class QoSEventDrillDown extends StatisticsEventDrillDown
{
	private static final String SUMMARY = "SELECT RECORDID FROM QOSAVERAGESTATISTICS"
			+ " WHERE TASKINFOID = ? AND ENDPOINTID = ? AND DATESTAMP <= ? ORDER BY DATESTAMP DESC";

	private static final String RECORDS = "SELECT 'A', RECORDID, DATESTAMP, '-', 0, AVGROUNDTRIPTIME,"
			+ " AVGSERVICETIME, AVGPAGERENDERTIME, SAMPLECOUNT FROM QOSAVERAGESTATISTICS WHERE RECORDID = ?"
			+ " UNION ALL SELECT 'D', RECORDID, DATESTAMP, URI, STATUSCODE, ROUNDTRIPTIME, SERVICETIME,"
			+ " PAGERENDERTIME, 0 FROM QOSDETAILSTATISTICS WHERE AVGRECORDID = ? ORDER BY 1, 3";

	private static final String[] COLUMNS = { "avgDetailSwitch", "recordID", "dateStamp", "uri", "statusCode",
			"rtt", "st", "prt", "detailRecordCount" };

	public QoSEventDrillDown(GenericEventlog event)
	{
		super(event, SUMMARY, RECORDS, COLUMNS);
	}
}
