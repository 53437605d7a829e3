package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureMonitoringSchedule;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Workflow that presents Apache Monitoring job UI to user.
 *
 * <p>Presents the Apache Monitoring job UI as a series of subtasks to the user: choosing
 * endpoints, scheduling the job, assigning constraints to the monitors and choosing the
 * job name. It is initially assumed that the job to be scheduled is a brand new job;
 * an existing job can be loaded by its UUID.</p>
 */
public class ApacheMonitoringWorkflow extends VirtualHostWorkflowUITask implements IMonitoringWorkflow {
		
  /**
   * Private Vector storing subtasks to be composed to carry out this workflow.
   */
  private static final Vector taskList;
	
  // Add each of the subtasks (instances of UISubtask subclasses) to the
  // static initializer of the taskList Vector. Make sure to put these
  // in the order in which you want the customer to perform their job
  // creation tasks in this tool.
  static {
    // The subtask objects are created once when the class loads. The same instances serve every
    // instance of this workflow, and their order here is the page order.
    taskList = new Vector();
      
    // choose endpoints to perform this job
    taskList.addElement(new EndpointByVirtualHostSubtask());
      	
    // schedule when the job will run
    taskList.addElement(new ConfigureMonitoringSchedule());
    
    // specify constraints for the job
    taskList.addElement(new ApacheMonitoringConstraintsSubtask());

    // choose job name and description
    taskList.addElement(new ChooseMonitoringTaskNameSubtask());

  }

  /**
   * Checks whether any monitor is switched on in the job parameters.
   *
   * @return <i>true</i> if at least one monitor is active, <i>false</i> if none is or
   * there are no job parameters.
   */
  public boolean isAnyMonitorActive() {
    // This cast throws ClassCastException if the workflow holds parameters of another type.
    ApacheMonitoringTaskParameters parms = (ApacheMonitoringTaskParameters)(getJobParameters());
    if (parms == null) {
      return false;
    }
    // The job counts as active if any one of the nine monitors is on. The order of the checks does
    // not change the result.
    if (parms.isFailedConnectionsCountMonitorActive()) return true;
    if (parms.isFailedLoginCountMonitorActive()) return true;
    if (parms.isFailedPagesMonitorActive()) return true;
    if (parms.isHitCountMonitorActive()) return true;
    if (parms.isKBytesPerSecMonitorActive()) return true;
    if (parms.isLoginCountMonitorActive()) return true;
    if (parms.isRequestsPerSecMonitorActive()) return true;
    if (parms.isServerFailuresCountMonitorActive()) return true;
    if (parms.isWebServerStatusMonitorActive()) return true;
    return false;
      
  }

  /**
   * setter for is any monitor active - no-op
   */
  public void setAnyMonitorActive(boolean active) {
  }
    
  /**
   * This method must be overridden by WorkflowUITask subclasses.
   *
   * @return the Vector of UITasks that this workflow is composed of.
   */
  public Vector getUISubtasks() {
    // This returns the shared static Vector itself, not a copy.
    return taskList;
  }

  /**
   * This method must be overridden by WorkflowUITask subclasses.
   *
   * @return the name to be used by this workflow.  This name must be unique among workflows, and will
   * typically be the same as the classname for the workflow class.
   */
  public String getTaskName() {
    // The name must stay unique among workflows.
    return "ApacheMonitoringWorkflow";
  }
    
  /**
   * This method must be overridden by WorkflowUITask subclasses to allow the subclass 
   * provider to localize the task name/text. This task/text pair is used when
   * listing available tasks a user can perform.
   * 
   * @return a String representing the localized text for the task name. This will be used
   * in menus and other places that allow users to choose tasks to perform.
   */
  public String getTaskText() {
    // The bundle is looked up on every call with the context's locale, so context must be set. A
    // missing bundle or key throws MissingResourceException.
    ResourceBundle resourcebundle = ResourceBundle.getBundle(
        "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle",
        context.getLocale());
    return resourcebundle.getString("SCHEDULE_APACHE_MONITOR_JOB");
  }

  /**
   * Create an task instance to schedule.
   *
   * <p>Override the WorkflowUITask.getJobInstance() method in
   * order to get an instance of our Apache monitoring task to schedule.</p>
   * 
   * @param jobUUID The UUID of the job we are trying to get a reference to in the db.
   * @return the instance of the task to schedule
   */
  public Task getJobInstance(String jobUUID) {
    // A blank new job is the default. It is replaced only when a UUID is given.
    ApacheMonitoringAbstractTask jobInstance = new ApacheMonitoringAbstractTask();
       
    // Both null and "" mean a new job.
    if (jobUUID == null || jobUUID.equals("")) {
      // no job UUID, must be new job, new job is created above.
    } else {
      // modifying an existing Apache monitoring job.
      jobInstance = new ApacheMonitoringAbstractTask(jobUUID);
      try {
        // A sync failure is only logged. The unsynced instance with that UUID is still returned.
        jobInstance.sync();
      } catch (XtelaDBException e) {
        if (LogService.isLogging)
          LogService.exceptionMessage(this, "getJobInstance()", e, "BWAUG0001E");
      } // end try/catch
    }
    return jobInstance;
  }
   
  /**
   * No initial state needs to be set for this workflow.
   */
  public void setValidInitial() {
  }

  /**
   * get normalization value, 10 if none is set
   */
  public int getNormalization() {
    // Missing constraints (NullPointerException) or constraints of another type fall back to 10. A
    // stored -1 also becomes 10, so this never returns -1. For example, a stored 25 gives 25 and a
    // stored -1 gives 10, while 0 is passed through unchanged.
    int normal = 10;
    try {
      normal = ((ApacheMonitoringTaskConstraints)(getJobConstraints())).getNormalization();
    } catch (NullPointerException npe) {
    }
	catch (ClassCastException cce)
	{
	}
    return (normal==-1) ? 10:normal;
  }

  /**
   * set normalization value
   */
   
  public void setNormalization(int normalization) {
    try {
      ApacheMonitoringTaskConstraints constraints =
        (ApacheMonitoringTaskConstraints)(this.getJobConstraints());
      // With no constraints, all three job objects are created together. Any existing parameters
      // and priority list are replaced with empty ones.
      if (constraints ==null) {
        constraints = new ApacheMonitoringTaskConstraints();
        constraints.setNormalization(normalization);
        this.setJobConstraints(constraints);
        this.setJobParameters(new ApacheMonitoringTaskParameters());
        this.setJobEventPriorityList(new EventPriorityList());
      } else {
        // Existing constraints only get the new value. Other fields keep their values.
        constraints.setNormalization(normalization);
      }
    } catch (ClassCastException cce) {
	}
  }
  
} // end class ApacheMonitoringWorkflow definition
