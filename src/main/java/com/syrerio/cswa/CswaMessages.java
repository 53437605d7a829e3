package com.syrerio.cswa;

import java.util.ListResourceBundle;

/**
 * Java ResourceBundle class that contains the Web Site Analyzer event and exception messages.
 * Keys 001 to 006 are the texts of the 0x120000 events of a log collection task, keys 011 to 016
 * the texts of the exceptions that end a task.
 */
public class CswaMessages extends ListResourceBundle {

	/** The fully qualified class name. */
	public static final String CLASS_NAME = "com.syrerio.cswa.CswaMessages";

	public CswaMessages() {
		super();
	}

	/**
	 * Returns key/name value pairs of the messages.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	private static final Object[][] contents_ =
	{
		{"001", "BWARE0101E The mime properties file cannot be loaded by task {0}."},
		{"002", "BWARE0102E The database configuration properties file cannot be loaded by task {0}."},
		{"003", "BWARE0103E The log file descriptor of task {1} ({0}) matches no known log format."},
		{"004", "BWARE0104E The task {0} failed: {1}"},
		{"005", "BWARE0105W The task {0} moved a number of records into the production tables that differs from the number of staged records."},
		{"006", "BWARE0106I The task {0} completed."},
		{"011", "BWARE0111E The task {1} ({0}) cannot run: the mime properties file is missing."},
		{"012", "BWARE0112E The task {1} ({0}) cannot run: the database configuration properties file is missing."},
		{"013", "BWARE0113E The task was not started with its parameters."},
		{"014", "BWARE0114E The task {1} ({0}) failed."},
		{"015", "BWARE0115E A database error ended the processing of the log files."},
		{"016", "BWARE0116E The task {0} did not complete."},
	};

}
