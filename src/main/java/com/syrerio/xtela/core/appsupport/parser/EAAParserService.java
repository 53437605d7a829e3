package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.appsupport.listeners.eaalisteners.EAAListener;
import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.eaa.QoSAverageStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.QoSDetailStatistics;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stores the QoS records an EAA task uploads. A batch is the endpoint id and then the records,
 * each ended by a zero byte; a record is "&lt;record id&gt; &lt;log line of the QoS plug-in&gt;",
 * the line being an average (A) or a detail (D) record:
 * <pre>
 * taskID requestIP - - [06/Oct/2000:20:58:20 -0400] "GET /a.html HTTP/1.0" 200 1024 serverIP RTT=780&amp;ST=120&amp;PRT=300&amp;TOP=0 D 0 avgRecordID 1
 * </pre>
 * The records go through the EAAListener into QoSAverage / QoSDetail rows and, when
 * server.properties says doQOS=1, into the QoSM log archive of their task.
 */
public class EAAParserService implements ParserService, PropertyChangeListener
{
	/** The record preceded by the endpoint id, as LogFileServer writes it back. */
	private static final String TEMPLATE =
		"%x %R %t %H %u[%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i %X %B %w %W ";

	private static TraceService traceService = ParserTraceService.getTraceService("EAAParserService");

	public void doService(InputStream in) throws ExecutionFailedException
	{
		EAAListener listener = new EAAListener();
		listener.addPropertyChangeListener(this);
		try {
			parseBatch(in, TEMPLATE, listener, traceService);
		} finally {
			listener.removePropertyChangeListener(this);
		}
	}

	/**
	 * Stores one statistics record of the listener; a record that cannot be stored is traced and
	 * skipped.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		Object stats = event.getNewValue();
		try {
			String taskID;
			if (stats instanceof QoSAverageStatistics) {
				((QoSAverageStatistics) stats).persist();
				taskID = ((QoSAverageStatistics) stats).getTaskInfoID();
			} else if (stats instanceof QoSDetailStatistics) {
				((QoSDetailStatistics) stats).persist();
				taskID = ((QoSDetailStatistics) stats).getTaskInfoID();
			} else
				return;
			if (LogFileServer.doQOSPersist) {
				Vector data = new Vector();
				data.addElement(stats);
				LocalDomain.logInstance().doFileWrite(LocalDomain.TIMS_APP_QOSM, taskID, data);
			}
		} catch (Exception e) {
			traceService.log(ParserTraceService.PARSER, 2, "Record not stored: " + e);
		}
	}

	/**
	 * Parses each record of the batch with the template, the endpoint id put in front, into the
	 * statistics listener; a record that cannot be parsed is traced and skipped.
	 */
	static void parseBatch(InputStream in, String template, PropertyChangeListener listener,
			TraceService traceService) throws ExecutionFailedException
	{
		try {
			ParserBean parser = new ParserBean(new String[] { template });
			parser.addPropertyChangeListener(listener);
			StringTokenizer records = new StringTokenizer(readBatch(in), "\0");
			String endpointID = "";
			while (records.hasMoreTokens()) {
				String record = records.nextToken();
				// the endpoint id has no blank
				if (record.indexOf(' ') == -1) {
					endpointID = record;
					continue;
				}
				if (!parser.parse(endpointID + " " + record + " "))
					traceService.log(ParserTraceService.PARSER, 2, "Record not parsed: " + record);
			}
		} catch (IOException e) {
			throw new ExecutionFailedException("Cannot read the batch: " + e.getMessage());
		} catch (LogTemplateException e) {
			throw new ExecutionFailedException(e.getMessage());
		} catch (ParseException e) {
			throw new ExecutionFailedException(e.getMessage());
		}
	}

	/**
	 * The whole batch as text.
	 */
	static String readBatch(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toString("UTF-8");
	}
}
