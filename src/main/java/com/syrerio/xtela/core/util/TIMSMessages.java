package com.syrerio.xtela.core.util;

import java.util.ListResourceBundle;

/**
 * This message bundle is used to store string resources which are used to output messages
 * from the management server.
 */

public class TIMSMessages extends ListResourceBundle
{
	final private static String	COPYRIGHT = "Licensed Materials - Property of Example Vendor " +
		  "(5698-FRA) " +
		  "(C) Copyright Example Vendor " +
		  "(2002). All Rights Reserved US Government Users Restricted Rights - " +
		  "Use, duplication, or disclosure restricted by GSA ADP Schedule " +
		  "Contract with Example Vendor. " +
		  "@(#) 1.7 src/l10n/java/com/syrerio/xtela/core/util/TIMSMessages.xml, XSite_l10n_src, XSite_fw_dev " +
		  "02/10/04 20:18:24";

	/**
	 * Base name for ResourceBundle.getBundle. It must stay equal to the fully qualified class
	 * name.
	 */
	static public final String CLASS_NAME = "com.syrerio.xtela.core.util.TIMSMessages";

	static final private Object[][] contents_ = 
	{
		  /**
		 MSG_IMS_STARTING This message is displayed when the management server is starting.
	   */
	  {TIMSMessages.ims_starting,"BWAFW0900I Internet Management Server is starting."},
	  
	  /**
		 MSG_INIT_LOCALE This message is displayed when the time zone, locale, and local domain are being initialized.
	   */
	  {TIMSMessages.init_locale,"BWAFW0901I Initializing locale, timezone, and local domain."},
	  
	  /**
		 MSG_INIT_LICENSE This message is displayed when the license service is being initialized.
	   */
	  {TIMSMessages.init_license,"BWAFW0902I Initializing the license service."},
	  
	  /**
		 MSG_INIT_EVENTS This message is displayed when the event handling service is being initialized.
	   */
	  {TIMSMessages.init_events,"BWAFW0903I Initializing event handling services."},

	  /**
		 MSG_INIT_PING This message is displayed when the endpoint pinger service is being initialized.
	   */
	  {TIMSMessages.init_ping,"BWAFW0904I Initializing \"endpoint ping\" service."},

	  /**
		 MSG_MS_RUNNING This message is displayed when the management server is running.
	   */
	  {TIMSMessages.ms_running,"BWAFW0905I Internet Management Server is operational."},

	  /**
		 MSG_HTTP_SERVER_OK This message is displayed when the web server starts up normally.
	   */
	  {TIMSMessages.http_server_start_ok,"BWAFW0906I The application server successfully started the web server."},

	  /**
       ERR_LICENSE_ERROR This message is displayed when there is an error trying 
			 to retrieve the license information.
	   */
	  {TIMSMessages.license_error,"BWAFW0001E Error occurred during retrieval of license information."},

	  /**
		 	ERR_LOGSERVICE_ERROR This message is displayed when the event log 
			        service is unable to start.
	   */
	  {TIMSMessages.log_service_error,"BWAFW0002E Error starting \"event log\" service."},

	  /**
		 	MSG_SERVER_ERROR Message displayed when the web server is unable to start.
	   */
	  {TIMSMessages.http_server_start_error,"BWAFW0003E The application server is unable to start a web server."},
	  
	  /**
		 ERR_DATABASE_UNAVAIL This message is displayed when the database server is not responding.
	   */
	  { TIMSMessages.databaseunavail, "BWAFW0004E The database server is not responding."},

	  /**
		 ERR_TIMS_EVENT_RECURSION This message is displayed when the management server has 
		 detected and halted a recursion condition.
	   */
	  { TIMSMessages.tims_event_recursion, "BWAFW0005E The Internet Management Server has detected and halted the recursive creation of the Event Subsystem Exception Event."},
	  		
	  /**
		 ERR_TIMS_EVENT_FAIL This message is displayed when the management server 
		 can not create the Event Subsystem Exception Event.
	   */
	  { TIMSMessages.tims_event_failed, "BWAFW0006E The Internet Management Server failed to create the Event Subsystem Exception Event."},
	};

	/**
	 * Returns the shared table itself, not a copy. ListResourceBundle reads it once when the
	 * bundle is loaded.
	 */
	public Object[][] getContents()
	{
		return contents_;
	}

	/**
	 * This string is used to retrive the starting server message.
	 */
	static public final String ims_starting = "msg_01";
	
	/**
	 * This string is used to retrive the initializing locale message.
	 */
	static public final String init_locale = "msg_02";
	
	/**
	 * This string is used to retrive the Initializing the license  message.
	 */
	static public final String init_license = "msg_03";
		
	/**
	 * This string is used to retrieve the initializing the event handling message.
	 */
	static public final String init_events = "msg_04";

	/**
	 * This string is used to retrieve the initializing the endpoint pinger message.
	 */
	static public final String init_ping = "msg_05";
	
	/**
	 * This string is used to retrieve the server running message.
	 */
	static public final String ms_running = "msg_06";
	
	/**
	 * This string is used to retrive the web server started message.
	 */
	static public final String http_server_start_ok = "msg_07";
	
	
	/**
	 * This string is used to retrieve the error during the retrieval of the licenses message.
	 */
	static public final String license_error = "error_1";

	/**
	 * This string is used to retrive the event log service error message.
	 */
	static public final String log_service_error = "error_2";

	/**
	 * This string is used to retrive the server error message.
	 */
	static public final String http_server_start_error = "error_3";

	/**
	 * This string is used to retrive the database error message.
	 */
	static public final String databaseunavail = "error_4";

	/**
	 * This  string is  used  to retrieve	the  recursion ecf error messgae.
	 */
	static public final String tims_event_recursion = "error_5";

	/**
	 * This  string is  used  to retrieve	the tims event error messgae.
	 */
	static public final String tims_event_failed = "error_6";
}
