package com.syrerio.xtela.stm.stmp.dynamic;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.event.DebugMessageEvent;
import com.syrerio.xtela.availability.module.event.ExceptionEvent;
import com.syrerio.xtela.availability.module.event.ModuleEvent;
import com.syrerio.xtela.availability.module.event.ModuleEventListener;
import com.syrerio.xtela.stm.stmp.transaction.STMAbstractTransaction;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The dynamic playback debug log: when "dynamicPlaybackLogging" is true, the steps of dynamic
 * playback and the debug and exception events of the modules go to the file "dynamicLogFile"
 * in the logging directory.
 */
public class DynamicLogger implements ModuleEventListener {
	private static final String CLASS_NAME = "DynamicLogger";

	private TraceLogger trcLogger;
	private DynamicProperties dynamicProperties;
	private FileWriter logFile;

	public DynamicLogger(STMAbstractTransaction transaction) {
		trcLogger = STMLogger.getLogger(transaction.getTaskID());
		dynamicProperties = new DynamicProperties(trcLogger);
		if (dynamicProperties.getDynamicPlaybackLogging()) {
			String filename = STMProperties.getLoggingDirectory() + File.separator + dynamicProperties.getDynamicFilename();
			try {
				logFile = new FileWriter(filename, true);
			} catch (IOException e) {
				if (trcLogger.isLogging) {
					trcLogger.text(512L, CLASS_NAME, "constructor", "Unable to open dynamic playback log " + filename);
					trcLogger.exception(512L, CLASS_NAME, "constructor", e);
				}
			}
		}
	}

	/**
	 * Tells the module, by its property "loggingEvents" ("true" or "false"), whether its events
	 * are logged.
	 */
	public void setLoggingEvents(ModuleConfiguration configuration) {
		configuration.setProperty("loggingEvents", String.valueOf(logFile != null));
	}

	/**
	 * Logs the events the module sends from now on.
	 */
	public void subscribe(Module module) {
		module.addModuleEventListener(this);
	}

	public void receiveModuleEvent(ModuleEvent event) {
		if (event instanceof DebugMessageEvent) {
			log(((DebugMessageEvent) event).getDebugMessage());
		} else if (event instanceof ExceptionEvent) {
			log(((ExceptionEvent) event).getDetailMessage() + " => " + ((ExceptionEvent) event).getException());
		}
	}

	public synchronized void log(String message) {
		if (logFile == null)
			return;
		try {
			logFile.write(message + "\n");
			logFile.flush();
		} catch (IOException e) {
			if (trcLogger.isLogging)
				trcLogger.exception(512L, CLASS_NAME, "log", e);
		}
	}

	public synchronized void closeLog() {
		if (logFile == null)
			return;
		try {
			logFile.close();
		} catch (IOException e) {
			if (trcLogger.isLogging)
				trcLogger.exception(16L, CLASS_NAME, "closeLog", e);
		}
		logFile = null;
	}
}
