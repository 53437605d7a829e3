package com.syrerio.xtela.stm.stmp.util;

import com.ibm.logging.AnyMaskFilter;
import com.ibm.logging.FileHandler;
import com.ibm.logging.TraceLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Keeps one trace logger per task ID, writing to a file in the logging directory, and the record
 * and raw record files shared by tasks that do not log on their own. What is written follows the
 * logging settings of STMProperties.
 */
public class STMLogger {

	/**
	 * Record types let through at each logging level (STMProperties.ERRORS .. EVERYTHING):
	 * 512 errors, 16 warnings, 65536 main steps, 1024 details; EVERYTHING also lets through
	 * entries, exits, object creation and cookie matching.
	 */
	private static final long[] LEVEL_MASKS = { 512L, 512L | 16L, 512L | 16L | 65536L, 512L | 16L | 65536L | 1024L, -1L };

	private static Hashtable loggers = new Hashtable();
	private static Hashtable handlers = new Hashtable();
	private static FileWriter recordFile;
	private static FileWriter rawRecordFile;

	private STMLogger() {
	}

	/**
	 * Creates the logger of the task ID, replacing one created before. It writes only when the
	 * "logging" setting is on; enableLogging turns it on later.
	 */
	public static synchronized TraceLogger createLogger(String id) {
		stopLogger(id);
		TraceLogger logger = new TraceLogger(id, "STI trace logger for task " + id);
		int level = STMProperties.getLoggingLevel();
		if (level < STMProperties.ERRORS)
			level = STMProperties.ERRORS;
		if (level > STMProperties.EVERYTHING)
			level = STMProperties.EVERYTHING;
		logger.addFilter(new AnyMaskFilter(id + ".filter", "Level mask for task " + id, LEVEL_MASKS[level - 1]));
		logger.isLogging = false;
		loggers.put(id, logger);
		if (STMProperties.getTraceLogging())
			enableLogging(id);
		return logger;
	}

	/**
	 * Returns the logger of the task ID, creating it when there is none yet.
	 */
	public static synchronized TraceLogger getLogger(String id) {
		TraceLogger logger = (TraceLogger) loggers.get(id);
		if (logger == null)
			logger = createLogger(id);
		return logger;
	}

	/**
	 * Turns on the logger of the task ID, with its file handler: "<taskID>_<loggingFilename>" with
	 * task based logging, otherwise "<loggingFilename>", in the logging directory.
	 */
	public static synchronized void enableLogging(String id) {
		TraceLogger logger = getLogger(id);
		if (!handlers.containsKey(id)) {
			String name = STMProperties.getLoggingFilename();
			if (STMProperties.getTaskBasedLogging())
				name = id + "_" + name;
			FileHandler handler = new FileHandler(id + ".handler", "Trace file of task " + id,
					STMProperties.getLoggingDirectory() + File.separator + name);
			logger.addHandler(handler);
			handlers.put(id, handler);
		}
		logger.isLogging = true;
	}

	/**
	 * Turns off the logger of the task ID, closes its file and forgets it.
	 */
	public static synchronized void stopLogger(String id) {
		TraceLogger logger = (TraceLogger) loggers.remove(id);
		FileHandler handler = (FileHandler) handlers.remove(id);
		if (logger != null)
			logger.isLogging = false;
		if (handler != null)
			handler.stop();
	}

	/**
	 * The shared record log ("recordLogFile" in the logging directory), opened for appending on
	 * first use; null when it cannot be opened.
	 */
	public static synchronized FileWriter getRecordFile() {
		if (recordFile == null)
			recordFile = openFile(STMProperties.getRecordFilename());
		return recordFile;
	}

	/**
	 * The shared raw record log ("rawRecordLogFile" in the logging directory), opened like
	 * getRecordFile.
	 */
	public static synchronized FileWriter getRawRecordFile() {
		if (rawRecordFile == null)
			rawRecordFile = openFile(STMProperties.getRawRecordFilename());
		return rawRecordFile;
	}

	private static FileWriter openFile(String name) {
		try {
			return new FileWriter(STMProperties.getLoggingDirectory() + File.separator + name, true);
		} catch (IOException e) {
			return null;
		}
	}
}
