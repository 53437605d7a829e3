package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSimpleSchedule;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This task class encapsulates the workflow definition for the IIS Management
 * Job utilizing the class <code>VirtualHostWorkflowUITask</code> as an extension.
 */
public class IISManagementWorkflow extends VirtualHostWorkflowUITask {
    
    /**
     * This static list is shared by every instance, and its order is the order the pages are
     * shown.
     */
    private static final Vector taskList = new Vector();
    
    static {
        // Now add subtasks in order they should be executed:
        taskList.addElement(new EndpointByVirtualHostSubtask());
        taskList.addElement(new ConfigureSimpleSchedule());
        taskList.addElement(new IISManagementParametersSubtask());
        taskList.addElement(new ChooseTaskNameSubtask());
    }

    public Vector getUISubtasks() {
        return taskList;
    }
    
    /**
     * getTaskName() returns the xml filename associated to this task
     */
    public String getTaskName() {
        return "IISManagementWorkflow";
    }
    
    /**
     * getTaskText() returns the text of the task which appears on the first 
     * subtasks in the chain.
     *
     * @return String    Text of the task as will appear on device task page
     */
    public String getTaskText() {
        return ResourceBundle.getBundle("com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle", context.getLocale()).getString("IIS_MANAGEMENT_JOB");
    } // getTaskText()
    
   /**
     * Used to load the job from the object model...
     */
    public Task getJobInstance(String jobUUID){
        // A null or empty UUID yields a new, unsaved task. If sync fails, the error is logged and
        // the unsynced task is still returned.
        Task job = new IISManageAbstractTask();
        if (jobUUID != null && !jobUUID.equals("")){
            job = new IISManageAbstractTask(jobUUID);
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
     * Does nothing for this workflow.
     */
    public void setValidInitial(){
    }
        
    /**
     * Per-instance flag; it stays false until the parameters subtask has run execute at least
     * once.
     */
    private boolean operationTouched = false;
    public boolean isOperationTouched(){ 
        return this.operationTouched; 
    }
    public void setOperationTouched(boolean b){ 
        this.operationTouched = b; 
    }

}  //end of class
