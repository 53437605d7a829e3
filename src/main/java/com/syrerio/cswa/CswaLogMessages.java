package com.syrerio.cswa;

import java.util.ListResourceBundle;

/**
 * Java ResourceBundle class that contains Web Site Analyzer log messages
 */
public class CswaLogMessages extends ListResourceBundle {

	/**
	 * Kept as a private constant outside the message table, so getContents never hands it out and
	 * no key can look it up as a message.
	 */
	private static final String COPYRIGHT =
	  "Licensed Materials" +
	  " " +
	  " Property of Sample Vendor" +
	  " " +
	  "5698-WSA" +
	  " Copyright Sample Vendor 2001" +
	  " All Rights Reserved" +
	  " US Government Users Restricted Rights" +
	  " " +
	  " Use, duplication or disclosure" +
	  " " +
	  " restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/** The fully qualified class name. */
	public static final String CLASS_NAME = "com.syrerio.cswa.CswaLogMessages";
	
	/** Reported if the mime resource is missing. */
	public static final String MIME_MISSING = "MIME_MISSING";
	
	/** Indicates a collection task is starting. */
	public static final String TASK_BEGIN = "TASK_BEGIN";
	
	/** Indicates an error occured loading the database configuration file. */
	public static final String DBCONFIG_MISSING = "DBCONFIG_MISSING";
	
	/** A signal to stop was received, ending task execution. */
	public static final String STOP_CALLED = "STOP_CALLED";
	
	/** Some or all or the start parameters for a task could not be loaded. */
	public static final String NO_START_PARAMS = "NO_START_PARAMS";
	
	/** The template for the log format is not valid. */
	public static final String BAD_TEMPLATE = "BAD_TEMPLATE";
	
	/** Database driver could not be loaded. */
	public static final String DBDRIVER_NOT_LOADED = "DBDRIVER_NOT_LOADED";
		
	/** DB connection could not be made. */
	public static final String DBCONNECTION_FAILED = "DBCONNECTION_FAILED";
	
	/** DB connection could not be made with no explaination given */
	public static final String DBCONNECTION_FAILED_NOREASON = "DBCONNECTION_FAILED_NOREASON";
	
	/** Database password could not be retrieved. */
	public static final String BAD_DBCONFIG_PASSWORD = "BAD_DBCONFIG_PASSWORD";
	
	/** Database error occured. */
	public static final String SQL_EXCP_CONTROLLER = "SQL_EXCP_CONTROLLER";
	
	/** The number of records inserted into prod did not match records read into stage */
	public static final String STAT_PROD_MISMATCH = "STAT_PROD_MISMATCH";
	
	/** A specified URL could not be parsed */
	public static final String BAD_URL = "BAD_URL";
	
	/** An IO exception was encountered while reading the input file */
	public static final String GIS_IO_EXCP = "GIS_IO_EXCP";

	/** Indicates a error occured, and the message describing the error. */
	public static final String CATCH_ALL = "CATCH_ALL";

	/** The number of parse errors that occured during processing. */
	public static final String PARSE_ERRORS = "PARSE_ERRORS";
	
	/** An exception occured during a commit. */
	public static final String COMMIT_ERR = "COMMIT_ERR";
	
	/** An SQL error occured */
	public static final String SQL_ERR = "SQL_ERR";

	/** Signals entry already in database */
	public static final String TASK_ALREADY_IN_DB = "TASK_ALREADY_IN_DB";
	
	/** Signals construction fail */
	public static final String FAILED_CONST = "FAILED_CONST";
	
	/** Signals a task's completion normally */
	public static final String TASK_COMPLETE_NORMAL = "TASK_COMPLETE_NORMAL";

	/** Indicates that we were unable to determine the database vendor */
	public static final String FAILED_INTERP_RETRIEVE = "FAILED_INTERP_RETRIEVE";

	/** Indicates that a file was filtered out because it had already been processed */
	public static final String FILE_ALREADY_PROCESSED = "FILE_ALREADY_PROCESSED";
	
	/** Indicates that lines were added to the table */
	public static final String LINES_INSERTED= "LINES_INSERTED";
	
	/** Indicates that a task is waiting because the WSA task is running */
	public static final String WSA_IN_PROGRESS = "WSA_IN_PROGRESS";

	/** Indicates that a task is waiting because the WSM task is running */
	public static final String WSM_IN_PROGRESS = "WSM_IN_PROGRESS";

	/** Indicates that the file could not be deleted */
	public static final String FILE_DELETE_FAILED = "FILE_DELETE_FAILED";
	
	/** Indicates that the connection to the management server was interrupted */
	public static final String IMS_CONNECTION_LOST = "IMS_CONNECTION_LOST";

	/** Indicates that a file list could not be retrieved */
	public static final String FILE_LIST_RETRIEVE_FAILED = "FILE_LIST_RETRIEVE_FAILED";
	
	/** Indicates that a property could not be loaded */
	public static final String WARN_NO_PROP = "WARN_NO_PROP";
	
	/** Indicates that a property could not be loaded */
	public static final String ERROR_NO_PROP = "ERROR_NO_PROP";
	
