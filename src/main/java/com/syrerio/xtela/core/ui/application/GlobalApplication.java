/*
 * Describes the global application to the UI. It holds fixed identity values (ID 120, name key,
 * icon and resource bundle), one UI task package, and single-entry job, parameter and constraint
 * lists kept in fields. ApplicationFactory creates an instance in its constructor and indexes it
 * by getID. The task list is rebuilt on every getTaskDescriptions call, because which tasks it
 * holds depends on a license query made at that moment. createEventDescriptions can build event
 * descriptions from the event table, but getEventDescriptions returns the events field directly.
 */
package com.syrerio.xtela.core.ui.application;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventActionTableBean;
import com.syrerio.xtela.logging.ui.LogService;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the global application
 */
public class GlobalApplication implements Application
{
  /**
   * Each task takes three strings: a resource key, a task string, and a description resource key.
   * The task string may append extra "&name=value" request parameters after the task name. The
   * tasks are static, so both task arrays reuse the same objects.
   */
  private static final TaskDescription DisplayEndpoints = 
    new TaskDescription("APP_VIEWENDPOINTS", "DisplayEndpoints", "APP_VIEWENDPOINTS_DESC");
  private static final TaskDescription CreateAction = 
    new TaskDescription("APP_CREATEEVENTRESPONSES", "CreateAction", "APP_CREATEEVENTRESPONSES_DESC");
  private static final TaskDescription ConfigureWCMEvents = 
    new TaskDescription("APP_CONFIGUREWCMEVENTS", "ConfigureEventActions&application="+DisplayEventActionTableBean.APPLICATION_WCM, "APP_CONFIGUREWCMEVENTS_DESC");
  private static final TaskDescription ConfigureEventActions = 
    new TaskDescription("APP_CONFIGURESYSTEMEVENTS", "ConfigureEventActions&application="+DisplayEventActionTableBean.APPLICATION_MGMTSERVER, "APP_CONFIGURESYSTEMEVENTS_DESC");
  private static final TaskDescription DisplayEvents = 
    new TaskDescription("APP_EVENTLOG", "DisplayEvents&application=allapps", "APP_EVENTLOG_DESC");
  private static final TaskDescription DisplayJobs =
    new TaskDescription("APP_MANAGEJOBS", "DisplayJobs&filterMode=1", "APP_MANAGEJOBS_DESC");
  private static final TaskDescription ConfigureWSMDataRetrieval = 
    new TaskDescription("APP_WSMDATA", "ConfigureWSMDataCollectionTask", "APP_WSMDATA_DESC");
  private static final TaskDescription ConfigureReportingDataRetrieval = 
    new TaskDescription("APP_REPORTINGDATA", "ConfigureReportingDataCollectionTask", "APP_REPORTINGDATA_DESC");
  private static final TaskDescription ManageUsers = 
    new TaskDescription("APP_MANAGEACCOUNTS", "ManageUsers", "APP_MANAGEACCOUNTS_DESC");
  private static final TaskDescription ChangePassword = 
    new TaskDescription("APP_CHANGEPASSWORD", "ChangePassword", "APP_CHANGEPASSWORD_DESC");
  private static final TaskDescription ViewLogs =
    new TaskDescription("APP_VIEWLOGS", "ShowJSP&jsppage=LOGFILEVIEW", "APP_VIEWLOGS_DESC");
  private static final TaskDescription ManageLicense = 
    new TaskDescription("APP_MANAGELICENSE", "ManageLicense", "APP_MANAGELICENSE_DESC");
  private static final TaskDescription Logoff = 
    new TaskDescription("APP_LOGOFF", "Logoff", "APP_LOGOFF_DESC");
  String[] uiTaskPackageNames =
  {
    "com.syrerio.xtela.core.ui.web.task.global"
  };

	EventDescription events[] = null;

	/**
	 * Each createTaskDescriptions call overwrites this field. If the license query fails, the
	 * field keeps whatever list an earlier call built.
	 */
	TaskDescription tasks[] = null;

	JobDescription jobs[] = {
		new JobDescription("Test Job", "/servlets/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ManageJobs&filter=job&id=0x0", "A job to test Cross-Site functionality", "0x0")
	};

	ParameterDescription parameters[] = {
		new ParameterDescription("Test Policy", "com.syrerio.xtela.core.ui.web.view.global.TestParameterView", "A policy meant for test purposes")
	};

	ConstraintDescription[] constraints = {
		new ConstraintDescription("Test Constraints", "com.syrerio.xtela.core.ui.web.view.global.TestConstraintsView", "Constraints for test purposes")
	};

	ResourceDescription[] resources = {
	};

