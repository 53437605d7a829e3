package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.appsupport.listeners.stmlisteners.STMListener;
import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.stm.STMOverallStatistics;
import com.syrerio.xtela.core.objectmodel.stm.STMSubStatistics;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Vector;

/**
 * Stores the records of the synthetic transactions an STM task uploads. Each record is ended by a
 * zero byte; a batch may start with the endpoint id. A record is one subtransaction, or with a
 * session id ending in ":-1" the overall transaction:
 * <pre>
 * recordID parentID taskID hostIP - - [06/Oct/2000:20:58:20 -0400] "GET http://host/a.html HTTP/1.1" 200 512 sessionID:step reason armCorrelator RTT=700&amp;ST=250&amp;SSV="..."&amp;SSA="..."
 * </pre>
 * The records go through the STMListener into STMOverall / STMSub rows and, when
 * server.properties says doQOS=1, into the STI log archive of their task.
 */
public class STMParserService implements ParserService, PropertyChangeListener
{
	/** The record preceded by the endpoint id. */
	private static final String TEMPLATE =
		"%x %R %J %t %H %u[%D] \"%E %r %v\" %c %b %O %k %K RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ";

	private static TraceService traceService = ParserTraceService.getTraceService("STMParserService");

	public void doService(InputStream in) throws ExecutionFailedException
	{
		STMListener listener = new STMListener();
		listener.addPropertyChangeListener(this);
		try {
			EAAParserService.parseBatch(in, TEMPLATE, listener, traceService);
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
			if (stats instanceof STMOverallStatistics) {
				((STMOverallStatistics) stats).persist();
				taskID = ((STMOverallStatistics) stats).getTaskInfoID();
			} else if (stats instanceof STMSubStatistics) {
				((STMSubStatistics) stats).persist();
				taskID = ((STMSubStatistics) stats).getTaskInfoID();
			} else
				return;
			if (LogFileServer.doQOSPersist) {
				Vector data = new Vector();
				data.addElement(stats);
				LocalDomain.logInstance().doFileWrite(LocalDomain.TIMS_APP_STI, taskID, data);
			}
		} catch (Exception e) {
			traceService.log(ParserTraceService.PARSER, 2, "Record not stored: " + e);
		}
	}
}
