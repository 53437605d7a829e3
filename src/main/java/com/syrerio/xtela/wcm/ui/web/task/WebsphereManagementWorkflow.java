package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSimpleSchedule;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is the designer workflow for Websphere management jobs,
 * start/stop application server and admin server.
 *
 */
public class WebsphereManagementWorkflow
	extends
		VirtualHostWorkflowUITask
{
	private static final Vector taskList = new Vector();
	
	// Loads the vector with the subtasks, in tab order.
	static {
	    // These subtask instances are created once, when the class loads, and all workflow
	    // instances share them. Insertion order is the tab order.
	    taskList.addElement( new EndpointByVirtualHostSubtask() );
		taskList.addElement( new ConfigureSimpleSchedule() );
        taskList.addElement( new WebsphereManagementParametersSubtask() );
        taskList.addElement( new ChooseTaskNameSubtask() );
	}
	
	/**
	 * Method inherited from superclass.  Returns the subtasks of this
	 * workflow in the correct order.
     *
     * @return a <code>Vector</code> containing the subtasks for this job in order
	 */
	public Vector getUISubtasks() {
		return taskList;
	}

    /**
     * Method inherited from superclass.  Returns the fundamental name of the
     * job.
     *
     * @return a <code>String</code> containing the fundamental name of the job
     */
	public String getTaskName() {
		return "WebsphereManagementWorkflow";
	}

    /**
     * Method inherited from superclass.  Returns the localized name of the
     * job.
     *
     * @return a <code>String</code> containing the localized name of the job
     */
	public String getTaskText() {
		// ResourceBundle throws MissingResourceException if the bundle or the key is missing for
		// the context locale.
		return ResourceBundle.getBundle( "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle",
                                         context.getLocale()).getString( "WAS_MANAGEMENT_JOB" );
	}


	/**
	 * This method allocates the correct Task subclass and sync's it from the DB
	 * using the parameter input UUID.
     *
     * @param taskUUID the UUID of the desired job to "spin up"
     * @return a Task subclass derivative specific to this job
	 */
	public Task getJobInstance(String taskUUID) {
		Task j = new WebsphereManageAbstractTask();
		// A null or empty UUID means a new job: an empty, unsynced task is returned.
		if( taskUUID != null && !taskUUID.equals("")) {
		    j = new WebsphereManageAbstractTask(taskUUID);
            try{
                j.sync();
            }  catch( XtelaDBException xdbe ) {
                // A database failure is printed to standard error, and the task is returned as
                // left by the failed sync.
                xdbe.printStackTrace();
            }
		}
		return j;
	}

}
