/*
 * Runs a WebSphere monitoring constraints step of a workflow wizard. execute reads the request's
 * WebsphereMonitoringData bean, records whether any monitor is active, and then acts on the bean's
 * flags. It can copy the bean into the workflow's job constraints, parameters and event priority
 * list. It can reload those three objects from the store by job UUID, reset the bean, or rebuild
 * the view from the workflow. Subclasses supply initializeViews and populateOMObjectsWith, which
 * maps bean fields onto the three object-model objects.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskParameters;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

public abstract class AbstractWebsphereMonitoringConstraintsSubtask extends UISubtask implements IWorkflowHTTPConstants {


	public AbstractWebsphereMonitoringConstraintsSubtask() {
		super();
		initializeViews();
	}

	public String getTabBundleName() {
		return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
	}

	public UIParameters getParametersInstance() {
		return new WebsphereMonitoringData();
	}
	
	/**
	 * True only when constraints, parameters and event priority list are all set; execute uses
	 * this to choose between reusing them and creating new ones.
	 */
	public boolean isDataInWorkflow(WorkflowUITask workflow) {

		TaskConstraints constraints = workflow.getJobConstraints();
		TaskParameters params = workflow.getJobParameters();
		EventPriorityList eventpriority = workflow.getJobEventPriorityList();
		
		return (constraints != null && params != null && eventpriority != null);
	}

	public abstract void initializeViews();

	
	/**
	 * Subclass hook that copies the view bean's values into the three object-model objects;
	 * execute calls it only on a persist request, before storing them on the workflow.
	 */
	abstract void populateOMObjectsWith(WebsphereMonitoringData viewbean,
										WebsphereMonitoringTaskParameters theTaskParams,
										WebsphereMonitoringTaskConstraints theConstraints,
										EventPriorityList theEventPriorityList);
	
	public void execute() {
	

		WebsphereMonitoringWorkflow workflow = (WebsphereMonitoringWorkflow)getWorkflow();
		
		WebsphereMonitoringData viewbean = (WebsphereMonitoringData)parameters;
		
		// Recorded on every call, whichever branch follows.
		workflow.setAnyMonitorActive(viewbean.isAnyMonitorActive());
		
		WebsphereMonitoringTaskConstraints theConstraint = null;
		WebsphereMonitoringTaskParameters theTaskParams = null;
		EventPriorityList theEventPriorityList = null;

		// If any of the three is missing, or any cast fails, all three are replaced with new empty
		// instances. A cast can succeed for the constraints and then fail for the parameters, and
		// all three are still replaced. This way populateOMObjectsWith always receives non-null
		// objects of the expected types.
		if (isDataInWorkflow(workflow)) {
			try {
				theConstraint = (WebsphereMonitoringTaskConstraints) workflow.getJobConstraints();
				theTaskParams = (WebsphereMonitoringTaskParameters) workflow.getJobParameters();
				theEventPriorityList = workflow.getJobEventPriorityList();
			}
			catch (ClassCastException cce) {
				theConstraint = new WebsphereMonitoringTaskConstraints();
				theTaskParams = new WebsphereMonitoringTaskParameters();
				theEventPriorityList = new EventPriorityList();
			}
		}
		else 
		{
			theConstraint = new WebsphereMonitoringTaskConstraints();
			theTaskParams = new WebsphereMonitoringTaskParameters();
			theEventPriorityList = new EventPriorityList();
		}

		// The flags are tested in order persist, populate, clear, and the first true one wins, so
		// a bean with both persist and populate set is only persisted.
		if (viewbean.isPersist()) {
			populateOMObjectsWith(viewbean, theTaskParams, theConstraint, theEventPriorityList);
			workflow.setJobConstraints(theConstraint);
			workflow.setJobParameters(theTaskParams);
			workflow.setJobEventPriorityList(theEventPriorityList);
			setViewBean(viewbean);
			// Only the persist branch advances the wizard; the others redisplay this step.
			setToNext();
		}
		else if(viewbean.isPopulate()) {
			// Discards the objects chosen above and loads stored copies keyed by the job UUID; a
			// sync failure is printed and the bean is still loaded from whatever the objects hold.
			String key = viewbean.getJobUUID();
			theConstraint = new WebsphereMonitoringTaskConstraints(key);
			theTaskParams = new WebsphereMonitoringTaskParameters(key);
			theEventPriorityList = new EventPriorityList(key);
			try {
				theConstraint.sync();
				theTaskParams.sync();
				theEventPriorityList.sync();
			}
			catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException e) {
				e.printStackTrace();
			}
			catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException enf) {
				enf.printStackTrace();
			}
			viewbean.loadDataFrom(theTaskParams, theConstraint, theEventPriorityList);
			setViewBean(viewbean);
		}
		else if(viewbean.isClear()) {
			setViewBean(new WebsphereMonitoringData());
		}
		else {
			// No flag set: reset the views and rebuild the bean from the workflow's current job
			// objects.
			initializeViews();
			populateBean();
		}
	}

	/**
	 * Declares no input or output properties.
	 */
	public UITaskInfo getUITaskInfo() {
	    String[] outputList = new String[0];
		String[] inputList = new String[0];
	    return new UITaskInfo(inputList, outputList);
	}


	/**
	 * Builds a new bean from the workflow's job objects; the casts throw ClassCastException if the
	 * workflow holds other task types.
	 */
	public void populateBean() {
		WebsphereMonitoringData viewbean = new WebsphereMonitoringData();
		WorkflowUITask workflow = getWorkflow();
		
		viewbean.loadDataFrom((WebsphereMonitoringTaskParameters) workflow.getJobParameters(),
						  	  (WebsphereMonitoringTaskConstraints) workflow.getJobConstraints(),
						  	  workflow.getJobEventPriorityList());
						  	  
		setViewBean(viewbean);
	}

}
