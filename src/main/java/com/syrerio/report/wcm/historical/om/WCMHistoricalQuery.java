package com.syrerio.report.wcm.historical.om;

import com.syrerio.report.adapter.DataSourceAdapter;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.DataOperations;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.proxy.StringUncompressUtility;
import com.syrerio.report.wcm.om.WCMQuery;
import com.syrerio.report.wcm.util.DateUtility;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Each query method opens the connection with dbConnect, then closes its result sets and
 * statements before it calls dbRelease.
 */
public class WCMHistoricalQuery extends WCMQuery
{
	public static String REPORTTASKS =
	"SELECT UUID FROM TASK WHERE REPORTTYPE=?";

	public static String REPORTENDPTS =
	"SELECT DISTINCT ENDPOINTID FROM REALTIMEREPORTDATA WHERE TASKID=? AND REPORTDATE BETWEEN ? AND ?";

	public static String HISTREPTENDPTS =
	"SELECT DISTINCT ENDPOINTID FROM HISTORICALREPORTDATA WHERE TASKID=? AND REPORTDATE BETWEEN ? AND ?";

	public static String XMLDOCSFOREPT =
	"SELECT XMLDOCUMENT FROM REALTIMEREPORTDATA " +
	"WHERE TASKID=? AND ENDPOINTID=? AND REPORTDATE BETWEEN ? AND ? " +
	"ORDER BY REPORTDATE";

	public static String HISTORICALXMLDOCS =
	"SELECT XMLDOCUMENT FROM HISTORICALREPORTDATA " +
	"WHERE TASKID=? AND REPORTTYPE=? AND ENDPOINTID= ? AND REPORTDATE BETWEEN ? AND ? " +
	"ORDER BY REPORTDATE";

	public static String REPORTDATE =
	"SELECT DISTINCT UUID FROM TASK";

	/**
	 * The join with DISTINCT gives one row per task that has at least one HISTORICALREPORTDATA
	 * row. Tasks with no historical data are left out.
	 */
	public static String HISTORICALTASKS =
	"SELECT DISTINCT " +
	"\tT.UUID, " +
	"\tT.NAME, " +
	"\tT.DESCRIPTION, " +
	"\tT.TYPE, " +
	"\tT.CREATIONTIMESTAMP " +
	"FROM " +
	"\tTASK T, " +
	"\tHISTORICALREPORTDATA H " +
	"WHERE " +
	" \tT.UUID=H.TASKID ";

	public static String HISTORICALREPORTTYPES =
	"SELECT DISTINCT REPORTTYPE FROM HISTORICALREPORTDATA WHERE TASKID=?";

	public static String HISTORICALTASKENDPOINTS =
	"SELECT DISTINCT ENDPOINTID FROM HISTORICALREPORTDATA WHERE TASKID=? AND REPORTTYPE=?";

	/**
	 * The subquery picks the latest REPORTDATE for the same task, type and endpoint. That is why
	 * the six parameters repeat the same three values twice.
	 */
	public static String HISTORICALXMLDOCUMENT =
	"SELECT " +
	"\tXMLDOCUMENT " +
	"FROM " +
	"\tHISTORICALREPORTDATA " +
	"WHERE " +
	"\tTASKID=? AND " +
	"\tREPORTTYPE=? AND " +
	"\tENDPOINTID =? AND " +
	"\tREPORTDATE=(SELECT MAX(REPORTDATE) FROM "+
	"\t\t    HISTORICALREPORTDATA WHERE "+
	"\t\t    TASKID=? AND REPORTTYPE=? "+
	"\t\t    AND ENDPOINTID=?) ";

	public static String ALLXMLDOCS =
	"SELECT XMLDOCUMENT FROM HISTORICALREPORTDATA " +
	"WHERE TASKID=? AND REPORTTYPE=?";

	//DELETE RECORDS FROM REALTIMEREPORTDATA TABLE
	public static String DELETEREALTIMEREPORTS = "DELETE FROM REALTIMEREPORTDATA WHERE REPORTDATE < ?";

	/**
	 * Returns the UUIDs of tasks with the given report type, or an empty list when none match.
	 */
	public ArrayList getReportTasks(String reportType) throws SQLException {
		ArrayList retVal = new ArrayList();
		ResultSet rs = null;

		dbConnect();
		try {
		PreparedStatement ps = m_conn.prepareStatement(REPORTTASKS,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, reportType);
		rs = ps.executeQuery();

		while(rs.next())
			retVal.add(rs.getString(1));

		rs.close();
		ps.close();
		} finally {
		dbRelease();
		}
		return retVal;
	}

