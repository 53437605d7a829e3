/*
 * Reports a monitoring task failure in three ways: it traces the exception, writes the given
 * message string to the message log, and sends an event. Events go through the dispatcher that
 * ServerAccessMgr supplies when the handler is built, tagged with the endpoint and task IDs fixed
 * at construction.
 */
package com.syrerio.report.wcm.taskcontroller;

import com.ibm.logging.MessageLogger;
import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;

class MonitoringTaskExceptionHandler {

	private String endpointID;
	private String taskID;
	private TraceLogger traceLogger;
	private MessageLogger messageLogger;
	private EventDispatcher eventDispatcher;
		
	MonitoringTaskExceptionHandler( String endpointID, String taskID,
									TraceLogger traceLogger,
									MessageLogger messageLogger) {
		this.endpointID = endpointID;
		this.taskID = taskID;
		this.traceLogger = traceLogger;
	    this.messageLogger = messageLogger;
		ServerAccessMgr serverAccessMgr = ServerAccessMgr.getInstance();
	    eventDispatcher = serverAccessMgr.getEventDispatcher();
	}

	/**
	 * msgCode serves both as the event code and as the key into the EventMessageResource bundle
	 * for the event message; msgString goes only to the message log.
	 */
	void handleException(String msgCode, String msgString, Date timestamp, Exception ex) {
		if (traceLogger.isLogging()) {
			traceLogger.exception(4L, this, "handleException",ex);
		}
		if (messageLogger.isLogging()) {
			messageLogger.message(4L, this, "", msgString);
		}
		// in any case also send an event 
		try {
	        RBMsg eventMsg = new RBMsg( msgCode,"com.syrerio.xtela.core.mc.EventMessageResource");
	        eventDispatcher.notify(msgCode,
								0,
								endpointID,
								new String(" "),
								timestamp,
								null,
								"", 
								eventMsg,
								taskID,
								null);
		}
        catch (RemoteException remoteException) {
			// RemoteException extends IOException, so it has to be caught first; a dispatch
			// failure is only traced and never passed to the caller.
			if (traceLogger.isLogging()) {
				traceLogger.exception(4L, this, "handleException",remoteException);
			}
        }
        catch (IOException ioException) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(4L, this, "handleException",ioException);
			}
        }
	}

} // end of class MonitoringTaskExceptionHandler
