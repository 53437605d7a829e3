package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureMonitoringSchedule;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This task class encapsulates the workflow definition for the Endpoint Monitoring
 * Job utilizing the class <code>WorkflowUITask</code> as an extension.
 */
public class EndpointMonitoringWorkflow extends WorkflowUITask implements IMonitoringWorkflow {

    // the number of total entries allowed for scheduling file or process monitors....
    public static final int TOTAL_ENTRIES = 10;
    
    /**
     * This static list is shared by every instance, and its order is the order the pages are
     * shown.
     */
    private static final Vector taskList = new Vector();
    
    static {
        // Now add subtasks in order they should be executed:
        taskList.addElement(new ChooseEndPointSubtask());
        taskList.addElement(new ConfigureMonitoringSchedule());
        taskList.addElement(new EndpointMonitoringFileSubtask());
        taskList.addElement(new EndpointMonitoringSystemSubtask());
        taskList.addElement(new EndpointMonitoringUNIXSubtask());
        taskList.addElement(new EndpointMonitoringNTSubtask());
        taskList.addElement(new EndpointMonitoringNTFilterSubtask());
        taskList.addElement(new ChooseMonitoringTaskNameSubtask());

    }
    
    public EndpointMonitoringWorkflow() {}

/**
 * @see com.syrerio.xtela.wcm.ui.web.task.IMonitoringWorkflow#isAnyMonitorActive()
 */
public boolean isAnyMonitorActive()
    {
        // With no parameters yet, no subtask has stored data, so no monitor can be active.
        SystemMonitoringTaskParameters params = (SystemMonitoringTaskParameters)getJobParameters();
        
        if( params == null ){
            // Notice we cannot handle validation since we haven't visted any 
            // subtask that has data to validate...
            return false;
        }
        else{
            // There is atleast one subtask with some data to validate...
            // So lets run a quick validation to see if any of the monitors 
            // in the any subtask are active. If you need to validation the 
            // constraints we can do that in each subtask...
            if( params.isEventLogMonitorActive() == true ){return true;}
            if( params.isPercentageMemoryUsedMonitorActive() == true ){return true;}
            if( params.isSystemPercentageCPUMonitorActive() == true ){return true;}
            if( params.isTotalPercentageCPUMonitorActive() == true ){return true;}
            if( params.isUserPercentageCPUMonitorActive() == true ){return true;}
            
            // Each list is checked only up to TOTAL_ENTRIES and only up to its own length. For
            // example, 3 file system names and no processes checks file system slots 0 to 2 only.
            // Entries past index 9 are never looked at.
            for(int i = 0; i < TOTAL_ENTRIES; i++){
                if(i < params.getProcessNames().length ){
                    if( params.isProcessStatusMonitorActive(i) == true ){return true;}
                    if( params.isNumThreadsMonitorActive(i) == true ){return true;}
                    if( params.isPercentageCPUMonitorActive(i) == true ){return true;}
                    if( params.isPercentageMemoryMonitorActive(i) == true ){return true;}
                }
                
                if(i < params.getFSNames().length){
                    if( params.isMBFSUsedMonitorActive(i) == true ){return true;}
                    if( params.isPercentageFSUsedMonitorActive(i) == true ){return true;}
                    if( params.isINodesFSFreeMonitorActive(i) == true ){return true;}
                    if( params.isPercentageINodesFSFreeMonitorActive(i) == true ){return true;}
                }
                
                if(i < params.getNTServiceNames().length){
                    if( params.isServiceStatusMonitorActive(i) == true ){return true;}
                }
                
                if(i < params.getLogicalDiskNames().length){
                    if( params.isPercentageDiskUsedMonitorActive(i) == true ){return true;}
                    if( params.isMBDiskUsedMonitorActive(i) == true ){return true;}
                }

                if(i < params.getFileNames().length){
                    if( params.isChangedStatusMonitorActive(i) == true ){return true;}
                    if( params.isExistStatusMonitorActive(i) == true ){return true;}
                    if( params.isSizeMonitorActive(i) == true ){return true;}
                }
            }
                        
            // Parameters exist but nothing is switched on; subtasks using isDataInWorkflow then
            // skip validation.
            return false;
        }
    }
    /**
     * This setter does nothing; the value is always computed from the parameters.
     */
    public void setAnyMonitorActive(boolean anyMonitorActive) {
    }
    public Vector getUISubtasks() {
        return taskList;
    }
    
    /**
     * getTaskName() returns the xml filename associated to this task
     */
    public String getTaskName() {
        return "EndpointMonitoringWorkflow";
    }
    
    /**
     * getTaskText() returns the text of the task which appears on the first 
     * subtasks in the chain.
     *
     * @return String    Text of the task as will appear on device task page
     */
    public String getTaskText() {
        // ResourceBundle throws MissingResourceException if the bundle or key is absent.
        return ResourceBundle.getBundle("com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle", context.getLocale()).getString("SCHEDULE_EP_MONITOR_JOB");
    } // getTaskText()
    
   /**
     * Used to load the job from the object model...
     */
    public Task getJobInstance(String jobUUID){
        // A null or empty UUID yields a new, unsaved task. If sync fails, the error is logged and
        // the unsynced task is still returned.
        Task job = new SystemMonitoringAbstractTask();
        if (jobUUID != null && !jobUUID.equals("")){
            job = new SystemMonitoringAbstractTask(jobUUID);
            try {
                job.sync();
            } catch (XtelaDBException e) {
                if (LogService.isLogging ) 
                    LogService.exceptionMessage(this, "getJobInstance()", e, "BWAUG0001E");
            }
        }
        return job;
    }

    
    /**
     * Get normalization level of this job.
     */
    public int getNormalization() {
        // The level is 10 when constraints are missing, of another type, or store -1.
        int normalization = 10;
        try {
            normalization = ((SystemMonitoringTaskConstraints) getJobConstraints()).getNormalization();
            // treat -1 as the default level:
            if (normalization == -1)
                normalization = 10;
        } catch (NullPointerException e) {
        } catch (ClassCastException e) {
        }
        return normalization;
    }
    
    /**
     * Set the normalization level of this job.
     */
    public void setNormalization(int normalization) {
        // Constraints of another type are ignored. When none exist, parameters and a priority list
        // are created along with them, so later subtasks find all three job objects.
        try {
            SystemMonitoringTaskConstraints taskConstraints = (SystemMonitoringTaskConstraints) getJobConstraints();
            if (taskConstraints != null) {
                taskConstraints.setNormalization(normalization);
            }
            // constraints didn't exist yet, create them:
            else {
                // create a constraints object with data:
                taskConstraints = new SystemMonitoringTaskConstraints();
                taskConstraints.setNormalization(normalization);
                // set into the task:
                setJobConstraints(taskConstraints);
                setJobParameters(new SystemMonitoringTaskParameters());
                setJobEventPriorityList(new EventPriorityList());
            }   
        } catch (ClassCastException e) {
        }
    }

}  //end of class
