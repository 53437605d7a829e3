package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

/**
 * This class is utilized to view IIS specific ASP constraints for the IIS monitoring
 * job.  
 *
 */

public class IISMonitoringASPConstraintsSubtask extends IISMonitoringConstraintsSubtask 
        implements IWorkflowHTTPConstants {

    /**
     * Only the ASP constraints view is set here; the bean comes from getParametersInstance.
     */
    public IISMonitoringASPConstraintsSubtask() {
        initializeViews();
    }
    
    /**
     * Get name of this tab.
     */
    public String getTabNameKey() {
        return "TAB_NAME_IIS_ASP_CONSTRAINTS";
    }
    
    /**
     * Get the name of the bundle used.
     */
    public String getTabBundleName() {
        return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
    }
    
    /**
     * Get an instance of the data bean utilized for, these extend UIParameters.
     */
    public UIParameters getParametersInstance() {
        return new IISMonitoringConstraintsData();
    }
    
    void initializeViews() {
        setView("IISMONITORASPCONSTRAINTSVIEW");
    }
    
    /**
     * Only the ASP part of the job objects is filled from the bean.
     */
    void populateOMObjectsWith(
        IISMonitoringConstraintsData data, 
        IISMonitoringTaskParameters parameters, 
        IISMonitoringTaskConstraints constraints, 
        EventPriorityList priorityList)
    {
    	data.populateASP(parameters, constraints, priorityList);
    }

    /**
     * The validate method for this subtask...
     */
	public List validate(WorkflowUITask workflow) {
		List validationMessages = new Vector();
		// The check runs on a new bean loaded from the workflow's job objects, so only stored
		// values are validated, not the form on screen. The casts throw for other types, while
		// null objects pass through to loadDataFrom.
		IISMonitoringConstraintsData data = new IISMonitoringConstraintsData();
		data.loadDataFrom(
			(IISMonitoringTaskParameters)workflow.getJobParameters(),
			(IISMonitoringTaskConstraints)workflow.getJobConstraints(),
			workflow.getJobEventPriorityList());
			
		// Only the ASP rules are applied here.
		validationMessages.addAll(IISMonitoringConstraintsData.validateASPStuff(data));
		
		return validationMessages;
	}

}