	/** Signals a task's completion with errors */
	public static final String TASK_COMPLETE_ABNORMAL = "TASK_COMPLETE_ABNORMAL";
	
	/** Indicates an error occured loading the endpoint properties file. */
	public static final String ENDPOINT_DBCONFIG_MISSING = "ENDPOINT_DBCONFIG_MISSING";

	/** For web server access log collection, indicates that the file listing could not be retrieved. */
	public static final String FAILED_WEB_DIR = "FAILED_WEB_DIR";

	/** For web server access log collection, indicates that the URL given was for a non-HTTP resource. */
	public static final String INVALID_URLCONNECTION_PROTO = "INVALID_URLCONNECTION_PROTO";
	
	/** For the "special property" that indicates log parsing is complete. */
	public static final String PARSING_COMPLETE = "PARSING_COMPLETE"; 
	
	/** For the "special property" that indicates parsing of a specific file. */
	public static final String PARSING_FILE = "PARSING_FILE";
	
	/** Indicates a log file was terminated during processing for format errors. */
	public static final String PARSING_TERMINATED = "PARSING_TERMINATED";
	
	/** Indicates that a log parse has terminated.  Generated as a special property in the output. */
	public static final String PARSING_TERMINATED_INFO = "PARSING_TERMINATED_INFO";
	
	/** For the "special property" that indicates the parse template used. */
	public static final String PARSING_TEMPLATE = "PARSING_TEMPLATE";
	
	/** Indicates a job is complete. */
	public static final String TASK_COMPLETED = "TASK_COMPLETED";
	
	/** Indicates a stage to production data count mismatch. */
	public static final String APP_STAT_PROD_MISMATCH = "APP_STAT_PROD_MISMATCH";
	
	/** Indicates new data has been added. */
	public static final String ADDED_APP_DATA = "ADDED_APP_DATA";

	/** Indicates a log staging to production data count mismatch, where staging data deleted */
	public static final String STAT_PROD_MISMATCH_DEL_STAGE = "STAT_PROD_MISMATCH_DEL_STAGE";
	
	/** The database is already upgraded or in the process of being upgraded. */
	public static final String UPG_ALREADY_UPGRADED = "UPG_ALREADY_UPGRADED";
	
	/** The foreign key constraints of the database could not be determined. */
	public static final String UPG_FK_NOT_FOUND = "UPG_FK_NOT_FOUND";
	
	/** Writes out the database upgrade command to be executed */
	public static final String UPG_COMMAND = "UPG_COMMAND";
	
	/** Database upgrade failed because of unrecognized database vendor type */
	public static final String UPG_BAD_INTERP = "UPG_BAD_INTERP";
	
	/** Database upgrade failed. */
	public static final String UPG_FAILED = "UPG_FAILED";
	
	/** Database upgrade command failed and rollback of partial changes failed. */
	public static final String UPG_ROLLBACK_FAILED = "UPG_ROLLBACK_FAILED";
	
	/**
	 * ResourceBundle.getBundle creates the bundle by reflection, so this class and its no-argument
	 * constructor must stay public. A locale-specific variant follows the same rule and falls back
	 * to this class for any key it lacks.
	 */
	public CswaLogMessages() {
		super();
	}

	/**
	 * Returns key/name value pairs of log messages.
	 */
	public Object[][] getContents() {
		return contents_;
	}