    /**
     * Queries the license on every call. With the Web Services Manager enabled the array has 13
     * entries; otherwise it has 12. The two arrays differ only by ConfigureWSMDataRetrieval, which
     * sits between DisplayJobs and ConfigureReportingDataRetrieval.
     */
    protected TaskDescription[] createTaskDescriptions()
	{
	  try
	  {
	    // Check to see if the WebServices Manager is enabled.  If so, add
	    // the WSM data retrieval task
	    License license = new LicenseService();	  
	    
	    if ( ((License)license).isWebServicesManagerEnabled() )
	    {
	      tasks = new TaskDescription[] {
	        DisplayEndpoints, 
	        CreateAction,
	        ConfigureWCMEvents,
	        ConfigureEventActions,
	        DisplayEvents,
	        DisplayJobs,
	        ConfigureWSMDataRetrieval,
	        ConfigureReportingDataRetrieval,
	        ManageUsers,
	        ChangePassword,
	        ViewLogs,
	        ManageLicense,
	        Logoff
	      };
	    }
	    else	      
	    {
	      tasks = new TaskDescription[] {
	        DisplayEndpoints, 
	        CreateAction,
	        ConfigureWCMEvents,
	        ConfigureEventActions,
	        DisplayEvents,
	        DisplayJobs,
	        ConfigureReportingDataRetrieval,
	        ManageUsers,
	        ChangePassword,
	        ViewLogs,
	        ManageLicense,
	        Logoff
	      };
	    }
	    
	    return tasks;    
	    
	  }
	  catch (RemoteException e)
	  {
		// Logging only happens when LogService.isLogging is set; otherwise the failure passes
		// silently.
		if (LogService.isLogging)
      	{
        	LogService.exceptionMessage(this, "createTaskDescriptions()", 
                                    e, "BWAUG1000E");
      	}
    	// Callers of getTaskDescriptions get null here rather than an empty array, so they must
    	// check for null.
    	return null;
	  }
	}

	/**
	 * Walks every event from Event.getAllEvents and wraps each matching one in an
	 * EventDescription. The event's description text is used as both name and description, with an
	 * empty second argument. If the database throws partway through, the error is logged and the
	 * events collected so far are still returned. The result is never null, but it can be empty.
	 */
	protected EventDescription[] createEventDescriptions()
	{
		Vector eventVector = new Vector();

		try
		{
			for (Enumeration enumeration = Event.getAllEvents(); enumeration.hasMoreElements();)
			{
				Event	anEvent = (Event)enumeration.nextElement();

				// only events of facility 2 belong to this application
				if (Event.decodeFacility(anEvent.getEvent_ID()) == 2)
				{
					eventVector.addElement(new EventDescription(anEvent.getEvent_descr(), "", anEvent.getEvent_descr(), anEvent.getEvent_ID()));
				}
			}
		}
		catch (XtelaDBException aDBException)
		{
			if (LogService.isLogging)
			{
				LogService.exceptionMessage(this, "createEventDescriptions()", aDBException, "BWAUG0001E");
			}
		}

		// The array is sized to the matches found. For example, if five events are read and two
		// decode to facility 2, its length is 2.
		EventDescription	eventDescriptions[] = new EventDescription[eventVector.size()];

		eventVector.copyInto(eventDescriptions);

		return eventDescriptions;
	}

	/**
	* Returns the ID for the Application
	*/
	public int getID() {
		// ApplicationFactory uses this value as its hash key. Another application returning 120
		// would replace this one in getApplication lookups, while both would still appear in
		// getApplications.
		return 120;
	}

	/**
	* Returns the name of the Application
	*/
	public String getNameKey() {
		return "APP_NAME";
	}

	/**
	* Returns the name of the icon used by the Application
	*/
	public String getIconName() {
		return "t42g.gif";
	}

	/**
	* Returns a String array of names of packages that contain UITask classes
	* that are part of this Application
	*/
	public String[] getUITaskPackageNames() {
		return uiTaskPackageNames;
	}

	/**
	* Returns JobDescription array of jobs
	*/
	public JobDescription[] getJobDescriptions() {
		return jobs;
	}

	/**
	* Returns ActionDescription array of actions; this application has none
	*/
	public ActionDescription[] getActionDescriptions() {
		// Callers get null here, unlike the constraint and parameter getters, so they must check
		// for null.
		return null;
	}

	/**
	* Returns ConstraintDescription array of all constraints
	*/
	public ConstraintDescription[] getConstraintDescriptions() {
		return constraints;
	}

	/**
	* Returns ParameterDescription array of all parameters
	*/
	public ParameterDescription[] getParameterDescriptions() {
		return parameters;
	}

	/**
	* Returns EventDescription array of events
	*/
	public EventDescription[] getEventDescriptions() {
		return events;
	}

	/**
	* Returns all task descriptions
	*/
	public TaskDescription[] getTaskDescriptions() {
		// Because the list is rebuilt on each call, a license change takes effect on the next
		// call.
		return createTaskDescriptions();
	}

	public boolean getIsInstalled() {
		return true;
	}

	public String getResourceBundleName() {
    	return "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
  	}


}
