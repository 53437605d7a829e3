/*
 * Supplies the DB constraints tab of the Websphere monitoring workflow. It provides the tab's
 * resource key and view name, checks that reports only DB-related errors, and a hook that copies
 * the DB settings held in WebsphereMonitoringData into the object-model parameters, constraints
 * and event priority list.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

/**
 * This class defines the Websphere Monitoring Subtask for setting DB Constraints.
 */
public class WebsphereMonitoringDBConstraintsSubtask extends AbstractWebsphereMonitoringConstraintsSubtask {

    public String getTabNameKey() {
        return("TAB_NAME_WEBSPHERE_DB_CONSTRAINTS");
    }

    public void initializeViews() {
        setView("WEBSPHEREMONITORDBCONSTRAINTSVIEW");
    }

    /**
     * Each call builds a throwaway WebsphereMonitoringData from the task's stored job objects and
     * returns only what validateDBStuff finds. The casts assume the task holds Websphere
     * parameters and constraints.
     */
    public List validate(WorkflowUITask workflowUITask) {
        List errors = new Vector();
        WebsphereMonitoringData tempData = new WebsphereMonitoringData();
        tempData.loadDataFrom((WebsphereMonitoringTaskParameters)workflowUITask.getJobParameters(), (WebsphereMonitoringTaskConstraints)workflowUITask.getJobConstraints(), workflowUITask.getJobEventPriorityList());       

        errors.addAll(WebsphereMonitoringData.validateDBStuff(tempData));
    
        return errors;
    }

    void populateOMObjectsWith(WebsphereMonitoringData data, WebsphereMonitoringTaskParameters omParameters, WebsphereMonitoringTaskConstraints omConstraints, EventPriorityList omEventPriorityList) {
        data.populateDBStuff(omParameters,omConstraints,omEventPriorityList);
    }
}