	/**
	 * List of key/name value pairs from which to build the resource bundle.
	 */
	private static final Object[][] contents_ =
	{

		{
			MIME_MISSING,
			"BWARE0001E TaskID: {0} {1} The mime resource is missing"},
				
		{
			TASK_BEGIN,
			"The task {0} is beginning execution."},
			
		{
			DBCONFIG_MISSING,
			"BWARE0003E The cswadbconfig properties file cannot be loaded by task {0}."},
			
		{
			STOP_CALLED,
			"BWARE0004I The task {0} received a signal to stop. The reason was {1}."},
		
		{
			NO_START_PARAMS,
			"BWARE0005E The start parameters for task {0} could not be loaded."},
			
		{
			BAD_TEMPLATE,			
			"BWARE0006E The format descriptor given for the web server access log file is invalid. The format given is: {0}."},
			
		{
			DBDRIVER_NOT_LOADED,
			"BWARE0007E The program failed to load a database driver named {0}. The reason given is: {1}."},
			
		{
			DBCONNECTION_FAILED,
			"BWARE0008E A database connection could not be made. The reason given is: {0}."},
			
		{
			DBCONNECTION_FAILED_NOREASON,
			"BWARE0009E A database connection could not be made. No reason is given."},				
			
		{
			BAD_DBCONFIG_PASSWORD,
			"BWARE0010E The database password could not be retrieved. The database password file may have been corrupted."},
			
		{
			SQL_EXCP_CONTROLLER,
			"BWARE0011E Processing is halted due to a database error. The reason given is: {0}."},
			
		{
			STAT_PROD_MISMATCH,
			"BWARE0012E The number of records in the staging area did not match the number of records inserted into the production area during web server access log collection. There are {0} records in the staging table. There were {1} records inserted into the production table. The records in the staging table were not deleted."},
			
		{	
			BAD_URL,
			"BWARE0013E A malformed URL was encountered, encountered {0}, the file was not processed."},						
			
		{	
			GIS_IO_EXCP,
			"BWARE0014E An IO exception was encountered getting, file {0}, the file was not processed."},						
			
        {
			CATCH_ALL,
			"BWARE0015E A fatal error was encountered while processing, task {0}. The error message was: {1}."},
				
		{
			PARSE_ERRORS,
			"BWARE0016E Task {0} completed with {1} parse errors. The records that were not successfully parsed are in the file {2}."},
			
 		{
			COMMIT_ERR,
			"BWARE0017E The data could not be comitted in the database. The reason given is {0}."},

 		{
			SQL_ERR,
			"BWARE0018E A SQL error occured. The message given is {0}."},
		
 		{
			TASK_ALREADY_IN_DB,
			"BWARE0018I The task {0} already exists in the database. It will not be inserted again."},
		
		{
			FAILED_CONST,
			"BWARE0019E A failure occured in constructing object {0}. Processing was halted."}, 
			
		{
			TASK_COMPLETE_NORMAL,
			"BWARE0020I The task {0} has completed."},

		{
			FAILED_INTERP_RETRIEVE,
			"BWARE0021E Could not determine database vendor from configuration file. Processing was halted."},
					
		{
			FILE_ALREADY_PROCESSED,
			"BWARE0022I The file {0} was already procesed. It will not be processed again."},
	
		{LINES_INSERTED,
		 "BWARE0023I The table {0} was updated with {1} new records."},
			
		{
			WSA_IN_PROGRESS,
			"BWARE0024I The scheduled Web Services Manager (WSM) Data Collection task {0} is waiting for a  Web Services Analyzer (WSA) collection to complete."},

		{
			WSM_IN_PROGRESS,
			"BWARE0025I The scheduled Web Services Analyzer (WSA) Data Collection task {0} is waiting for a  Web Services Manager (WSM) task to complete."},
		
		{
			FILE_DELETE_FAILED,
			"BWARE0026W The file named {0} could not be deleted from the management server after processing."},
		
		{
			IMS_CONNECTION_LOST,
		    "BWARE0027E The connection to management server was interrupted while processing file {0}."},
		
		{
			FILE_LIST_RETRIEVE_FAILED,
		    "BWARE0028E The list of file to process could not be retrieved from the Web Services manager. The {0} data was not processed."},
		
		{
			WARN_NO_PROP,
			"BWARE0029W The property named {0} could not be loaded."},
		
		{
			ERROR_NO_PROP,
			"BWARE0030E The property named {0} could not be loaded. Processing could not continue."},
		
		{
			TASK_COMPLETE_ABNORMAL,
			"BWARE0031I The task {0} has completed with errors."},
		
		{
			ENDPOINT_DBCONFIG_MISSING,
			"BWARE0032E The endpoint properties file cannot be loaded by task {0}."},
		
		{
			FAILED_WEB_DIR,
			"BWARE0033E The web log collection task encountered an error while attempting to retrieve a file listing from the web server. The error was: {0}."},
			
		{
			INVALID_URLCONNECTION_PROTO,
			"BWARE0034E The URL given was to a non-HTTP resource {0}. Processing could not continue."},			
			
		{
			PARSING_COMPLETE,
			"# File parsing is complete."},
			
		{
			PARSING_FILE,
			"# Processing file: {0}"},

		{
			PARSING_TERMINATED,
			"BWARE0037W Terminated processing file {0}. It is not in the correct format."},
			
		{
			PARSING_TERMINATED_INFO,
			"# Terminated processing file.  It is not in the correct format."},
			
		{
			PARSING_TEMPLATE,
			"# Records not parsed for task {0} using parse template: {1}"},
			
		{ TASK_COMPLETED,
		  "BWARE0040I Job {0} completed."},
		 
		{APP_STAT_PROD_MISMATCH,
		 "BWARE0041W The number of records inserted into the {0} table did not match the number of records in the {1} table.  There were {2} records in the staging table and {3} records in the production table."},
		   
		 {ADDED_APP_DATA,
		 "BWARE0042I {0} records inserted into {1} table."},
		 
 		{
			STAT_PROD_MISMATCH_DEL_STAGE,
			"BWARE0043E The number of records in the staging area did not match the number of records inserted into the production area during web server access log collection. There are {0} records in the staging table. There were {1} records inserted into the production table. The records in the staging table were deleted."},
		 
		{
			UPG_ALREADY_UPGRADED,
			"The database is already upgraded or is in the process of being upgraded."},
		
		{
			UPG_FK_NOT_FOUND,
			"The foreign key constraints could not be determined. The database upgrade is aborted."},
			
		{
			UPG_COMMAND,
			"Executing database upgrade command: {0}"},
			
		{
			UPG_BAD_INTERP,
			"Could not upgrade database. Unrecognized database vendor type: {0}"},
		
		{
			UPG_FAILED,
			"The database upgrade failed."},
		
		{
			UPG_ROLLBACK_FAILED,
			"The database upgrade failed. The attempt to rollback partial database changes failed. The database is in an inconsistent state."},
    };

}
