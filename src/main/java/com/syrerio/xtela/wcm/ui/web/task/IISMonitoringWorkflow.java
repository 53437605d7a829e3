package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureMonitoringSchedule;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This workflow class comprises the subtask classes needed for constructing
 * the various pages of the IIS monitoring job scheduling workflow.
 *<P>
 * <P>    Subtasks:<BR>
 *          1) EndpointByVirtualHostSubtask<BR>
 *          2) ConfigureMonitoringSchedule<BR>
 *          3) IISMonitoringConstraintsSubtask<BR>
 *          4) IISMonitoringASPConstraintsSubtask<BR>
 *          5) ChooseMonitoringTaskNameSubtask<BR>
 */
public class IISMonitoringWorkflow
    extends
    	VirtualHostWorkflowUITask
    implements
        IMonitoringWorkflow
{
    private boolean anyMonitorActive = false;
    // This is the vector that holds the UI subtasks for this workflow.
    private static final Vector taskList = new Vector();
    
    // Loads the vector with the subtasks, in tab order.
	static {
	    // These subtask instances are created once, when the class loads, and every workflow
	    // instance shares them. Insertion order is the tab order.
	    taskList.addElement(new EndpointByVirtualHostSubtask());
	    taskList.addElement(new ConfigureMonitoringSchedule());
	    taskList.addElement(new IISMonitoringConstraintsSubtask());
	    taskList.addElement(new IISMonitoringASPConstraintsSubtask());
	    taskList.addElement(new ChooseMonitoringTaskNameSubtask());
	}
    
    /**
     * Method inherited from superclass.  Returns the subtasks of this
     * workflow in the correct order.
     *
     * @return a <code>Vector</code> containing the subtasks for this job in order
     */
	public Vector getUISubtasks() {
		// This returns the shared vector itself, so any change a caller makes affects every
		// workflow of this class.
		return taskList;
	}

    /**
     * Method inherited from superclass.  Returns the fundamental name of the
     * job.
     *
     * @return a <code>String</code> containing the fundamental name of the job
     */
	public String getTaskName() {
		return "IISMonitoringWorkflow";
	}

    /**
     * Method inherited from superclass.  Returns the localized name of the
     * job.
     *
     * @return a <code>String</code> containing the localized name of the job
     */
	public String getTaskText() {
		// ResourceBundle throws MissingResourceException if the bundle or the key cannot be found
		// for the context locale.
		return ResourceBundle.getBundle("com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle",
                                        context.getLocale())
								     .getString("SCHEDULE_IIS_MONITOR_JOB");
	}

	/**
	 * This method allocates the correct Task subclass and sync's it from the DB
	 * using the parameter input UUID.
     *
     * @param taskUUID the UUID of the desired job to "spin up"
     * @return a Task subclass derivative specific to this job
	 */
	public Task getJobInstance(String taskUUID){
        Task j = new IISMonitoringAbstractTask();
        // A null or empty UUID means a new job: an empty, unsynced task is returned.
        if(taskUUID != null && !taskUUID.equals("")) {
            j = new IISMonitoringAbstractTask(taskUUID);
            try{
                j.sync();
            }  catch(XtelaDBException xdbe) {
                if( LogService.isLogging )
                    LogService.exceptionMessage(this,"getJobInstance()", xdbe, "BWAUG0001E");
            }
        }
		return j;
	}
    
    /**
     * Intentionally does nothing for this workflow.
     */
    public void setValidInitial() { }
    
	/**
	 * This method tells us if there are any active monitors in the
	 * workflow's current job data.
	 *
	 * @return <code>boolean</code> telling us of active monitors
	 */
	public boolean isAnyMonitorActive(){
        // The answer is recomputed from the stored job data on every call. The casts throw when
        // that data belongs to another task type.
        IISMonitoringConstraintsData bean = new IISMonitoringConstraintsData();
        bean.loadDataFrom(
                                (IISMonitoringTaskParameters) getJobParameters(),
                                (IISMonitoringTaskConstraints)getJobConstraints(),
                                getJobEventPriorityList());
	    return anyMonitorActive || bean.isAnyMonitorActive();
	}
    /**
     * 
     * This method sets a boolean that tells us whether or not any monitors
     * on the workflow were activated.
     * 
     * @param anyMonitorActive
     */
    public void setAnyMonitorActive( boolean anyMonitorActive){
    	this.anyMonitorActive = anyMonitorActive;
    }
    /**
     * Method inherited from interface.  Returns the normalization setting of
     * the constraints, or 10 if it is unset or unavailable.
     * 
     * @see IMonitoringWorkflow#getNormalization()
     */
    public int getNormalization() {
        // 10 is the default. A stored -1 counts as unset, so -1 gives 10 and 5 gives 5.
        int retVal = 10;
        try {
            IISMonitoringTaskConstraints objModConstraints =
                ( IISMonitoringTaskConstraints ) getJobConstraints();
            retVal = objModConstraints.getNormalization();
            if ( retVal == -1 ) {
                retVal = 10;
            }
        } catch ( NullPointerException npe ) {
        } catch ( ClassCastException cce ) { }
        return retVal;
    }
    /**
     * This method is used to set the normalization value onto the constraints.
     * If no constraints exist yet, new constraints, parameters and an event
     * priority list are created for the workflow.
     *
     * @param aNormalization integer normalization constraint value
     */
    public void setNormalization(int aNormalization) {
        try {
            IISMonitoringTaskConstraints objModConstraints =
                ( IISMonitoringTaskConstraints ) this.getJobConstraints();
            // When no constraints exist, new parameters and a new event priority list are set too,
            // so all three job objects exist together. Any parameters or list already stored are
            // replaced.
            if ( objModConstraints != null ) {
                objModConstraints.setNormalization( aNormalization );
            } else {
                objModConstraints = new IISMonitoringTaskConstraints();
                objModConstraints.setNormalization( aNormalization );
                this.setJobConstraints( objModConstraints );
                this.setJobParameters( new IISMonitoringTaskParameters() );
                this.setJobEventPriorityList( new EventPriorityList() );
            }
        }  catch( ClassCastException p_cce ){ }
    }
    
    public String getApplication()
    {
        return Task.IISMONITORINGTASK;
    }
}