	/**
	 * BETWEEN makes both start and end inclusive. They are compared as longs with REPORTDATE.
	 */
	public ArrayList getEndpointsForTask(String taskID, long start, long end)
	throws SQLException {
		ArrayList retVal = new ArrayList();
		ResultSet rs = null;

		dbConnect();
		try {
		PreparedStatement ps = m_conn.prepareStatement(REPORTENDPTS,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, taskID);
		ps.setLong(2, start);
		ps.setLong(3, end);
		rs = ps.executeQuery();

		while(rs.next())
			retVal.add(rs.getString(1));

		rs.close();
		ps.close();
		} finally {
		dbRelease();
		}
		return retVal;
	}
	/**
	 * Same as getEndpointsForTask, but reads HISTORICALREPORTDATA.
	 */
	public ArrayList getHistEndpointsForTask(String taskID, long start, long end)
	throws SQLException {
		ArrayList retVal = new ArrayList();
		ResultSet rs = null;

		dbConnect();
		try {
		PreparedStatement ps = m_conn.prepareStatement(HISTREPTENDPTS,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, taskID);
		ps.setLong(2, start);
		ps.setLong(3, end);
		rs = ps.executeQuery();

		while(rs.next())
			retVal.add(rs.getString(1));

		rs.close();
		ps.close();
		} finally {
		dbRelease();
		}
		return retVal;
	}

