package com.syrerio.xtela.core.ui.web.task;

import java.util.List;

/*****************************************************************************
 * This class describes parts of a UI task that pertain to tab view
 * behaviour.  A UI task should extend this class only if it is intended to 
 * run inside a workflow.
 *****************************************************************************/
public abstract class UISubtask extends UITask implements ISubtask
{

  /**
   * Method setToNext
   *
   * Should be called on the current task to set the task to the next task.
   * This results in the view being set to the next task.
   */
  public void setToNext()
  {
    // The next subtask receives this subtask's context before it becomes current and fills its
    // bean, so it works against the same request and session.
    WorkflowUITask workflow = getWorkflow();
    // "nexttask" is the hidden field that WorkflowFormTagHandler writes into the form.
    UISubtask task = workflow.getUISubtaskForName( parameters.getInputProperty("nexttask") );
    task.setContext( context );
  
    workflow.setCurrentUITask( task );
  
    task.populateBean();
  
    // The next subtask's view and bean are copied onto this task, so this request renders the next
    // tab.
    view = task.getView();
    viewbean = task.getViewBean();
  }

  /**
   * Retrieve this subtask's workflow.
   * @return WorkflowUITask 
   */
  public WorkflowUITask getWorkflow()
  {
    return context.getUserState().getWorkflow();
  }

  /**
   * Check whether validation against the workflow yields no errors
   */
  public boolean isValid(WorkflowUITask task )
  {
    // A null or empty error list counts as valid.
    List errors = this.validate(task);
    return (errors == null) || (errors.size() == 0);
  }

  /**
   * Return the tab name key
   */
  public String getTabNameKey()
  {
    // Default is an empty key. Subtasks that show a tab label return their own key.
    return "";
  }

  /**
   * Return the tab name bundle name
   */ 
  public String getTabBundleName()
  {
    return "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle";
  }

   /**
   * Check if all the required data for the task is available in the workflow
   */
  public abstract boolean isDataInWorkflow(WorkflowUITask task);

   /**
   * Validate the data and return the error keys
   */
  public abstract  List validate(WorkflowUITask pWorkflow);

   /**
   * Populate the view bean with data
   */
  abstract public void populateBean();

}
