/*
 * Drives the wizard tab for Windows NT event-log filters, moving filter values between the
 * workflow's SystemMonitoringTaskParameters and an EndpointMonitoringNTFilterData bean. execute
 * branches on the submitted bean. Persist copies the flagged filters into the job parameters and
 * advances, reset rebuilds the view, and populate re-syncs the submitted bean. Any other request
 * reloads the bean from the workflow. validate runs the NT filter checks only when job parameters
 * exist and a monitor is active.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.wcm.ui.util.EndpointMonitoringValidator;

import java.util.List;
import java.util.Vector;

/**
 *
 * This class represents the subtask for Windows NT monitoring details.
 */
public class EndpointMonitoringNTFilterSubtask
    extends UISubtask implements IWorkflowHTTPConstants
{
    /**
     * Empty property lists handed to UITaskInfo by getUITaskInfo.
     */
    protected static String[] inputProperties = {};
    protected static String[] outputProperties = {};

    /**
     * Bean shared by execute, syncData and populateBean; execute replaces it with the submitted
     * parameters on each request.
     */
    EndpointMonitoringNTFilterData data;

        /**
         * Createa a new instance of this subtask
         */
        public EndpointMonitoringNTFilterSubtask()
        {
            super();
            initializeViews();
        }

        public String getTabNameKey()
        {
            return "TAB_NAME_NT_FILTER";
        }

        public String getTabBundleName()
        {
            return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
        }

        public UIParameters getParametersInstance()
        {
            return new EndpointMonitoringNTFilterData();
        }

        public void syncData() {
            if (data == null) {
                data = new EndpointMonitoringNTFilterData();
            }
            data.syncData();
            viewbean = data;
        }

        public void populateBean() {
            if (data == null) {
                data = new EndpointMonitoringNTFilterData();
            }
            // Clearing the map first matters because setData only raises filter flags and never
            // lowers them, so slots left over from an earlier load would otherwise stay active.
            data.getMap().clear();
            data.setData((SystemMonitoringTaskParameters) getWorkflow().getJobParameters(),(SystemMonitoringTaskConstraints) getWorkflow().getJobConstraints(),(SystemMonitoringAbstractTask)getWorkflow().getJob(), getWorkflow().getJobEventPriorityList());
            viewbean = data;
        }

        public boolean isDataInWorkflow(WorkflowUITask workflow) {
            // The cast requires the workflow to implement IMonitoringWorkflow; any other type
            // throws ClassCastException.
            if (workflow.getJobParameters() != null && ((IMonitoringWorkflow)workflow).isAnyMonitorActive()) {
                return true;
            } else {
                return false;
            }
        }

        private void initializeViews()
        {
            setView("ENDPOINTMONITORNTFILTERVIEW");
            setViewBean(new EndpointMonitoringNTFilterData());
        }

        /**
         * Returns an empty list when there is nothing to check, so callers get no errors rather
         * than null.
         */
        public List validate(WorkflowUITask w) {
            if (isDataInWorkflow(w)) {
                return EndpointMonitoringValidator.validateNTFilterData((SystemMonitoringTaskParameters)w.getJobParameters());
            }
            return new Vector();
        }

        public void execute()
        {
            HTTPUIContext hcontext = (HTTPUIContext) context;
            WorkflowUITask workflow = getWorkflow();
            // The submitted parameters must be an EndpointMonitoringNTFilterData, which
            // getParametersInstance supplies.
            data = (EndpointMonitoringNTFilterData) parameters;

            if (data.isPersist())
            {
                SystemMonitoringTaskParameters params = (SystemMonitoringTaskParameters)workflow.getJobParameters();

                // Creates and attaches job parameters when none exist yet, so the filter setters
                // below have a target.
                if (params == null) {
                    params = new SystemMonitoringTaskParameters();
                    workflow.setJobParameters(params);
                }

                params.setLogFilters(data.getLogFilters());
                params.setSeverityFilters(data.getSeverityFilters());
                params.setEventNumberFilters(data.getEventNumberFilters());
                params.setSourceFilters(data.getSourceFilters());

                setToNext();
            } else if (data.isReset()) {
                initializeViews();
            } else if (data.isPopulate()) {
                setView("ENDPOINTMONITORNTFILTERVIEW");
                syncData();
            } else {
                setView("ENDPOINTMONITORNTFILTERVIEW");
                populateBean();
            }
        }

    /**
     * @see com.syrerio.xtela.core.ui.web.task.UITask#getUITaskInfo()
     */
    public UITaskInfo getUITaskInfo()
    {
        return new UITaskInfo(inputProperties, outputProperties);
    }
}
