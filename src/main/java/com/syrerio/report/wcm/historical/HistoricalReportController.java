package com.syrerio.report.wcm.historical;

import com.ibm.logging.TraceLogger;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.DataOperations;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.logging.TracerFactory;
import com.syrerio.report.proxy.StringCompressUtility;
import com.syrerio.report.wcm.historical.applications.ApacheHistoricalMetrics;
import com.syrerio.report.wcm.historical.applications.IISHistoricalMetrics;
import com.syrerio.report.wcm.historical.applications.SystemHistoricalMetrics;
import com.syrerio.report.wcm.historical.applications.WASHistoricalMetrics;
import com.syrerio.report.wcm.historical.om.WCMHistoricalQuery;
import com.syrerio.report.wcm.util.DateUtility;
import com.syrerio.report.wcm.util.QueryResultsUtility;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.report.HistoricalReportingData;
import com.syrerio.xtela.core.objectmodel.report.ReportAbstractTask;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.Task;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Creates WCM historical reports periodically. This generic report controller will
 * retrieve all of the XML documents, combine them, transform them, and then 
 * save the finalized XML document in the database for future use by user.
 * 
 */
public class HistoricalReportController extends ReportAbstractTask {	
	WCMHistoricalQuery whq = null;
	String taskID = "";
	TraceLogger tracer = null;
	boolean debug = true;
	public static String GMT = "GMT";
	public static String COMPONENT = "historical";


	/** Construct a new ReportTask.
	 * @throws ExecutionFailedException */
	public HistoricalReportController() throws ExecutionFailedException {
		super();
		init();
		whq = new WCMHistoricalQuery();
	}
	
	/** Construct a new ReportTask.
	 * @param taskID String
	 * @throws ExecutionFailedException */
	public HistoricalReportController(String taskID) throws ExecutionFailedException {
		super(taskID);
		init();
		whq = new WCMHistoricalQuery();
		this.taskID = taskID;
	}
	
	/**
	  * Prints a message out to System.out
	**/
	private void debug(String msg) {
		System.out.println("[HistoricalReportController] : " + msg);
	}
	
    private void trace(long level, String method, String text) {
    	if (tracer.isLogging()) {
    		tracer.text(level, this, method,
					   	 text);
    	}
    	
    }

    
	private void init() {
		try {
			tracer = TracerFactory.getTracer(COMPONENT);
		} catch (Exception e) {}
	}
	
	/**
	 * Starts the task
	 */
	public boolean start() {
		return true;
	}
	
	/**
	 * Stops the task
	 */
	public void stop(int flag) {
	}
	
