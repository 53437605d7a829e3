/*
 * Defines the Apache management job wizard. It keeps a static ordered list of subtasks: endpoint
 * selection by virtual host, simple schedule, operation parameters and task name. It also provides
 * the task name, the localized display text, and loading of a stored ApacheManageAbstractTask by
 * UUID.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSimpleSchedule;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.ResourceBundle;
import java.util.Vector;

public class ApacheManagementWorkflow extends VirtualHostWorkflowUITask {

	/**
	 * Filled once when the class loads, so every workflow instance shares these same subtask
	 * objects and any state they hold.
	 */
	private static final Vector taskList = new Vector();
    static  {
		//Need to add in the selection of Tivoli Servers and virtual hosts
		taskList.addElement(new EndpointByVirtualHostSubtask());
		
		taskList.addElement(new ConfigureSimpleSchedule());
		
		taskList.addElement(new ApacheManagementParametersSubtask());

        taskList.addElement(new ChooseTaskNameSubtask());
	}

	public Vector getUISubtasks() {
		return taskList;
	}
	
	public String getTaskName() {
		return "ApacheManagementWorkflow";
	}

	public String getTaskText() {
		
		 // Looks up the display text in the WCM bundle using the locale of the inherited context.
		 ResourceBundle theResources= ResourceBundle.getBundle("com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle",context.getLocale());

		 return theResources.getString("APACHE_MANAGEMENT_JOB");
	}


	/**
	 * A null or empty uuid yields a new unsaved task. Otherwise the task is synced from the store;
	 * on XtelaDBException the error is logged if logging is on, and the unsynced task is still
	 * returned.
	 */
	public Task getJobInstance(String uuid) {
		Task theTask = new ApacheManageAbstractTask();
		if (uuid != null && !uuid.equals("")) {
			theTask = new ApacheManageAbstractTask(uuid);
			try {
				theTask.sync();
			} catch (XtelaDBException e) {
				if(LogService.isLogging)
					LogService.exceptionMessage(this, "getJobInstance()", e, "BWAUG0001E");
			}
		}
		return theTask;

	}
	
	/**
	 * Empty override; this workflow sets no initial state.
	 */
	public void setValidInitial(){
		

	}
}
