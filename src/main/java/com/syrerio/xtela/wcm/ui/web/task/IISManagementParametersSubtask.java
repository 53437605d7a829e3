package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.wcm.iis.IISManageTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

/**
 * This class utilized to obtain parameter information for the IIS Management
 * job.  
 *
 */

public class IISManagementParametersSubtask extends UISubtask implements IWorkflowHTTPConstants {

    public IISManagementParametersSubtask() {
        initializeViews();
    }
    
    /**
     * Get name of this tab.
     */
    public String getTabNameKey() {
        return "TAB_NAME_PARAMETERS";
    }
    
    /**
     * Get an instance of the data bean utilized for, these extend UIParameters.
     */
    public UIParameters getParametersInstance() {
        return new ManagementParametersData();
    }
    
    /**
     * In this method we will populate the view bean based on the
     * workflow's job parameters.
     */
    public void populateBean(){
        
        // A new bean is built on every call. The operation stays unset when there are no
        // parameters or the stored operation is neither IIS_START nor IIS_STOP.
        ManagementParametersData data = new ManagementParametersData();
        
        
        // The cast requires IIS manage parameters; any other non-null type throws
        // ClassCastException here.
        ManageTaskParameters parameters = (IISManageTaskParameters) getWorkflow().getJobParameters();
            
        // populate the bean
        if(parameters != null){
        	String operation = parameters.getOperation();
        	if(operation.equals("IIS_START")){
            	data.setOperation("START");
        	}else if(operation.equals("IIS_STOP")){
            	data.setOperation("STOP");
        	}
        }
        
        // set the viewbean
        setViewBean(data);        
    }
    
    public List validate(WorkflowUITask workflow){
    
        if( isDataInWorkflow( workflow) ){
            String operation = null;
            List validationMessages = new Vector();
            
            try{
                // A null operation or a parameters object of another type is caught, so no message
                // is added for it.
                operation = ((IISManageTaskParameters)workflow.getJobParameters()).getOperation();
                if( ! operation.equals("IIS_START") && 
                      !operation.equals("IIS_STOP") ){
                    validationMessages.add("BWCUA9000I");
                }
            }catch(ClassCastException x){
            }catch(NullPointerException x){
            }            
            return validationMessages;            
        }else{
            return( new java.util.Vector());
        }
    }
    
    
    /**
     * We have data in the workflow when the JobParameters
     * object (IISManageTaskParameters) is not null.
     *
     * @param  WorkflowUITask to search.
     * @return boolean 
     *               when data exists in workflow.
     */        
    public boolean isDataInWorkflow(WorkflowUITask workflow) {
    	TaskParameters parameters = workflow.getJobParameters();
    	if( parameters != null ){
    		return( true );	
    	}else{
    		return( false );
    	}
    }
    
    /**
     * This method drives this page.  It handles the logic between population, running through the flow, and
     * displaying the page.
     */
    public void execute() {
        WorkflowUITask workflow = getWorkflow();
        ManagementParametersData data = (ManagementParametersData)parameters;
        
        // This local variable hides the field; this.parameters below still refers to the submitted
        // form bean.
        ManageTaskParameters parameters= null;
        
        // create IISManageTaskParameters
        parameters = new IISManageTaskParameters();

        // set parameters
        if(data.isStartJob())
            parameters.setOperation("IIS_START");
        if(data.isStopJob())
            parameters.setOperation("IIS_STOP");
        
        // set task parameters into workflow
        workflow.setJobParameters(parameters);
        
        // set a boolean in the workflow to indicate this subtask was touched
        IISManagementWorkflow iisMgtWorkflow = (IISManagementWorkflow)workflow; 
        // The operation is marked touched even when the page is only redisplayed.
        iisMgtWorkflow.setOperationTouched(true);
        
        // Only a persist request advances; otherwise the same view is shown again.
        if (this.parameters.isPersist()) {
            setToNext();
        }
        else {
            initializeViews();   
        }
    }
    
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(new String[]{ }, new String[]{ });
    }    
    
    private void initializeViews() {
        setView ("STARTSTOPPARAMETERSVIEW");
    }

}
