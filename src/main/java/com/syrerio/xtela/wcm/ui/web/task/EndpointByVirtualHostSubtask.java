/*
 * Subtask that shows the endpoint-by-virtual-host view and writes the user's choice into a
 * VirtualHostWorkflowUITask. A single EndpointByVirtualHostData bean serves as both the view bean
 * and the parameters instance, so execute reads the same request values the view was built from.
 * execute applies reset, host-only updates and persisted endpoint selections in a fixed order. It
 * then either moves to the next subtask or redraws the view.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.resources.ResourceCollection;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.util.EndPointsValidator;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

public class EndpointByVirtualHostSubtask extends UISubtask implements IWorkflowHTTPConstants {

    // Input properties and properties exchange using the workflow
    protected static String[] inputProperties = {
            "clearBean", 
            "persist",
            "nexttask", 
            EndpointByVirtualHostData.SELECTED_ENDPOINTS,
            EndpointByVirtualHostData.SELECTED_VIRTUAL_HOST_UUID
            };

    protected static String[] outputProperties = {};


    /**
     * The one bean instance shared by populateBean, initializeViews, getParametersInstance and
     * execute.
     */
    private EndpointByVirtualHostData theData = new EndpointByVirtualHostData();
    
    
    public EndpointByVirtualHostSubtask() {
        initializeViews();
    }
    
    
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }
    
    
    public String getTabNameKey() {
        return "TAB_NAME_ENDPOINTS";
    }
    
    
    public void populateBean() {
        viewbean = theData;
    }
    
    
    /**
     * Validation runs only once the workflow holds an endpoint array; before that an empty list is
     * returned, meaning no errors.
     */
    public List validate(WorkflowUITask task) {
        if (isDataInWorkflow(task)) {
            return EndPointsValidator.validate(task.getEndPointArray());
        } else {
            return new Vector();
        }
    }
    
    
    public boolean isDataInWorkflow(WorkflowUITask task) {
        return task.getEndPointArray() != null;
    }
    
    
    public void execute() {
        VirtualHostWorkflowUITask workflow = (VirtualHostWorkflowUITask) getWorkflow();
        Vector selectedEndpoints = theData.getSelectedEndpoints();
        ResourceCollection virtualHost = theData.getSelectedVirtualHost();
        String virtualHostName = "";
        if (virtualHost != null) {
            virtualHostName = virtualHost.getName();
        }
        
        // A plain page round trip, with no persist and no reset, records only the host name and
        // leaves the workflow's endpoints as they were.
        if (!theData.isPersist() && !theData.isReset()) {
            workflow.setJobVirtualHost(virtualHostName);
        }

        // Reset to nothing is selected
        if (theData.isReset()) {
            // Reset runs before the persist block, so a request carrying both flags is cleared
            // first and then overwritten with the posted selection.
            workflow.setJobEndPoints(null);
            workflow.setJobVirtualHost("");
        }

        // Do not override if nothing is selected in the page and we nothing to
        // persist
        if (selectedEndpoints != null && theData.isPersist()) {
            workflow.setJobEndPoints(selectedEndpoints);
            // An empty persisted selection also clears the host name, so no host is kept without
            // endpoints from this step; e.g. two endpoints posted on host h1 store both endpoints
            // and "h1".
            if (selectedEndpoints.isEmpty()) {
                workflow.setJobVirtualHost("");
            } else {
                workflow.setJobVirtualHost(virtualHostName);
            }
            
        }
        // Persisting advances the workflow; otherwise the same view is shown again with the bean.
        if (theData.isPersist()) {
            setToNext();
        } else {
            initializeViews();
        }
    }
    
    
    public UIParameters getParametersInstance() {
        return theData;
    }
    
    
    private void initializeViews() {
        view = "ENDPOINTBYVIRTUALHOSTVIEW";
        viewbean = theData;
    }
}
