/*
 * Drives the system-metrics tab of a monitoring workflow: on each request, execute picks the
 * persist, reset, populate or reload path from flags on the submitted bean. Persist copies every
 * key of EndpointMonitoringSystemData back into the workflow's job constraints, parameters and
 * event priority list, creating any that are missing, then moves to the next step. Reload rebuilds
 * the bean from the job through populateBean and setData, while populate uses syncData. validate
 * runs the memory/CPU checks first and the process checks only when those found nothing. The data
 * field is shared by execute, syncData and populateBean, and each of these sets viewbean to it.
 */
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
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.wcm.ui.util.EndpointMonitoringValidator;

import java.util.List;
import java.util.Vector;

/**
 * This class extends from UISubtask and is used to manage the UI flow for the Endpoint Monitoring System
 * subtask. This class displays the view, which prompts to enter the data related to thresholds for 
 * various monitors. This data is set in the workflow's job.
 */

public class EndpointMonitoringSystemSubtask extends UISubtask implements IWorkflowHTTPConstants
{
   /**
    * The bean shared across requests. execute assigns it from the submitted parameters, and
    * syncData and populateBean create it when it is still null.
    */
   EndpointMonitoringSystemData data;

   public EndpointMonitoringSystemSubtask()
   {
      super();
      // Starts on the system view with an empty bean.
      initializeViews();
   }

   /**
    * Returns true if all the data needed for the Endpoint Monitoring System view has been set
    *	on the workflow.
    * 
    */
   public boolean isDataInWorkflow(WorkflowUITask workflow)
   {
     TaskConstraints constraints = workflow.getJobConstraints();
     TaskParameters params = workflow.getJobParameters();
     
     // The cast requires the workflow to implement IMonitoringWorkflow. Data counts as present
     // only when constraints and parameters exist and at least one monitor is active.
     if( (constraints == null) || (params == null) || !((IMonitoringWorkflow)workflow).isAnyMonitorActive()) {
       return false;
     }
     else {
       return true;
     }   
   }
   
   public String getTabNameKey()
   {
   	// Key looked up in the bundle named by getTabBundleName.
   	return "TAB_NAME_SYSTEM";
   }
   
   public String getTabBundleName()
   { 
      return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
   }
   
   public UIParameters getParametersInstance()
   {
      // Returns a new empty bean on each call, used as the type that holds submitted form values.
      return new EndpointMonitoringSystemData();
   }

	public void syncData()
	{
		// Created lazily because execute may not have assigned data yet.
		if(this.data == null) {
			this.data = new EndpointMonitoringSystemData();
		}
		
		// Delegates to the bean's own syncData, then exposes the bean as the view bean.
		this.data.syncData();

		viewbean = this.data;
	}
   
   public void populateBean()
   {
		// Clearing is needed because setData skips default constraints and absent sections.
		// Without it, a value from an earlier fill would stay on the form.
		if(this.data == null) {
			this.data = new EndpointMonitoringSystemData();
		}
		else {
			this.data.getMap().clear();
		}

   	// The casts require the job objects to be the system monitoring types. A null passes the cast,
   	// and setData then skips the matching sections.
   	this.data.setData((SystemMonitoringTaskParameters)getWorkflow().getJobParameters(), (SystemMonitoringTaskConstraints)getWorkflow().getJobConstraints(),(SystemMonitoringAbstractTask)getWorkflow().getJob(), getWorkflow().getJobEventPriorityList());

		viewbean = this.data;
   }
  
   /**
    * Properties that must be set in order for this subtask to be executed.  For this
    * NO values need to be set.
    */
   protected static String[] inputProperties = new String[0];

   /**
    * Properties that are output from this subtask
    */
   protected static String[] outputProperties = new String[0];

   private void initializeViews()
   {
      // Resets to the system view with a new empty bean, discarding entered values. Used by the
      // constructor and the reset path.
      setView("ENDPOINTMONITORSYSTEMVIEW");
      setViewBean(null);
      setViewBean(new EndpointMonitoringSystemData() );
   }
   
