package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;
import com.syrerio.xtela.wcm.ui.util.ApacheMonitoringConstraintsValidator;

import java.util.List;
import java.util.Vector;

/**
 * Subtask to implement constraints for Apache Monitoring job. 
 *
 * <p>Presents the Apache Monitoring Constraints page to the user. Allows them to select which
 * monitors they want and set constraints, if applicable, for each monitor.</p>
 */
public class ApacheMonitoringConstraintsSubtask extends UISubtask implements IWorkflowHTTPConstants {
  
  /**
   * These are the input properties read from the parameters map by this subtask,
   * the standard workflow properties followed by the monitor settings.
   */
  protected static String inputProperties[] = {
       "nexttask", "task",                // standard properties required by all workflow subtasks
       "persist", "url", "jobUUID", "NOT_AVAILABLE", 
       "WEB_SERVER_AVAILABILITY", "WEB_SERVER_AVAILABILITY_VIOLATION", "WEB_SERVER_AVAILABILITY_RECOVERY",
       "WEB_SERVER_AVAILABILITY_SAMPLING_RATE", "HIT_COUNT", "FAILED_PAGES",
       "LOGIN_COUNT", "FAILED_LOGIN_COUNT", "FAILED_CONNECTION_COUNT", 
       "SERVER_FAILURE_COUNT", "HISTORICAL_MONITORS_SAMPLING_RATE", "KB_PER_SEC", 
       "KB_PER_SEC_VALUE", "KB_PER_SEC_VIOLATION", "KB_PER_SEC_RECOVERY",
       "HIT_RATE_PER_SEC", "HIT_RATE_PER_SEC_VALUE", "HIT_RATE_PER_SEC_VIOLATION", 
       "HIT_RATE_PER_SEC_RECOVERY", "RATE_MONITORS_SAMPLING_RATE"
  };

  /**
   * There are no non-standard output properties that this subtask will add to the parameter map
   * upon completion.
   */
  protected static String outputProperties[] = {
  };

  /**
   * The ApacheMonitoringConstraintsData bean that is used by this subtask.
   */
  ApacheMonitoringConstraintsData data;
  
  /**
   * Standard constructor.
   */
  public ApacheMonitoringConstraintsSubtask() {
    super();
    // A fresh empty data bean and the view name are set here, so the subtask already has a view
    // before any request has been handled.
    initializeViews();
  }

  /**
   * Provides the name of the resource key to be used by the WorkflowUITask when building
   * tabs for the various subtasks. This method must be overridden by UISubtask subclasses.
   *
   * @return the name of the subtask to be used by the view JSP.
   */
  public String getTabNameKey() {
    return "TAB_NAME_CONSTRAINTS";
  }

	
  /**
   * Returns a UIParameters subclass to be used by this subtask to read 
   * information in the user state parameter map and to save information
   * in the viewbean.
   *
   * @return A UIParameters subclass appropriate to this subtask.
   */
  public UIParameters getParametersInstance() {
    return new ApacheMonitoringConstraintsData();
  }


  /**
   * Method to allow subtask to populate the local bean.
   * 
   * This method configures the Apache monitoring job constraints assigned by user to local properties.
   *
   */
  public void populateBean() {
    // Create data bean if one doesn't exist, or clear out the reset
	// parameters if one does.
    if (data == null) {
      // The bean is created on first use and then reused by later requests on this subtask
      // instance.
      data = new ApacheMonitoringConstraintsData();
    }
    else {
      // Clearing the map drops values left over from the last request, so only the values copied
      // from the workflow below are shown.
      data.getMap().clear();
    }
	
    // Populate with constraining values from workflow
    data.setData(
       (ApacheMonitoringTaskParameters)getWorkflow().getJobParameters(),
       (ApacheMonitoringTaskConstraints)getWorkflow().getJobConstraints(),
       (ApacheMonitoringAbstractTask)getWorkflow().getJob(), 
        getWorkflow().getJobEventPriorityList()
    ); // end setData
	
    // The view shows the same bean that was just filled, so the page reflects the workflow's
    // current job.
    viewbean = data;
	
  }

	
  /**
   * Quick check to determine whether the appropriate information is in the workflow bean
   * and information can be displayed.
   * 
   * 
   * @param thisworkflow The workflow that contains data about the job being created
   * 
   * @return <i>true</i> if data is present, <i>false</i> if not.
   */
  public boolean isDataInWorkflow(WorkflowUITask thisworkflow) {
    TaskConstraints constraints = thisworkflow.getJobConstraints();
    TaskParameters parameters = thisworkflow.getJobParameters();
    
    // This cast throws ClassCastException for a workflow that does not implement
    // IMonitoringWorkflow. Constraints and parameters that exist with every monitor switched off
    // still count as no data.
    if (constraints != null && parameters != null && ((IMonitoringWorkflow)thisworkflow).isAnyMonitorActive())
      return true;
    else
      return false;
  }
  

