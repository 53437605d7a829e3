/*
 * Supplies English templates for job lifecycle messages as a ListResourceBundle, keyed by the
 * three-digit code constants; the templates use MessageFormat placeholder syntax.
 */
package com.syrerio.xtela.stm.stmp.controller;

public class JobMessages extends java.util.ListResourceBundle {

	/**
	 * Equals this class's fully qualified name, so it works as the base name for
	 * ResourceBundle.getBundle.
	 */
	public static final String JOB_MESSAGES = "com.syrerio.xtela.stm.stmp.controller.JobMessages";

	public static final String JOB_ERROR_FAILED_INITTASK	= "001";
	public static final String JOB_STARTED_NEWTASK			= "002";
	public static final String JOB_COMPLETED_STATERELEASED	= "003";
	public static final String JOB_STOPPING_STOPTASK		= "004";
	public static final String JOB_ABORT_FAILURE_TO_READ_TRANSACTION_FILE = "005";
	public static final String JOB_ABORT_FAILURE_DURING_READ_OF_TRANSACTION_FILE = "006";
	/**
	 * This key maps to an empty template.
	 */
	public static final String JOB_RESERVED       = "999";

	/**
	 * In each row, {0} is the job name and {1} the message file, so keys 005 and 006 need two
	 * arguments.
	 */
	static private final Object[][] contents = {

									{ JOB_ERROR_FAILED_INITTASK ,
									"Job Name: {0}, Job Aborted: Failed initializing/reinitializing task" },
									{ JOB_STARTED_NEWTASK ,
									"Job Name: {0}, Job Started: New Task" },
									{ JOB_COMPLETED_STATERELEASED ,
									"Job Name: {0}, Job Completed: Task state released" },
									{ JOB_STOPPING_STOPTASK ,
									"Job Name: {0}, Job stopping" },
									{ JOB_ABORT_FAILURE_TO_READ_TRANSACTION_FILE ,
									"Job Name: {0}, Message File: {1}, Job Aborted:  Failure to read in transaction file" },
									{ JOB_ABORT_FAILURE_DURING_READ_OF_TRANSACTION_FILE ,
									"Job Name: {0}, Message File: {1}, Job Aborted:  Failure during read of transaction file" },
									{ JOB_RESERVED , "" } };

	@Override
	public Object[][] getContents() {

		// Returns the shared array itself, not a copy.
		return contents;
	}

}