   /**
    * Validates thresholds for subtasks and returns validation exception messages.
    * 
    * @param workflow
    * @return List
    */
   public List validate(WorkflowUITask workflow)
   {
      // The process checks run only if the memory/CPU list is empty. For example, one memory error
      // returns just that error, and process errors appear on a later submit. With no data in the
      // workflow, an empty Vector is returned.
      if (isDataInWorkflow(workflow)) {
     	  List errors = EndpointMonitoringValidator.validateMemoryCPUData((SystemMonitoringTaskConstraints)workflow.getJobConstraints(), (SystemMonitoringTaskParameters)workflow.getJobParameters());
     	  if(errors.size() < 1){
     	  	errors = EndpointMonitoringValidator.validateProcessData((SystemMonitoringTaskConstraints)workflow.getJobConstraints(), (SystemMonitoringTaskParameters)workflow.getJobParameters());
     	  }
     	  return errors;
      }
      else{
      	return new Vector();
      }

   }


   public void execute()
   {
    HTTPUIContext context = (HTTPUIContext)this.context;
    WorkflowUITask workflow = getWorkflow();
    // The cast requires the submitted parameters to be an EndpointMonitoringSystemData.
    data = (EndpointMonitoringSystemData) this.parameters;

    // Persist path: write the form back into the job.
    if( data.isPersist()) {
      
      EventPriorityList priority = workflow.getJobEventPriorityList();
      SystemMonitoringTaskConstraints constraints = (SystemMonitoringTaskConstraints )workflow.getJobConstraints();
      SystemMonitoringTaskParameters params = (SystemMonitoringTaskParameters )workflow.getJobParameters();
      
      // Any missing object is created and attached to the workflow first, so the setters below
      // write into objects the workflow holds.
      if(priority == null)
      {
      	priority = new EventPriorityList();
      	workflow.setJobEventPriorityList(priority);
      }
      
      if( constraints == null) {
        constraints = new SystemMonitoringTaskConstraints();
        workflow.setJobConstraints(constraints);
      }

      if( params == null) {
        params = new SystemMonitoringTaskParameters();
        workflow.setJobParameters(params);
      }
      
      // Thresholds are written from the bean whether or not the matching monitor is active.
      constraints.setPercentageMemoryUsedConstraint ( data.getInt(EndpointMonitoringSystemData.MEMORY_USED_VALUE));
      constraints.setSystemPercentageCPUConstraint ( data.getInt(EndpointMonitoringSystemData.SYSTEM_CPU_VALUE));
      constraints.setUserPercentageCPUConstraint ( data.getInt(EndpointMonitoringSystemData.USER_CPU_VALUE));
      constraints.setTotalPercentageCPUConstraint ( data.getInt(EndpointMonitoringSystemData.TOTAL_CPU_VALUE));

      params.setPercentageMemoryUsedSamplingRate ( data.getLong(EndpointMonitoringSystemData.MEMORY_USED_SAMPLING_RATE));
      params.setSystemPercentageCPUSamplingRate ( data.getLong(EndpointMonitoringSystemData.SYSTEM_CPU_SAMPLING_RATE));
      params.setUserPercentageCPUSamplingRate ( data.getLong(EndpointMonitoringSystemData.USER_CPU_SAMPLING_RATE));
      params.setTotalPercentageCPUSamplingRate ( data.getLong(EndpointMonitoringSystemData.TOTAL_CPU_SAMPLING_RATE));
      
      params.setPercentageMemoryUsedMonitorActive(data.getBoolean(EndpointMonitoringSystemData.IS_MEMORY_USED_MONITOR_ACTIVE));
      params.setSystemPercentageCPUMonitorActive(data.getBoolean(EndpointMonitoringSystemData.IS_SYSTEM_CPU_MONITOR_ACTIVE));
      params.setUserPercentageCPUMonitorActive(data.getBoolean(EndpointMonitoringSystemData.IS_USER_CPU_MONITOR_ACTIVE));
      params.setTotalPercentageCPUMonitorActive(data.getBoolean(EndpointMonitoringSystemData.IS_TOTAL_CPU_MONITOR_ACTIVE));
      
      priority.setEP_PMU_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.MEMORY_USED_VIOLATION));
      priority.setEP_PMU_RECOVERY(data.getInt(EndpointMonitoringSystemData.MEMORY_USED_RECOVERY));
      priority.setEP_SCPU_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.SYSTEM_CPU_VIOLATION));
      priority.setEP_SCPU_RECOVERY(data.getInt(EndpointMonitoringSystemData.SYSTEM_CPU_RECOVERY));
      priority.setEP_UCPU_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.USER_CPU_VIOLATION));
      priority.setEP_UCPU_RECOVERY(data.getInt(EndpointMonitoringSystemData.USER_CPU_RECOVERY));
      priority.setEP_TCPU_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.TOTAL_CPU_VIOLATION));
      priority.setEP_TCPU_RECOVERY(data.getInt(EndpointMonitoringSystemData.TOTAL_CPU_RECOVERY));
      
      // Process Monitoring
      params.setProcessNames(data.getProcessNames());
      if(params.getProcessNames() != null){            
        // The single shared rate is copied into all three per-process sampling slots, the reverse
        // of setData, which read it from the first non-empty one.
        params.setNumThreadsSamplingRate(0, data.getLong(EndpointMonitoringSystemData.SAMPLING_RATE));
        params.setPercentageCPUSamplingRate(0, data.getLong(EndpointMonitoringSystemData.SAMPLING_RATE));
        params.setPercentageMemorySamplingRate(0, data.getLong(EndpointMonitoringSystemData.SAMPLING_RATE));          
        params.setNumThreadsMonitorActive(0, data.getBoolean(EndpointMonitoringSystemData.IS_N_THREADS_MONITOR_ACTIVE));
        params.setPercentageCPUMonitorActive(0, data.getBoolean(EndpointMonitoringSystemData.IS_PERCENTAGE_CPU_MONITOR_ACTIVE));
        params.setPercentageMemoryMonitorActive(0, data.getBoolean(EndpointMonitoringSystemData.IS_PERCENTAGE_MEM_MONITOR_ACTIVE));
      }
      
      // Each getter supplies a one-element array built from a single bean key.
      constraints.setNThreadsConstraints(data.getNThreadsConstraints());
      constraints.setPercentageCPUConstraints(data.getPercentageCPUConstraints());
      constraints.setPercentageMemoryConstraints(data.getPercentageMemoryConstraints());	 
      
      priority.setEP_NTHR_RECOVERY(data.getInt(EndpointMonitoringSystemData.N_THREADS_RECOVERY));
      priority.setEP_NTHR_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.N_THREADS_VIOLATION));
      priority.setEP_PPCPU_RECOVERY(data.getInt(EndpointMonitoringSystemData.PERCENTAGE_CPU_RECOVERY));
      priority.setEP_PPCPU_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.PERCENTAGE_CPU_VIOLATION));
      priority.setEP_PPM_RECOVERY(data.getInt(EndpointMonitoringSystemData.PERCENTAGE_MEM_RECOVERY));
      priority.setEP_PPM_UPPERVIOLATION(data.getInt(EndpointMonitoringSystemData.PERCENTAGE_MEM_VIOLATION));
      
      // Stores the priority list on the workflow before setToNext moves the flow on.
      workflow.setJobEventPriorityList(priority);
      setToNext();
    }
    //clean up button - occurs when user hits RESET button on form
    else if(data.isReset()) {
      // Reset path: discard the form contents.
      initializeViews();
    }
    //populate form with predefined payload, get form reload
    else if (data.isPopulate()) {
      // Populate path: reload the form through the bean's own sync.
      setView("ENDPOINTMONITORSYSTEMVIEW");
      syncData();
    }
    // present form with reloaded data from job
  	else {
		// Default path: rebuild the form from the job's current values.
		setView("ENDPOINTMONITORSYSTEMVIEW");
     	populateBean();
    }
  }
   
   public UITaskInfo getUITaskInfo() {
      // Both property arrays are empty, so the subtask declares no inputs or outputs.
      return new UITaskInfo( inputProperties, outputProperties );
   }
}