	/**
	* Return the query results of an endpoint of a task within the given
	* reporting dates.  This could be a very large number of records.
	*/
	public ArrayList getXMLDocs(String taskID, String endpointID, long start, long end)
	throws SQLException, ReportException {
		// Rows are taken in groups of size. Only the size-th row of each group is kept, and the
		// final row is kept with its leading rows trimmed. With size 4 and 10 rows, rows 4 and 8
		// are kept whole, and row 10 (cntr 2) has 4 - 2 = 2 rows removed from its front.
		ArrayList retVal = new ArrayList();
		ResultSet rs = null;
		//Get the size of the QRS.
		int size = getResultSetCntr(taskID);
		int cntr=0;
		dbConnect();
		// isLast is used below, and JDBC makes isLast optional for forward-only result sets, so a
		// scrollable type is requested.
		PreparedStatement ps = m_conn.prepareStatement(XMLDOCSFOREPT,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		try {
		ps.setString(1, taskID);
		ps.setString(2, endpointID);
		ps.setLong(3, start);
		ps.setLong(4, end);
		rs = ps.executeQuery();
		StringUncompressUtility suu = new StringUncompressUtility();
		while(rs.next())
		{
			cntr++;
			// isLast is tested before cntr == size. A final row that completes a full group
			// therefore comes here, with removeFromFront 0.
			if(rs.isLast())
			{
				//Only get MAX rows from the QRS.
				//Determine how many rows to remove from the front
				//of this PD alert.
				int removeFromFront = size - cntr;
				try {
					InputStream s = rs.getAsciiStream(1);
					ByteArrayInputStream uncompressedStream =
					suu.uncompressInputStream(s);
					s.close();
					DataSourceAdapter dsa = new DataSourceAdapter(uncompressedStream);
					dsa.setDataType(DataSourceAdapter.XML);
					QueryResults qr = dsa.getQueryResults();
					try
					{
						//Use the data Operations class to remove
						//non-important records from the front.
						DataOperations dop = new DataOperations();
						dop.setQueryResults(qr);
						dop.removeNonVarcharFirstRows(removeFromFront);
						//Use a list to collect all the QR objects.
						retVal.add(dop.getQueryResults());
					}
					catch(ReportException re)
					{
						// When trimming fails, the untrimmed results are still added.
						System.out.println("Error removing "+removeFromFront+" from "+
						"QRS");
						re.printStackTrace();
						//Use a list to collect all the QR objects.
						retVal.add(qr);
					}
				}
				catch(IOException ioe) {
					// A row whose stream cannot be read or uncompressed adds nothing, and the loop
					// goes on.
					System.out.println("Error retrieving and uncompressing input stream.");
					ioe.printStackTrace();
				}
			}
			else if(cntr == size)
			{
				//This QR is all good.  No removal of records needed.
				//This PD alert is not the last in the data set.
				try
				{
					// Starts counting the next group of size rows.
					cntr=0;
					InputStream s = rs.getAsciiStream(1);
					ByteArrayInputStream uncompressedStream =
					suu.uncompressInputStream(s);
					s.close();
					//READ IN THE DATA
					DataSourceAdapter dsa = new DataSourceAdapter(uncompressedStream);

					//Set the Data Type to XML so that we can parse it
					dsa.setDataType(DataSourceAdapter.XML);
					retVal.add(dsa.getQueryResults());
				}
				catch(IOException ioe) {
					System.out.println("Error retrieving and uncompressing input stream.");
					ioe.printStackTrace();
				}
			}
		}
		} finally {
		if (rs != null)
			rs.close();
		ps.close();
		dbRelease();
		}
		return retVal;
	}

	/**
	 * Return the size of a QRS.
	 */
	private int getResultSetCntr(String taskID) throws SQLException, ReportException {
		int uploadFrequency = getUploadFrequency(taskID);
		return DateUtility.getQRSsize(TaskSchedule.MINUTES, uploadFrequency);
	}

	/**
	 * Alternate getXMLDocs() for use on historical data.
	 *
	 * @param taskID is the UUID of the WCM report task.
	 * @param rptType is the report type.
	 * @param endpointID is the ID for the endpoint.
	 * @param start is the beginning of window for the reporting dates.
	 * @param end is the end of window for the reporting dates.
	 */
	public ArrayList getHistoricalXMLDocs(String taskID, String rptType,
	String endpointID, long start, long end)
	throws SQLException, ReportException {
		ArrayList retVal = new ArrayList();
		ResultSet rs = null;
		dbConnect();
		PreparedStatement ps = m_conn.prepareStatement(HISTORICALXMLDOCS,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		try {
		ps.setString(1, taskID);
		ps.setString(2, rptType);
		ps.setString(3, endpointID);
		ps.setLong(4, start);
		ps.setLong(5, end);
		rs = ps.executeQuery();
		int cntr=0;
		StringUncompressUtility suu = new StringUncompressUtility();
		while(rs.next())
		{
			// cntr counts every row, including skipped ones and rows that fail to read. In
			// REPORTDATE order, 5 rows give rows 1, 3 and 5.
			if(cntr%2 == 0)
			{
				//NOTE: Only every second record is read.
				try {
					InputStream s = rs.getAsciiStream(1);
					ByteArrayInputStream uncompressedStream =
					suu.uncompressInputStream(s);
					s.close();
					//READ IN THE DATA
					DataSourceAdapter dsa = new DataSourceAdapter(uncompressedStream);

					//Set the Data Type to XML so that we can parse it
					dsa.setDataType(DataSourceAdapter.XML);
					//Use a list to collect all the QR objects.
					retVal.add(dsa.getQueryResults());
				}
				catch(IOException ioe) {
					System.out.println("Error retrieving and uncompressing input stream.");
					ioe.printStackTrace();
				}
			}
			cntr++;
		}
		} finally {
		if (rs != null)
			rs.close();
		ps.close();
		dbRelease();
		}
		return retVal;
	}


	/**
	 * Prints the connection URL to standard out. Returns every task UUID, one per line, each with
	 * the " Long value: " prefix.
	 */
	public String getDates() throws SQLException {
		ResultSet rs = null;
		StringBuffer buf = new StringBuffer();

		dbConnect();
		try {
		DatabaseMetaData dbmd = m_conn.getMetaData();
		String url = dbmd.getURL();
		System.out.println("url: "+url);

		PreparedStatement ps = m_conn.prepareStatement(REPORTDATE,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		rs = ps.executeQuery();
		rs.beforeFirst();
		while(rs.next())
		{
			String uuid = rs.getString(1);
			buf.append(" Long value: "+uuid+"\n");
		}

		rs.close();
		ps.close();


		} finally {
		dbRelease();
		}

		return buf.toString();
	}

	/**
	 * Query the TASK and HISTORICALREPORTDATA tables to retrieve
	 * the Historical Tasks. These tasks are the tasks that have historical data
	 * collected.
	 */
	public ArrayList getHistoricalTasks() throws SQLException {
		ArrayList results = new ArrayList();
		ResultSet rs = null;

		dbConnect();
		Statement stmt = m_conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_READ_ONLY);
		// This statement is prepared once and run again for each task, with the task ID bound anew
		// each time.
		PreparedStatement ps = m_conn.prepareStatement(HISTORICALREPORTTYPES,
		ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ResultSet rs2 = null;
		try {
		rs2 = stmt.executeQuery(HISTORICALTASKS);
		while(rs2.next())
		{
			ArrayList reportType = new ArrayList();
			String taskID = rs2.getString(1);

			ps.setString(1, taskID);
			rs = ps.executeQuery();
			while(rs.next())
			{
				reportType.add(rs.getString(1));
			}
			results.add(new HistoricalTaskInfo(
					taskID,
					rs2.getString(2),
					rs2.getString(3),
					rs2.getString(4),
					rs2.getLong(5),
					reportType
					));
		}

		} finally {
		// rs is still null when the task query returned no rows.
		if (rs != null)
			rs.close();
		if (rs2 != null)
			rs2.close();
		ps.close();
		stmt.close();
		dbRelease();
		}
		return results;
	}

	/**
	 * Return the last historical XML from the history database for
	 * all endpoints for a given task by task ID and reportType.
	 *
	 * @return A java.util.Hashtable containing all the XML Documents found.
	 */
	public Hashtable getHistoricalXMLDocument(String taskID, String reportType) throws SQLException {
		ResultSet rs = null;
		Hashtable retVal = new Hashtable();
		dbConnect();

		PreparedStatement ps2 = m_conn.prepareStatement(HISTORICALTASKENDPOINTS,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

		// ps3 is prepared once and rebound for each endpoint.
		PreparedStatement ps3 = m_conn.prepareStatement(HISTORICALXMLDOCUMENT,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

		ResultSet rs2 = null;
		try {
		ps2.setString(1, taskID);
		ps2.setString(2, reportType);
		rs2 = ps2.executeQuery();

		StringUncompressUtility suu = new StringUncompressUtility();
		while(rs2.next())
		{
			String endpointID = rs2.getString(1);
			ps3.setString(1, taskID);
			ps3.setString(2, reportType);
			ps3.setString(3, endpointID);
			ps3.setString(4, taskID);
			ps3.setString(5, reportType);
			ps3.setString(6, endpointID);
			rs = ps3.executeQuery();
			// Only the first row is used. If several rows share the latest date, the query does
			// not fix which of them comes first.
			if(rs.next())
			{
				try{
					InputStream s = rs.getAsciiStream(1);
					ByteArrayInputStream uncompressedStream =
					suu.uncompressInputStream(s);
					s.close();
					// Values are uncompressed streams that have not been parsed, keyed by endpoint
					// ID. An endpoint whose document could not be read gets no entry.
					retVal.put(endpointID,uncompressedStream);
				}
				catch(IOException ioe) {
					System.out.println("Error retrieving and uncompressing input stream.");
					ioe.printStackTrace();
				}
			}
		}

		} finally {
		// rs is still null when the task and type have no endpoints.
		if (rs != null)
			rs.close();
		if (rs2 != null)
			rs2.close();
		ps2.close();
		ps3.close();
		dbRelease();
		}
		return retVal;
	}

	/**
	 * Return all the historical XML data from the HISTORICALREPORTDATA table,
	 * given a task ID and reportType.
	 *
	 * @return A java.util.ArrayList containing all the XMLDocument data.
	 */
	public ArrayList getAllXMLDocuments(String taskID, String reportType)
	throws SQLException {
		ArrayList retVal = new ArrayList();
		ResultSet rs = null;

		dbConnect();
		try {
		PreparedStatement ps = m_conn.prepareStatement(ALLXMLDOCS,
		ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, taskID);
		ps.setString(2, reportType);
		rs = ps.executeQuery();

		StringUncompressUtility suu = new StringUncompressUtility();
		// ALLXMLDOCS has no ORDER BY, so the list follows whatever order the database returns.
		while(rs.next())
		{
			try{
				InputStream s = rs.getAsciiStream(1);
				ByteArrayInputStream uncompressedStream =
				suu.uncompressInputStream(s);
				s.close();
				retVal.add(uncompressedStream);
			}
			catch(IOException ioe) {
				System.out.println("Error retrieving and uncompressing input stream.");
				ioe.printStackTrace();
			}
		}
		rs.close();
		ps.close();
		} finally {
		dbRelease();
		}
		return retVal;
	}

	// Delete the realtime report data older than the given date.
	public void deleteRealTimeReportData(long fromDate) throws SQLException {
		// The comparison is strict, so rows dated exactly fromDate are kept.
		dbConnect();
		try {
		PreparedStatement ps = m_conn.prepareStatement(DELETEREALTIMEREPORTS,
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		ps.setLong(1, fromDate);
		ps.execute();
		ps.close();
		} finally {
		dbRelease();
		}
	}
}
