/*
 * Supplies the EJB constraints tab of the Websphere monitoring workflow. It provides the tab's
 * resource key and view name, checks that report only EJB-related errors, and a hook that writes
 * the EJB portion of WebsphereMonitoringData into the object-model parameters, constraints and
 * event priority list.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

/**
 * This class defines the Websphere Monitoring Subtask for setting EJB Constraints.
 */
public class WebsphereMonitoringEJBConstraintsSubtask extends AbstractWebsphereMonitoringConstraintsSubtask {

    public String getTabNameKey() {
        return("TAB_NAME_WEBSPHERE_EJB_CONSTRAINTS");
    }

    public void initializeViews() {
        setView("WEBSPHEREMONITOREJBCONSTRAINTSVIEW");
    }


    /**
     * The data is reloaded from the task's stored job objects on every call, and only
     * validateEJBStuff's errors are returned. Stored parameters or constraints of another type
     * make the casts throw ClassCastException.
     */
    public List validate(WorkflowUITask workflowUITask) {
        List errors = new Vector();
        WebsphereMonitoringData tempData = new WebsphereMonitoringData();
        tempData.loadDataFrom((WebsphereMonitoringTaskParameters)workflowUITask.getJobParameters(), (WebsphereMonitoringTaskConstraints)workflowUITask.getJobConstraints(), workflowUITask.getJobEventPriorityList());       

        errors.addAll(WebsphereMonitoringData.validateEJBStuff(tempData));
    
        return errors;
    }
    
   void populateOMObjectsWith(WebsphereMonitoringData data, WebsphereMonitoringTaskParameters omParameters, WebsphereMonitoringTaskConstraints omConstraints, EventPriorityList omEventPriorityList) {
        data.populateEJBStuff(omParameters,omConstraints,omEventPriorityList);
    }
}
