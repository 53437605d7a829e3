package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameData;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.List;
import java.util.Vector;

/**
 * This subtask is a derivation of the ChooseTaskNameSubtask.
 * It overrides the execute() and populateBean() methods
 * so that we can set the normalization property in the job being created
 * when the user selects a job name for this job. 
 */
public class ChooseMonitoringTaskNameSubtask extends ChooseTaskNameSubtask {

   
  /**
   * Method to allow UITask's to do validation.
   * Checks the normalization range and that the workflow has at least
   * one active monitor, in addition to the base class checks.
   * @param workflow from which to get the job from which to check for validity.
   * @return list of string keys identifying errors in the configuration.
   */
  public List validate(WorkflowUITask workflow) {
    List errors = new Vector();
    
    // A workflow that does not implement IMonitoringWorkflow makes this cast throw
    // ClassCastException.
    IMonitoringWorkflow thisWorkflow = (IMonitoringWorkflow)workflow;

    // check for valid normalization value (range, int)
    int norm = thisWorkflow.getNormalization();
    // The valid range is 0 to 50 inclusive. For example, 51 or -5 adds the error, while 0 and 50
    // pass.
    if (norm < 0  || norm > 50)
      errors.add("BWCU09041I"); // invalid normalization
    
    // Errors come out in this order: normalization, then the base class checks, then the
    // missing-monitor check.
    errors.addAll(super.validate(workflow));
    
    if (!thisWorkflow.isAnyMonitorActive()) {
      // must have an active monitor in order to be valid
      errors.add("BWCUO9019I"); // no monitor selected
    }
      
    return errors;
  } // end of method validate

  /**
   * This method is invoked by the UITaskServlet to run the subtask.
   *
   * theBean will be referenced outside of this class.  The following fields will be checked for input data.  Please set them as
   * appropriate prior to calling execute.<p>

   * <ul>
   *    <li>"nexttask"
   *    <li>"persist"
   *    <li>"task"
   * </ul>

   * The following will be set upon completion: the workflow attached to the user state.
   */
  public void execute() {
	
    theBean.setMap(parameters.getMap());
    
    // Get the job from the workflow
    WorkflowUITask workflow = getWorkflow();
	
    // store the normalization chosen by the user in the workflow
    try
    {
      IMonitoringWorkflow monWorkflow = (IMonitoringWorkflow)getWorkflow();
      int normal = theBean.getNormalization();
      // A bean value of -1 means no value was entered and is stored as 10.
      if (normal == -1) normal = 10;
      // On ApacheMonitoringWorkflow this may create empty constraints, parameters and priority
      // list if the job has no constraints yet.
      monWorkflow.setNormalization(normal);
    }
	catch (ClassCastException cce)
	{
	  if (LogService.isLogging)
        LogService.exception(this, "execute()",
                           cce, "BWAUG0000E");
	}
    
    // Get any user entered parameters from the bean and
    // set them in the job object.  These are the taskname
    // and description.
    String jobName = theBean.getTaskName();
    String jobDescription = theBean.getTaskDescription();
    String reportType = theBean.getReportType();
    workflow.setJobName(jobName);
    workflow.setJobDescription(jobDescription);
    workflow.setReportType(reportType);

    // This runs after the name, description and report type are set, so the bean shows them.
    populateBean();

    // Get the next task name from the parameter map
    String nextTask = theBean.getString("nexttask");
    // The page stays on the name view unless persist either moves to another subtask or completes
    // the workflow. An invalid workflow also stays here.
    view = "CHOOSETASKNAMEVIEW";
    viewbean = theBean;
    if (theBean.isPersist()) {
      // If the user is going to any of the other tasks
      // just set the task as the current task in the workflow
      if (workflow.getUISubtaskForName(nextTask) != null) {
        setToNext();
      } else if (isValid(workflow)) {
        UITask task = (UITask) workflow;

        // The workflow needs the current context before executeFinal runs.
        task.setContext(context);
        workflow.executeFinal();
        // After completion, the workflow's own view and bean replace this subtask's.
        view = task.getView();
        viewbean = task.getViewBean();
      }
	}
  } // end of method execute

  /**
   * 
   * Method to allow subtask to populate it's own bean.
   * The value returned from the call to getViewBean() will
   * be stored in the parameter map.
   *
   */
  public void populateBean() {
    super.populateBean();
    try
    {
      ChooseTaskNameData ctnd = (ChooseTaskNameData)getViewBean();
      IMonitoringWorkflow monWorkflow = (IMonitoringWorkflow)getWorkflow();
      int norm = monWorkflow.getNormalization();
      // Both 0 and -1 are shown as 10, so a stored 0, which validate accepts, is displayed as 10.
      if (norm == -1 || norm == 0) norm = 10;
      ctnd.setNormalization(norm);
      ctnd.setMonitorJob(true);
   
    } 
	catch (ClassCastException cce)
	{
	  if (LogService.isLogging)
        LogService.exception(this, "populateBean()", cce, "BWAUG0000E");
	}
  } // end of method populateBean
	
} // end ChooseMonitoringTaskNameSubtask class
