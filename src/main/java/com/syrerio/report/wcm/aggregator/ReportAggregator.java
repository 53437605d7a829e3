package com.syrerio.report.wcm.aggregator;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.DataOperations;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.FiveSigDigitsCellValueFormatter;
import com.syrerio.report.common.formatter.XMLDataFormatter;
import com.syrerio.report.history.QREntryHistory;
import com.syrerio.report.proxy.SingleXMLProxy;
import com.syrerio.report.wcm.historical.util.XformUtility;
import com.syrerio.xtela.core.uploader.FileManager;
import com.syrerio.xtela.core.uploader.UploadThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

/**
 * The report aggregator of the monitoring tasks. Each execute() takes the query results of the
 * provider; the results of a kind of MBean with one row (one MBean, e.g. SystemCPU) go into its
 * history of the last historySize rows, the others (one row per process, disk, file...) are
 * taken as they are. The results are joined, in the order of the kind names, and the transform
 * of the task type (e.g. systemXform) adds the AVG, MIN and MAX of its metrics. The XML document
 * (FiveSigDigitsCellValueFormatter) goes with a ProxyHeader (status ALIVE) through SingleXMLProxy
 * into a batch file that an UploadThread sends to WCMParserService on the management server.
 */
class ReportAggregator implements ReportAggregatorIF
{
	public static final String PARSER_SERVICE = "com.syrerio.report.wcm.parser.WCMParserService";
	public static final String STATUS_ALIVE = "ALIVE";

	private String taskType;
	private int historySize;
	private QueryResultsMapProvider provider;
	private String endpointID;
	private String taskID;
	private Hashtable histories = new Hashtable();

	ReportAggregator(String taskType)
	{
		this.taskType = taskType;
	}

	public void setHistorySize(int historySize)
	{
		this.historySize = historySize;
	}

	public void setQueryResultsMapProvider(QueryResultsMapProvider provider)
	{
		this.provider = provider;
	}

	public void setEndpointID(String endpointID)
	{
		this.endpointID = endpointID;
	}

	public void setTaskID(String taskID)
	{
		this.taskID = taskID;
	}

	public void start() throws ReportException
	{
		if (provider == null)
			throw new ReportException("ReportAggregator: no query results map provider");
		histories.clear();
	}

	public void execute() throws ReportException
	{
		Hashtable map = provider.getQueryResultsMap();
		ArrayList kinds = new ArrayList(map.keySet());
		Collections.sort(kinds);
		ArrayList parts = new ArrayList();
		for (int i = 0; i < kinds.size(); i++) {
			QueryResults qrs = (QueryResults) map.get(kinds.get(i));
			if (qrs.getNumberOfColumns() > 0 && qrs.getCells((String) qrs.getColumnIDs().get(0)).size() == 1) {
				QREntryHistory history = (QREntryHistory) histories.get(kinds.get(i));
				if (history == null) {
					history = new QREntryHistory(Math.max(1, historySize));
					histories.put(kinds.get(i), history);
				}
				history.setQueryResults(qrs);
				qrs = history.getQueryResults();
			}
			parts.add(qrs);
		}
		QueryResults report = new DataOperations().quickConcat(parts);
		report.setID(taskType);

		ArrayList stats = new ArrayList();
		stats.add("AVG");
		stats.add("MIN");
		stats.add("MAX");
		Hashtable data = new Hashtable();
		data.put("qrs", report);
		report = XformUtility.performXform(stats, data, taskType.toLowerCase() + "Xform");

		XMLDataFormatter formatter = new XMLDataFormatter();
		formatter.setCellValueFormatter(new FiveSigDigitsCellValueFormatter());
		report.accept(formatter);

		ProxyHeader header = new ProxyHeader();
		header.setEndpointID(endpointID);
		header.setTaskID(taskID);
		header.setStatus(STATUS_ALIVE);
		File batch = FileManager.getFileManager().newFile(taskID);
		SingleXMLProxy proxy = new SingleXMLProxy(SingleXMLProxy.FILE_TRANSFER);
		proxy.setStreamName(batch.getPath());
		proxy.setHeader(header.createHeaderString());
		proxy.setXMLDocument(formatter.getDocument());
		proxy.transfer();
		proxy.close();
		new UploadThread(batch, PARSER_SERVICE, false).start();
	}

	public void stop(int how)
	{
		histories.clear();
	}
}
