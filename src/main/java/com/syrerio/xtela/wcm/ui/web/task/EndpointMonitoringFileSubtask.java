package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.wcm.ui.util.EndpointMonitoringValidator;

import java.util.List;
import java.util.Vector;

public class EndpointMonitoringFileSubtask 
extends UISubtask 
implements IWorkflowHTTPConstants {
  //static initializers
  protected static String[] inputProperties = new String[] {};
  protected static String[] outputProperties = new String[] {
  };
  public static final int TOTAL_ENTRIES = 10;

	EndpointMonitoringFileData data;
	
  public EndpointMonitoringFileSubtask() {
    super();
    initializeViews();
  }
	  
  /**
	 * This method determines whether data has been previously filled in for this 
	 * task.
	 */
	public boolean isDataInWorkflow(WorkflowUITask task){
		
		// get the job constraints and job parameters
		TaskConstraints jobConstraints = task.getJobConstraints();
		TaskParameters jobParameters = task.getJobParameters();
		
		// The cast is reached only when both job objects are non-null. A task that is not an
		// IMonitoringWorkflow then throws ClassCastException instead of returning false.
		if (  jobConstraints != null &&
					jobParameters != null &&
					((IMonitoringWorkflow) task).isAnyMonitorActive()  )
			return true;
		else
	  	return false;
	}

	
	/**
	 * This method allows the subtask to be displayed in a tab.
	 * this method must be implemented to uniquely identify this tab subtask.
	 * <p>returns "TAB_NAME_FILE"; This is the key into the WCMResourceBundle.property file 
	 * that will display regular formatted text on the tab.</p>
	 * 
	 * @return nameKey
	 */
	public String getTabNameKey(){

		return "TAB_NAME_FILE";
	}

	
	/**
	 * Report the base bundle resource file for the tab key
	 */
	public String getTabBundleName() {
		return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
	}

	public UIParameters getParametersInstance(){
		return new EndpointMonitoringFileData();
	}
	
	
	public void populateBean(){
		// The bean is reused, so its map is cleared before refilling to keep no values from an
		// earlier job.
		if(data == null)
			data = new EndpointMonitoringFileData();
		else
			data.getMap().clear();

		// Throws ClassCastException if the workflow holds parameters, constraints or a job of
		// another type.
		data.setData((SystemMonitoringTaskParameters)getWorkflow().getJobParameters(), 
		               (SystemMonitoringTaskConstraints)getWorkflow().getJobConstraints(), 
		               (SystemMonitoringAbstractTask)getWorkflow().getJob(), 
		               getWorkflow().getJobEventPriorityList());

		viewbean = data;
	}
	
  public void syncData(){
    if ( data == null )
      data = new EndpointMonitoringFileData();

    data.syncData();
    viewbean = data;
  }

	private void initializeViews(){
	  this.setView("ENDPOINTMONITORFILEVIEW");
	  this.setViewBean(new EndpointMonitoringFileData());
	}
	
  /**
   * This method is defined to allow the subtask to indicate whether the data it manages is in a valid state.  If the
   * data is not used in the workflow, an empty list is returned.  A list of Strings should be returned if this method fails.
   *
   *@return java.util.List contains error strings describing problems
   */
  public List validate(WorkflowUITask task) {

    // if this is not being used in the workflow then don't validate it   
    if ( !isDataInWorkflow(task) )
      return new Vector();
    else
      return EndpointMonitoringValidator.validateFileData(
            (SystemMonitoringTaskConstraints)task.getJobConstraints(),
            (SystemMonitoringTaskParameters)task.getJobParameters());	  
  }
  

	public void execute() {
    // get a reference to the job being updated
    HTTPUIContext context = (HTTPUIContext)this.context;
    WorkflowUITask workflow = getWorkflow();
    
		// get the data bean
		data = (EndpointMonitoringFileData)parameters;
		
		// determine the user action
		if ( data.isPersist()){
			// get the parameters, constraints and event prioritys from the workflow
	      EventPriorityList eventpriorities = workflow.getJobEventPriorityList();
	      SystemMonitoringTaskConstraints constraints = (SystemMonitoringTaskConstraints)workflow.getJobConstraints();
	      SystemMonitoringTaskParameters parameters = (SystemMonitoringTaskParameters)workflow.getJobParameters();
	      // Missing job objects are created and attached to the workflow first, so the setters
	      // below always have a target.
	      if(eventpriorities == null) {
	      	eventpriorities = new EventPriorityList();
	      	workflow.setJobEventPriorityList(eventpriorities);
	      }
	      if(constraints == null) {
	      	constraints = new SystemMonitoringTaskConstraints();
	      	workflow.setJobConstraints(constraints);
	      }
	      if(parameters == null) {
	      	parameters = new SystemMonitoringTaskParameters();
	      	workflow.setJobParameters(parameters);
	      }

	      // update parameters, constraints and event prioritys with the data from the data bean
	      parameters.setFileNames(data.getFileNames());	      
	      // Loops over the names as stored in the parameters, so the indexes used below match the
	      // entries just set.
	      String [] filenames = parameters.getFileNames();
		      
	      // Only entries with a non-empty file name get settings. Empty slots keep whatever the
	      // parameters already held. The three sampling rates are single form fields, so every
	      // named file gets the same rates.
	      for (int i=0; i<filenames.length; i++){
          if ((filenames[i] != null) && (!filenames[i].equals(""))){
            parameters.setSizeSamplingRate(i, data.getLong("sizeSamplingRate"));
            parameters.setExistStatusRate(i, data.getLong("existsSamplingRate"));
            parameters.setChangedStatusSamplingRate(i, data.getLong("changedSamplingRate"));
          
            parameters.setSizeMonitorActive(i, data.getBoolean("isSizeMonitorActive" + i));
            parameters.setExistStatusMonitorActive(i, data.getBoolean("isExistsMonitorActive" + i));
            parameters.setChangedStatusMonitorActive(i, data.getBoolean("isChangedMonitorActive" + i));
            
            // These priorities are shared by all entries, so the last named entry of each kind
            // sets them. If one entry is checked and another unchecked, both the exist and
            // not-exist priorities are written, with the same values.
            if (data.getBoolean("exists" + i)){
              eventpriorities.setEP_FMES_EXIST(data.getInt("existsViolation"));
              eventpriorities.setEP_FMES_EXIST_RECOVERY(data.getInt("existsRecovery"));
            }
            else {
              eventpriorities.setEP_FMES_NOT_EXIST(data.getInt("existsViolation"));
              eventpriorities.setEP_FMES_NOT_EXIST_RECOVERY(data.getInt("existsRecovery"));
            }          
          }
		    }
	    
	      // Size and exist constraints are copied once for the whole list, not per entry.
	      constraints.setSizeConstraints(data.getSizeConstraints());
	      constraints.setExistStatusConstraints(data.getExistsStatusConstraints());
	      
	      eventpriorities.setEP_FS_UPPERVIOLATION(data.getInt("sizeViolation"));
	      eventpriorities.setEP_FS_RECOVERY(data.getInt("sizeRecovery"));
	      eventpriorities.setEP_FC_STATUS_CHANGED(data.getInt("changedViolation"));
	      
	      workflow.setJobEventPriorityList(eventpriorities);

        //indicate that the next tab should be displayed after this tab is executed
	      setToNext();		
	    }
	    else{
  	    // Reset replaces the view bean with a new default bean. Populate keeps the user's entries
  	    // in the bean. Any other non-persist action reloads the bean from the workflow.
  	    if(data.isReset()){
  	    	//show the view with the bean from the properties file, overwriting user changes.
  	    	initializeViews();
  	    }
  	    else if(data.isPopulate()){
    	  	//only show the tab view.
    	  	this.setView("ENDPOINTMONITORFILEVIEW");
    	  	syncData();
  		  }else{
    	  	this.setView("ENDPOINTMONITORFILEVIEW");
  	  		populateBean();
  	  	}
	    }
		
		


	}
	
	public UITaskInfo getUITaskInfo() {
		return new UITaskInfo(
			inputProperties,
			outputProperties);
	}
    
}
