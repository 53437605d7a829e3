/*
 * Drives the Websphere monitoring workflow as a fixed, ordered sequence of subtasks: endpoint
 * choice, schedule, general and per-area constraints, then task naming. The active-monitor answer
 * and normalization are read from the job parameters, constraints and event priority list the task
 * holds. setNormalization can seed all three when no constraints exist yet. getJobInstance
 * supplies the task object, synced from storage when a UUID is given.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureMonitoringSchedule;

import java.util.ResourceBundle;
import java.util.Vector;

public class WebsphereMonitoringWorkflow extends VirtualHostWorkflowUITask implements IMonitoringWorkflow {
    private boolean anyMonitorActive = false;
    private int normalization = 0;
    private String reportType = "";

    // Used to store all the subtasks of this workflow
    private static final Vector taskList = new Vector();
    
    // Add each task to the vector
    static{

   	    // The order of these addElement calls is the order getUISubtasks returns. The list is
   	    // static, so every workflow instance shares the same subtask objects.
   	    taskList.addElement(new EndpointByVirtualHostSubtask()); 
    	
		taskList.addElement(new ConfigureMonitoringSchedule());
		
        taskList.addElement(new WebsphereMonitoringConstraintsSubtask());
        
        taskList.addElement(new WebsphereMonitoringDBConstraintsSubtask());
        taskList.addElement(new WebsphereMonitoringEJBConstraintsSubtask());
        taskList.addElement(new WebsphereMonitoringORBConstraintsSubtask());
        taskList.addElement(new WebsphereMonitoringServletConstraintsSubtask());
        
        taskList.addElement(new ChooseMonitoringTaskNameSubtask());
    }

    public Vector getUISubtasks() {
        return taskList;
    }

    /**
     * Recomputes the answer from the stored job objects on each call and does not read the
     * anyMonitorActive field.
     */
    public boolean isAnyMonitorActive() {
        WebsphereMonitoringData tempData = new WebsphereMonitoringData();
        tempData.loadDataFrom((WebsphereMonitoringTaskParameters)this.getJobParameters(), (WebsphereMonitoringTaskConstraints)this.getJobConstraints(), this.getJobEventPriorityList());       
        return tempData.isAnyMonitorActive();
    }

    public void setAnyMonitorActive(boolean anyMonitorActive) {
        this.anyMonitorActive = anyMonitorActive;
    }

    /**
     * Falls back to 10 when the constraints are null, are of another type, or hold -1. For
     * example, a stored -1 gives 10 and a stored 25 gives 25.
     */
    public int getNormalization(){
        int norm = 10;
        try{
            norm = ((WebsphereMonitoringTaskConstraints)this.getJobConstraints()).getNormalization();
            if ( norm == (-1)){
                norm = 10;
            }
        } catch ( NullPointerException e){
            //Means prod constraints is null
        } catch (java.lang.ClassCastException e){
            //Means prod constraints are of another type
        }
        return norm;
    }

    public void setNormalization(int norm){
        try{
            WebsphereMonitoringTaskConstraints prodConst = (WebsphereMonitoringTaskConstraints)this.getJobConstraints();
            // Casting null succeeds, so missing constraints land here. Fresh constraints,
            // parameters and event list are then installed together, replacing any existing
            // parameters and event list. Constraints of another type hit the catch and nothing
            // changes.
            if(prodConst != null){
                prodConst.setNormalization(norm);
            } else{
                prodConst = new WebsphereMonitoringTaskConstraints();
                prodConst.setNormalization(norm);
                this.setJobConstraints(prodConst);
                WebsphereMonitoringTaskParameters prodParams = new WebsphereMonitoringTaskParameters();
                this.setJobParameters(prodParams);
                EventPriorityList eventList = new EventPriorityList();
                this.setJobEventPriorityList(eventList);
            }
        } catch (java.lang.ClassCastException e){
            //Shouldn't happen
        }
    }

	public String getTaskName() {
		return("WebsphereMonitoringWorkflow");
	}

    public String getTaskText(){
       // Reads the text from the WCM resource bundle in the locale of the inherited context.
       return (ResourceBundle.getBundle("com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle",context.getLocale()).getString("SCHEDULE_WEBSPHERE_MONITOR_JOB"));
    }

	public Task getJobInstance(String jobUUID){
		// A null or empty UUID yields an unsynced blank task.
		Task jobInstance = new WebsphereMonitoringAbstractTask();

		// A non-empty UUID replaces the blank instance with one bound to that UUID and loaded by
		// sync. If sync throws XtelaDBException, the trace is printed and the unsynced UUID-bound
		// instance is still returned.
		if( (jobUUID != null) && (!jobUUID.equals("")) ){
			jobInstance = new WebsphereMonitoringAbstractTask(jobUUID);
			try{
				jobInstance.sync();
			} catch( XtelaDBException e ){
				e.printStackTrace();
			}
		}
		return( jobInstance );
	}

	public String getApplication() {
	return Task.WASMONITORINGTASK;
	}

}
