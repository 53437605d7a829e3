package com.syrerio.xtela.core.ui.web.task;

import java.util.List;

/*****************************************************************************
 * This interface describes parts of a UI task that pertain to tab view
 * behaviour.  A UI task should implement this class only if it is intended to 
 * run inside a workflow.
 *****************************************************************************/
public interface ISubtask
{

  /**
   * Populate the view bean with data
   */
  public void populateBean();

  /**
   * Validate the data in the view bean
   * @param 	pWorkflow		reference to the workflow to allow access to the users state
   */
  public List validate(WorkflowUITask pWorkflow);

  /**
   * checks if all the required data for the task is available in the workflow
   * @param 	pWorkflow		reference to the workflow to allow access to the users state
   */
  public boolean isDataInWorkflow(WorkflowUITask pWorkflow);

  /**
   * Return the tab name key
   */
  public String getTabNameKey();

  /**
   * Return the tab name bundle name
   */ 
  public String getTabBundleName();

 

}
