/*
 * Wizard step that lets the user pick endpoints. execute reads every submitted EndPointUUID, loads
 * each EndPoint from the database, and stores the resulting Vector on the workflow as its job
 * endpoints. validate and isDataInWorkflow both work from that stored array, so endpoints are
 * checked only once the workflow holds some. With persist set to "true" the wizard moves to the
 * next step; otherwise this step's view and bean are shown again.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.global.ChooseEndPointBean;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.util.EndPointsValidator;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.List;
import java.util.Vector;

/**
 * Choose Endpoint subtask
 */
public class ChooseEndPointSubtask extends UISubtask implements IWorkflowHTTPConstants{


    protected static String[] inputProperties = {"EndPointUUID", "persist", "nexttask"};
    protected static String[] outputProperties = new String[0];

	private ChooseEndPointBean theBean = new ChooseEndPointBean();

	public ChooseEndPointSubtask() {
		initializeViews();
	}
	
	public void populateBean() {

    }
	
	public List validate(WorkflowUITask wizard){
		// With no endpoint array in the workflow yet, an empty list is returned, meaning no
		// errors.
		if(isDataInWorkflow(wizard)){
		    List errorMessages = 
	           EndPointsValidator.validate(wizard.getEndPointArray());
		        return errorMessages;
		}else {
		    return new Vector();
		}
		
	}
	
	public boolean isDataInWorkflow(WorkflowUITask wizard){
		if(wizard.getEndPointArray() != null){
			return true;
		}else{
			return false;
		}	
	}

	private void initializeViews() {
	    view = "CHOOSEENDPOINTVIEW";
	    viewbean = theBean;
	}
	
	public void execute() {
		
	    // The selection is stored before the persist check, so a redisplay also updates the
	    // workflow; a failed load stores an empty Vector.
	    getWorkflow().setJobEndPoints(getEndPointSelection());
		
		String persist = parameters.getInputProperty("persist");
		if (persist != null && persist.equalsIgnoreCase("true")) {
			
			setToNext();

		} else {
			initializeViews();
		}
	}

	
	/**
	 * Builds into a separate Vector and only swaps it in after every UUID has synced, so one
	 * failing endpoint yields an empty result rather than a partial one. With no UUIDs submitted,
	 * the completion value is left untouched and an empty Vector is returned.
	 */
	private Vector getEndPointSelection() {
	
		String[] endPoints = 
		    parameters.getInputPropertyValues("EndPointUUID");
		
		StringBuffer errorMsg = new StringBuffer();
		
		
		Vector endPointVector = new Vector();
		if (endPoints != null && endPoints.length > 0) {
			try {
			    Vector newEndPoints = new Vector();
			    for (int i=0; i<endPoints.length; i++)
			    {
					EndPoint endPoint = 
					    new EndPoint(endPoints[i]);
					endPoint.sync();
					newEndPoints.addElement(endPoint);
			    }

			    endPointVector = newEndPoints;			    
				
				parameters.setCompletionValue(UIParameters.SUCCESS);
			} catch (XtelaDBException e) {
				parameters.setCompletionValue(UIParameters.FAILED);
					
				if (LogService.isLogging) {
				    LogService.exceptionMessage(this, "getJobsHashtable()", e, "BWAUG0001E");
	            }
			}
		}
	
		return endPointVector;
	}

    public UITaskInfo getUITaskInfo() {
            return new UITaskInfo(inputProperties,outputProperties);
    }

	public String getTabNameKey(){
	    return "TAB_NAME_ENDPOINTS";
	}
}