	/**
	 * Begins reporting execution
	 */
	public void execute() throws com.syrerio.xtela.core.task.ExecutionFailedException {
		
		trace(128L, "execute", "Entering method execute()");
		try {
			ArrayList dailyTasks = whq.getReportTasks(Task.DAILY);
			ArrayList weeklyTasks = whq.getReportTasks(Task.WEEKLY);
			ArrayList monthlyTasks = whq.getReportTasks(Task.MONTHLY);

			// Create a Calendar object for Greenwich Mean Time time zone.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(GMT));
			// Create a DateFormat to show the time of the report
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL);
			trace(1L, "execute", "Today's date: "+dateFormat.format(cal.getTime()));

			doReport(dailyTasks, cal, Task.DAILY);
			doReport(weeklyTasks, cal, Task.WEEKLY);
			doReport(monthlyTasks, cal, Task.MONTHLY);

			// Runs last, so the realtime rows that daily reports read are removed only after the
			// reports are built.
			deleteRealTimeReports(cal);
			
		} catch (SQLException se) {
			se.printStackTrace();
			throw new ExecutionFailedException("WCM SQLException: "+se.getMessage());
		} catch (com.syrerio.report.common.ReportException re) {
			re.printStackTrace();
			throw new ExecutionFailedException("WCM ExecutionFailedException: "+re.getMessage());
		}
		trace(256L, "execute", "Exiting method execute()");
		
	}

	/**
	 * Builds the reports of one type for every task in allTaskIDs and always returns true. A
	 * failure in one task is printed and the loop moves on, so one bad task does not stop the
	 * others. Only an unknown reportType escapes as a ReportException.
	 */
	public boolean doReport(ArrayList allTaskIDs, Calendar cal, String reportType) throws SQLException, ReportException {
		trace(128L, "doReport", "Entering method doReport()");
		long maxTime = 0;
		long minTime = 0;
		long currentTime = System.currentTimeMillis();
		
		// Get the max time of this report
		maxTime = DateUtility.getMaxMillis(cal);
		
		// Get the min time of this report
		if (reportType.equals(Task.DAILY)) {
			minTime = DateUtility.getDailyMinMillis(cal);
		} else if (reportType.equals(Task.WEEKLY)) {
			minTime = DateUtility.getWeeklyMinMillis(cal);
		} else if (reportType.equals(Task.MONTHLY)) {
			minTime = DateUtility.getMonthlyMinMillis(cal);
		} else {
			// This ought to be impossible
			throw new ReportException("Cannot create historical reports of type: "+reportType);
		}
		
		debug("Report type: "+reportType+"MinTime: "+minTime+" MaxTime: "+maxTime);
		
		// Recursion runs before the date check below, so the lower levels always run first. A
		// MONTHLY call runs WEEKLY, and WEEKLY runs DAILY, so the daily documents for the range
		// are persisted before they are aggregated.
		if (reportType.equals(Task.WEEKLY)) {
			// We have to make sure we have all relevant daily docs
			doReport(allTaskIDs, cal, Task.DAILY);
		} else if (reportType.equals(Task.MONTHLY)) {
			// We have to make sure we have all relevant weekly docs
			doReport(allTaskIDs, cal, Task.WEEKLY);
		}
		
		// DAILY runs on every call. WEEKLY runs only when cal falls on a Monday and MONTHLY only
		// on day 1 of the month. Both checks use the GMT calendar built in execute().
		if (reportType.equals(Task.DAILY) ||
				(reportType.equals(Task.WEEKLY) && cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) ||
				(reportType.equals(Task.MONTHLY) && cal.get(Calendar.DAY_OF_MONTH) == 1) ) {		
			for (int i = 0; i < allTaskIDs.size(); i++) {
				String taskID = (String) allTaskIDs.get(i);
				String taskType;
				try {
					taskType = whq.getTaskType(taskID);
					
					debug("Currently processing task: "+taskID+" task type: "+taskType+" report type: "+reportType);
					
					ArrayList allEndpointsForTask = new ArrayList();
					
					// For a daily report, we'll have to check the realtime endpoint data
					if (reportType.equals(Task.DAILY)) {
						allEndpointsForTask = whq.getEndpointsForTask(taskID, minTime, maxTime);
					} else {
						// For weekly/monthly we have the easier task of looking at
						// past historical records
						allEndpointsForTask = whq.getHistEndpointsForTask(taskID, minTime, maxTime);
					}
						
					// Refresh hashtable and array before each use
					Hashtable finalTempData = new Hashtable();
					
					debug("Number of endpoints for task "+taskID+"of type "+reportType+": "+allEndpointsForTask.size());
					/* Iterate over all the endpoints */
					for (int e = 0; e < allEndpointsForTask.size(); e++) {
						String endpointID = (String) allEndpointsForTask.get(e);
						debug("Processing task "+taskID+" for endpoint "+endpointID+" of report type "+reportType);
						// Refresh the array list before each use
						ArrayList allDocumentsForEndpoint = new ArrayList();
						if (reportType.equals(Task.DAILY)) {
							// Get all XMLDocs for the given taskID
							allDocumentsForEndpoint = whq.getXMLDocs(taskID, endpointID, minTime, maxTime);
						} else {
							// Weekly and monthly reports both combine the stored DAILY documents
							// in [minTime, maxTime], not weekly ones.
							allDocumentsForEndpoint = whq.getHistoricalXMLDocs(taskID, Task.DAILY, endpointID, minTime, maxTime);
						}
						// An endpoint with no documents adds no entry. If no endpoint has any,
						// nothing is transformed or persisted for this task.
						if (!allDocumentsForEndpoint.isEmpty()) {
							
							// An unrecognised task type throws here. The catch below then skips
							// the whole task.
							ArrayList metrics = getRawMetrics(taskType);
							
							ArrayList condensedDocs = new ArrayList();
							
							
							/* iterate over all the xml documents for an endpoint to get the needed metrics */
							for (int i1 = 0; i1 < allDocumentsForEndpoint.size(); i1++) {
								// Cast it into its native form, a QueryResults object
								QueryResults qrs = (QueryResults) allDocumentsForEndpoint.get(i1);
								// Keep only the columns of the metrics of interest
								qrs = qrs.getColumnsFromID(QueryResultsUtility.getMetrics(qrs, metrics));
								condensedDocs.add(qrs);
								debug("Condensed QRS ["+i1+"] for endpoint "+endpointID+" on task "+taskID);
							}
							/* Combine all the data for a particular endpoint */
							if (condensedDocs.size() > 0) {
								
								DataOperations dp = new DataOperations();
								
								QueryResults refinedData = dp.quickConcat(condensedDocs);
								refinedData.setID(endpointID);
								// Keyed by endpoint ID, and the same ID is set on the data, so
								// each endpoint gets one combined result.
								finalTempData.put(endpointID, refinedData);
							}
						}
										
					} /* end of for - iterating over all endpoints */
					/* Transform and persist the data of all endpoints */
					if (!finalTempData.isEmpty()) {
						Hashtable recreateHash = createFinalXMLDocument(finalTempData, taskType);
						/* Persist */
						debug("About to persist");
						persistHistoricalData(taskID, minTime, recreateHash, reportType);
					}
					
				} catch (com.syrerio.report.common.ReportException re) {
					System.out.println("Caught exception trying to create report for task "+taskID);
					re.printStackTrace();
				} catch (SQLException se) {
					System.out.println("Caught exception trying to create report for task "+taskID);
					se.printStackTrace();
				}
				
			} /* end of for - iterating over all task IDs */
		}
		trace(256L, "doReport", "Exiting method doReport()");

		return true;
	}
	
	public ArrayList getRawMetrics(String taskType) throws SQLException, ReportException {
		if (taskType.equals(Task.IISMONITORINGTASK)) {
			return IISHistoricalMetrics.getIISMetrics();
		} else if (taskType.equals(Task.APACHEMONITORINGTASK)) {
			return ApacheHistoricalMetrics.getApacheMetrics();
		} else if (taskType.equals(Task.SYSTEMMONITORINGTASK)) {
			return SystemHistoricalMetrics.getSystemMetrics();
		} else if (taskType.equals(Task.WASMONITORINGTASK)) {
			return WASHistoricalMetrics.getWASMetrics();
		} else {
			// Should never happen
			throw new ReportException("Cannot retrieve metrics for a task of type "+taskType);
		}
	}

	public Hashtable createFinalXMLDocument(Hashtable endpointData, String taskType) throws ReportException {
		if (taskType.equals(Task.IISMONITORINGTASK)) {
			return IISHistoricalMetrics.getFinalXMLDocument(endpointData);
			
		} else if (taskType.equals(Task.APACHEMONITORINGTASK)) {
			return ApacheHistoricalMetrics.getFinalXMLDocument(endpointData);

		} else if (taskType.equals(Task.SYSTEMMONITORINGTASK)) {
			return SystemHistoricalMetrics.getFinalXMLDocument(endpointData);

		} else if (taskType.equals(Task.WASMONITORINGTASK)) {
			return WASHistoricalMetrics.getFinalXMLDocument(endpointData);

		} else {
			// Should never happen
			throw new ReportException("Cannot create a document for a task of type "+taskType);
		}
	}
	
    /**
     * Writes one row per key of xmlData. The report date is the period start (minTime), not the
     * run time. A compression or insert failure for one endpoint is printed, and the remaining
     * endpoints are still written.
     */
    public void persistHistoricalData(String taskID, long minTime, Hashtable xmlData, String reportType) {
    	Enumeration endpointIDs = xmlData.keys();
    	
    	while (endpointIDs.hasMoreElements()) {
			String endpointID = (String) endpointIDs.nextElement();
			
			try {
				// Compress the string
				StringCompressUtility sUtil = new StringCompressUtility();
				String compressed = sUtil.compressString((String)xmlData.get(endpointID));
	
				HistoricalReportingData hData = new HistoricalReportingData();
				hData.setTaskID(taskID);
				hData.setReportDate(new Date(minTime));
				hData.setXMLDocument(compressed);
				hData.setEndpointID(endpointID);
				hData.setReportType(reportType);
				hData.persist();
			} catch (DBPersistException dbe) {
				System.err.println("Exception inserting XMLDocument for Historical Reporting.");
				System.err.println(dbe.getMessage());
				dbe.printStackTrace();
			} catch (IOException ioe) {
				System.err.println("Exception compressing XML Input Stream.");
				System.err.println(ioe.getMessage());
				ioe.printStackTrace();
			}
			
    	}
    }
    
    /**
     * Removes realtime data older than the start of the daily period taken from cal.
     */
    public void deleteRealTimeReports(Calendar cal) throws SQLException {
    	// Delete all realtime report data older than the daily min time
    	long minTime = DateUtility.getDailyMinMillis(cal);
    	
    	whq.deleteRealTimeReportData(minTime);
    	
    	System.out.println("Deleted all realtime reports previous to " + new Date(minTime));
    }
}
