/*
 * Drives the wizard tab for Windows NT service-status and logical-disk monitoring, writing the
 * submitted EndpointMonitoringNTData into the workflow's task parameters, constraints and event
 * priority list. execute branches on the submitted bean. Persist copies service names, disk names,
 * sampling rates, per-slot active flags, constraints and event priorities into the workflow and
 * advances, reset rebuilds the view, and populate re-syncs the submitted bean. Other requests
 * reload the bean from the workflow. validate runs the NT checks only when constraints and
 * parameters both exist and a monitor is active.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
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
public class EndpointMonitoringNTSubtask
    extends UISubtask implements IWorkflowHTTPConstants
{
    protected static String[] inputProperties = {};
    protected static String[] outputProperties = {};

    /**
     * Bean shared by execute, syncData and populateBean; execute replaces it with the submitted
     * parameters on each request.
     */
    EndpointMonitoringNTData data;

        /**
         * Createa a new instance of this subtask
         */
        public EndpointMonitoringNTSubtask()
        {
            super();
            initializeViews();
        }

        public String getTabNameKey()
        {
            return "TAB_NAME_NT";
        }

        public String getTabBundleName()
        {
            return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
        }

        public UIParameters getParametersInstance()
        {
            return new EndpointMonitoringNTData();
        }

        public void syncData() {
            if (data == null) {
                data = new EndpointMonitoringNTData();
            }
            data.syncData();
            viewbean = data;
        }
       
        /**
         * The map is cleared only for an existing bean, since a new one starts empty; setData then
         * fills it from the workflow's parameters, constraints, job and event priority list.
         */
        public void populateBean() {
            if (data == null) {
                data = new EndpointMonitoringNTData();
            } else {
                data.getMap().clear();
            }
            data.setData((SystemMonitoringTaskParameters) getWorkflow().getJobParameters(),(SystemMonitoringTaskConstraints) getWorkflow().getJobConstraints(),(SystemMonitoringAbstractTask)getWorkflow().getJob(), getWorkflow().getJobEventPriorityList());
            viewbean = data;
        }

        public boolean isDataInWorkflow(WorkflowUITask workflow) {
            TaskConstraints constraints = workflow.getJobConstraints();
            TaskParameters params = workflow.getJobParameters();
            // All three conditions must hold; the cast requires the workflow to implement
            // IMonitoringWorkflow, otherwise ClassCastException is thrown.
            if ( (constraints != null) && (params != null) && ((IMonitoringWorkflow)workflow).isAnyMonitorActive()) {
                return true;
            } else {
                return false;
            }
        }

        private void initializeViews()
        {
            setView("ENDPOINTMONITORNTVIEW");
            setViewBean(new EndpointMonitoringNTData());
        }

    /**
     * Returns an empty list when there is nothing to check, so callers get no errors rather than
     * null.
     */
    public List validate(WorkflowUITask w) {
        if (isDataInWorkflow(w)) {
            return EndpointMonitoringValidator.validateNTData((SystemMonitoringTaskConstraints)w.getJobConstraints(), (SystemMonitoringTaskParameters)w.getJobParameters());
        }
        return new Vector();
    }

    public void execute()
        {
            HTTPUIContext hcontext = (HTTPUIContext) context;
            WorkflowUITask workflow = getWorkflow();
            // The submitted parameters must be an EndpointMonitoringNTData, which
            // getParametersInstance supplies.
            data = (EndpointMonitoringNTData) parameters;

            if (data.isPersist()){
                EventPriorityList endpointEPL = workflow.getJobEventPriorityList();
                SystemMonitoringTaskConstraints constraints = (SystemMonitoringTaskConstraints)workflow.getJobConstraints();
                SystemMonitoringTaskParameters params = (SystemMonitoringTaskParameters)workflow.getJobParameters();
                // Each missing object is created and attached to the workflow before use, so the
                // writes below always have a target; existing ones are updated in place.
                if (endpointEPL == null) {
                    endpointEPL = new EventPriorityList();
                    workflow.setJobEventPriorityList(endpointEPL);
                }
                if (constraints == null) {
                    constraints = new SystemMonitoringTaskConstraints(); 
                    workflow.setJobConstraints(constraints);
                }
                if (params == null) {
                    params = new SystemMonitoringTaskParameters();
                    workflow.setJobParameters(params);
                }

                //set the serviceNames and err for Service Status
                params.setNTServiceNames(data.getNTServiceNames());
                // Names are read back from params after being set, so the loop indices match the
                // slots held in the parameters.
                String[] serviceNames = params.getNTServiceNames();
                for (int i = 0; i < serviceNames.length; i++) {
                    if (serviceNames[i] != null && !serviceNames[i].equals("")) {
                        // One sampling rate is applied to every named service, while the active
                        // flag is read per slot, e.g. IS_SERVICE_STATUS_MONITOR_ACTIVE_2 for index
                        // 2. Null or empty names are skipped.
                        params.setServiceStatusSamplingRate(i, data.getLong("SERVICE_STATUS_SAMPLING_RATE"));
                        params.setServiceStatusMonitorActive(i, data.getBoolean("IS_SERVICE_STATUS_MONITOR_ACTIVE_" + i));

                        // The event priority list has one running pair and one not-running pair
                        // rather than one per service. A "not running" value stores the violation
                        // and recovery priorities in the EP_SS_RUNNING pair, and any other value
                        // stores them in the EP_SS_NOT_RUNNING pair. Because the violation and
                        // recovery keys are shared, every service writes the same two numbers, and
                        // only the target pair depends on its status value.
                        if (data.getString("SERVICE_STATUS_VALUE_" + i).equals("not running")){
                            endpointEPL.setEP_SS_RUNNING(data.getInt("SERVICE_STATUS_VIOLATION"));
                            endpointEPL.setEP_SS_RUNNING_RECOVERY(data.getInt("SERVICE_STATUS_RECOVERY"));
                        } else {
                            endpointEPL.setEP_SS_NOT_RUNNING(data.getInt("SERVICE_STATUS_VIOLATION"));
                            endpointEPL.setEP_SS_NOT_RUNNING_RECOVERY(data.getInt("SERVICE_STATUS_RECOVERY"));
                        }
                    }
                }
                constraints.setServiceStatusConstraints(data.getServiceStatusConstraints());

                //set list of disks for LogicalDiskSpace
                params.setLogicalDiskNames(data.getDiskNames());
                //set the LogicalDiskSpace metric using the sampling rates from the data object
                String[] diskNames = params.getLogicalDiskNames();
                // Same pattern for disks: the percentage and MB sampling rates are shared across
                // all named disks, while each metric's active flag is read per slot.
                for (int i = 0; i < diskNames.length; i++) {
                    if (diskNames[i] != null && !diskNames[i].equals("")) {
                        params.setPercentageDiskUsedSamplingRate(i, data.getLong("PERCENTAGE_DISK_USED_SAMPLING_RATE"));
                        params.setMBDiskUsedSamplingRate(i, data.getLong("MB_DISK_USED_SAMPLING_RATE"));
                        params.setPercentageDiskUsedMonitorActive(i, data.getBoolean("IS_PERCENTAGE_DISK_USED_MONITOR_ACTIVE_" + i));
                        params.setMBDiskUsedMonitorActive(i, data.getBoolean("IS_MB_DISK_USED_MONITOR_ACTIVE_" + i));
                    }
                }
                // Constraints for both disk metrics are taken from the bean as whole sets, and the
                // disk event priorities below are written whether or not any disk is named.
                constraints.setPercentageDiskUsedConstraints(data.getPercentageDiskUsedConstraints());
                constraints.setMBDiskUsedConstraints(data.getMBDiskUsedConstraints());

                //set the Disk EPs                
                endpointEPL.setEP_PDU_UPPERVIOLATION(data.getInt("PERCENTAGE_DISK_USED_VIOLATION")); 
                endpointEPL.setEP_PDU_RECOVERY(data.getInt("PERCENTAGE_DISK_USED_RECOVERY")); 
                endpointEPL.setEP_KDU_UPPERVIOLATION(data.getInt("MB_DISK_USED_VIOLATION")); 
                endpointEPL.setEP_KDU_RECOVERY(data.getInt("MB_DISK_USED_RECOVERY")); 

                // Attaches the updated list to the workflow before setToNext moves the wizard on.
                workflow.setJobEventPriorityList(endpointEPL);
                setToNext();
            } else if (data.isReset()) {
                initializeViews();
            } else if (data.isPopulate()) {
                setView("ENDPOINTMONITORNTVIEW");
                syncData();
            } else {
                setView("ENDPOINTMONITORNTVIEW");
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
