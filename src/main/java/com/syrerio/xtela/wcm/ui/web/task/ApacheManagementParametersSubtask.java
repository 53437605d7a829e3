/*
 * Drives the operation parameters step of the Apache management wizard. A single
 * ApacheManagementParametersData instance is both the parameters object and the view bean, so
 * values bound to it from the request are what execute reads. execute replaces the workflow's job
 * parameters with a new ApacheManageTaskParameters carrying that operation, and advances only on
 * persist. validate checks the workflow's parameters with ApacheManageTaskParametersValidator.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheManageTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.wcm.ui.util.ApacheManageTaskParametersValidator;

import java.util.List;
import java.util.Vector;

public class ApacheManagementParametersSubtask extends UISubtask implements
		IWorkflowHTTPConstants {
	protected static String[] inputProperties = new String[] {};

	protected static String[] outputProperties = new String[] {};

	/**
	 * Per-subtask instance returned by getParametersInstance and set as the view bean; it keeps
	 * its values between calls on the same subtask.
	 */
	private ApacheManagementParametersData theData = new ApacheManagementParametersData();
	
	public ApacheManagementParametersSubtask(){
		super();
		
		initializeViews();
	}
	
	public String getTabNameKey() {
	    return "TAB_NAME_PARAMETERS";
	}

	public UIParameters getParametersInstance() {
		return theData;
	}
	
	public void populateBean(){
		ApacheManageTaskParameters theTaskParams = (ApacheManageTaskParameters)getWorkflow().getJobParameters();
		
		theData.setData(theTaskParams);
		viewbean = theData;
	}

	/**
	 * Returns an empty Vector when no parameters are set, when they are not
	 * ApacheManageTaskParameters, or when a NullPointerException occurs; otherwise returns the
	 * validator's result.
	 */
	public List validate(WorkflowUITask workflow) {

		if (isDataInWorkflow(workflow)) {
			try {
				ApacheManageTaskParameters theParams = (ApacheManageTaskParameters) workflow
						.getJobParameters();
				return ApacheManageTaskParametersValidator
						.validate(theParams);
			} catch (ClassCastException cce) {
				return new Vector();
			} catch (NullPointerException ne) {
				return new Vector();
			}
		} else {
			return new Vector();
		}
	}

	
	public boolean isDataInWorkflow(WorkflowUITask workflow) {


		TaskParameters params = workflow.getJobParameters();

		if (params != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public void execute() {
        WorkflowUITask workflow = getWorkflow();
        
        // Set on every call, persisting or not, so the workflow always carries the latest chosen
        // operation.
        ManageTaskParameters theParams = new ApacheManageTaskParameters();
        						  
        theParams.setOperation(theData.getOperation());
        
        workflow.setJobParameters(theParams);

        if (theData.isPersist()) {
        	
            setToNext();
        }
        else {
            initializeViews();
        }
    }
    
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }



	/**
	 * Called from the constructor and from a non-persist execute to show this step's view with the
	 * shared data bean.
	 */
	private void initializeViews() {

        setView("APACHEMANAGEMENTPARAMETERSVIEW");
        setViewBean(theData);
	}
    

}