  /**
   * 
   * Sets the viewbean and view properties of the subtask.
   *
   */
  private void initializeViews() {
    setView("APACHEMONITORCONSTRAINTSVIEW");
    setViewBean(new ApacheMonitoringConstraintsData());
  }

  /**
   * Validates the configuration for the Apache Monitoring job assigned.
   *
   * @return List containing ResourceBundle keys describing the errors or warnings
   *               that validation encountered, will be empty if no issues are found.
   */
  public List validate(WorkflowUITask workflow) {
	
    // nothing to validate unless the workflow holds data with an active monitor
	if (isDataInWorkflow(workflow))
      return ApacheMonitoringConstraintsValidator.validate(
        (ApacheMonitoringTaskConstraints)workflow.getJobConstraints(),
	     (ApacheMonitoringTaskParameters)workflow.getJobParameters());
	else
      return new Vector<String>();

  }


  /**
   * This method is invoked by the UITaskServlet to run the subtask.
   *
   * 1. If the user selected the persist button, we transfer the values from the bean to the job objects.
   * 2. If the user pressed reset, we reinitialize the view to show defaults
   * 3. If populate was requested, the job is loaded by its UUID and the view bean is populated from it.
   * 4. Otherwise the view is reinitialized and populated from the workflow data.
   *
   */
  public void execute() {    

    // remember current context and workflow settings
    HTTPUIContext thiscontext = (HTTPUIContext) context;
    WorkflowUITask thisworkflow = getWorkflow();
    
    // parameters is a ApacheMonitoringConstraintsData bean
    data = (ApacheMonitoringConstraintsData)parameters;    
    // Persist copies the form values into the workflow. Every percentage field goes through
    // Integer.parseInt, so an empty or non-numeric value throws NumberFormatException out of
    // execute before anything is placed on the workflow.
    if (data.isPersist()) {
      
      // load data from local properties to local workflow data elements
      EventPriorityList evtPriorityList = new EventPriorityList(); 
      // The KB/s and requests/s monitors both take RATE_MONITORS_SAMPLING_RATE. The six count
      // monitors all take HISTORICAL_MONITORS_SAMPLING_RATE, so no monitor in either group has a
      // rate of its own.
      ApacheMonitoringTaskConstraints constraints = (ApacheMonitoringTaskConstraints)thisworkflow.getJobConstraints();
      ApacheMonitoringTaskParameters parameters = (ApacheMonitoringTaskParameters)
                                                   thisworkflow.getJobParameters();
      // Missing parameters or constraints start from new objects, so persist also works for a job
      // that has none yet.
      if (parameters == null) parameters = new ApacheMonitoringTaskParameters(); 
      if (constraints == null) constraints = new ApacheMonitoringTaskConstraints();
	  
      // copy fields from the constraints parameters map to the job constraints 
      // object, to make it persistent
      
      // KBytesPerSecSamplingRate
      parameters.setKBytesPerSecSamplingRate(data.getRateMonitorsSamplingRate());
      
      // KBytesPerSecMonitorActive
      parameters.setKBytesPerSecMonitorActive(data.isKBytesPerSecMonitorActive());
      
      // KBytesPerSecConstraint
      constraints.setKBytesPerSecConstraint(data.getKBytesPerSecConstraint());
      
      // KBytesPerSecViolationPct
      evtPriorityList.setWS_AP_KBS_UPPERVIOLATION(Integer.parseInt(data.getKBPerSecViolation()));
      
      // KBytesPerSecRecoveryPct
      evtPriorityList.setWS_AP_KBS_RECOVERY(Integer.parseInt(data.getKBPerSecRecovery()));

      // RequestsPerSecSamplingRate      
      parameters.setRequestsPerSecSamplingRate(data.getRateMonitorsSamplingRate());

      // RequestsPerSecMonitorActive
      parameters.setRequestsPerSecMonitorActive(data.isRequestsPerSecMonitorActive());
	  
      // RequestsPerSecConstraint
      constraints.setRequestsPerSecConstraint(data.getRequestsPerSecConstraint());
      
      // RequestsPerSecViolationPct
      evtPriorityList.setWS_AP_RPS_UPPERVIOLATION(Integer.parseInt(data.getRequestsPerSecViolation()));
      
      // RequestsPerSecRecoveryPct
      evtPriorityList.setWS_AP_RPS_RECOVERY(Integer.parseInt(data.getRequestsPerSecRecovery()));		
      
      // WebServerAvailabilitySamplingRate
      parameters.setWebServerStatusSamplingRate(data.getWebServerAvailabilitySamplingRate());
      
      // WebServerAvailabilityMonitorActive
      parameters.setWebServerStatusMonitorActive(data.isWebServerStatusMonitorActive());

      // WebServerAvailabilityURL
      parameters.setURLToCheckAvailability(data.getURL());
 	 
      // WebServerAvailabilityViolationPct
      evtPriorityList.setWS_AP_WSA_NOT_AVAILABLE(Integer.parseInt(data.getWebServerStatusViolation()));
 	
      // WebServerAvailabilityRecoveryPct
      evtPriorityList.setWS_AP_WSA_AVAILABLE(Integer.parseInt(data.getWebServerStatusRecovery()));      

      // WebServerAvailabilityConstraint
      if (data.getString("NOT_AVAILABLE").equals("true"))
        constraints.setWebServerStatusConstraint("Running");
      else
      	constraints.setWebServerStatusConstraint("");      
      
      // ServerFailuresCountSamplingRate
      parameters.setServerFailuresCountSamplingRate(data.getHistoricalMonitorsSamplingRate());
      
      // LoginCountSamplingRate
      parameters.setLoginCountSamplingRate(data.getHistoricalMonitorsSamplingRate());
      
      // HitCountSamplingRate
      parameters.setHitCountSamplingRate(data.getHistoricalMonitorsSamplingRate());
      
      // FailedPagesSamplingRate
      parameters.setFailedPagesSamplingRate(data.getHistoricalMonitorsSamplingRate());
      
      // FailedLoginCountSamplingRate
      parameters.setFailedLoginCountSamplingRate(data.getHistoricalMonitorsSamplingRate());
      
      // FailedConnectionsCountSamplingRate
      parameters.setFailedConnectionsCountSamplingRate(data.getHistoricalMonitorsSamplingRate());
      
      // ServerFailuresCountMonitorActive
      parameters.setServerFailuresCountMonitorActive(data.isServerFailuresCountMonitorActive());
      
      // LoginCountMonitorActive
      parameters.setLoginCountMonitorActive(data.isLoginCountMonitorActive());
      
      // HitCountMonitorActive
      parameters.setHitCountMonitorActive(data.isHitCountMonitorActive());
      
      // FailedPagesMonitorActive
      parameters.setFailedPagesMonitorActive(data.isFailedPagesMonitorActive());
      
      // FailedLoginCountMonitorActive
      parameters.setFailedLoginCountMonitorActive(data.isFailedLoginCountMonitorActive());
      
      // FailedConnectionsCountMonitorActive
      parameters.setFailedConnectionsCountMonitorActive(data.isFailedConnectionsCountMonitorActive());
     	
      // now that we have copied everything, place the resulting constraints and 
      // parameters back on the workflow.
      
      thisworkflow.setJobEventPriorityList(evtPriorityList);
      // Objects that came from the workflow were changed in place. They are set again anyway,
      // because they may be the new ones created above. The event priority list is always a new
      // one holding only the six priorities set above.
      thisworkflow.setJobConstraints(constraints);
      thisworkflow.setJobParameters(parameters);

      // update the viewbean with data from request before changing the view
      viewbean = data;
      // The view bean is set to the request values before moving on, so those values are what the
      // bean carries forward.
      setToNext();
    } else if (data.isReset()) {
      // Reset only restores the view and an empty bean. The workflow's job data is left as it is,
      // so the next plain request repopulates from it.
      initializeViews();
    } else if (data.isPopulate()) {
      try {
        String jobUUID = data.getJobUUID();
        // The job is loaded by UUID, and its stored state replaces the workflow's parameters,
        // constraints and priority list.
        ApacheMonitoringAbstractTask job = new ApacheMonitoringAbstractTask(jobUUID);
        job.sync();
	 	
        thisworkflow.setJobParameters((TaskParameters)job.getParameters());
        thisworkflow.setJobConstraints(job.getTaskConstraints());
        thisworkflow.setJobEventPriorityList(job.getEventPriorityList());
        // This rebuilds the bean from the objects just loaded. It has to run after the three
        // setters above.
        populateBean();
    
        setViewBean(data);
      } catch (XtelaDBException e) {
        // A load failure is only logged. No error key is added for the page.
        if (LogService.isLogging)
          LogService.exception(this, "execute()", e, "BWAUG0001E");
      }
    } else {    
      // The default path rebuilds the view and then fills it from whatever the workflow currently
      // holds.
      initializeViews();
      populateBean();   
    } // end if populate
  } // end of method execute

  
  /**
   *
   * This is a mandatory method that must be overridden by UISubtask subclasses.
   * @return the UITaskInfo for the class.
   * see UITaskInfo
   */
  public UITaskInfo getUITaskInfo() {
    // These are the static arrays shared by every instance. The output list is empty.
    return new UITaskInfo(inputProperties, outputProperties);
  }
}
