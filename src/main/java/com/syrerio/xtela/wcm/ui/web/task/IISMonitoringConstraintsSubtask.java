package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringTaskParameters;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.List;
import java.util.Vector;

/**
 * This subtask class comprises the non-ASP IIS monitoring constraints,
 * parameters and the event priority list.  It also includes code to persist
 * the IISMonitoringConstraintsData bean, inform the workflow, and move the
 * workflow ahead to the next subtask.
 */
public class IISMonitoringConstraintsSubtask
    extends
        UISubtask
    implements
        IWorkflowHTTPConstants 
{
    /**
     * Default constructor.  Initializes the view for this subtask.
     */
	public IISMonitoringConstraintsSubtask(){
	    // The view name is set at construction so the subtask has a view before execute runs;
	    // execute's fallback branch sets it again.
	    initializeViews();
	}
	/**
	 * Method inherited from UISubtask.  This method provides the resource key
	 * of the tab name for this subtask.
	 *
	 * @return the tab name key
	 */
	public String getTabNameKey(){ return "TAB_NAME_CONSTRAINTS"; }

    /**
     * Method inherited from UISubtask.  This method is supposed to provide an
     * instance of the workflow-specific UIParameters subclass which will be
     * used to hold the information entered in the view, prior to any
     * processing.
     *
     * @return UIParameters own derivative instance
     */
    public UIParameters getParametersInstance()
    {
        // Each call returns a new, empty bean. execute casts the inherited parameters field to
        // IISMonitoringConstraintsData, so this is the type it expects.
        return new IISMonitoringConstraintsData();
    }
    
	/**
	 * Method inherited from UISubtask.  This method returns a boolean
	 * indicating whether or not this subtask has actual data in the
	 * current workflow: the constraints, parameters and event priority list
	 * must be present and at least one monitor must be active.
	 *
	 * @return <code>boolean</code> telling us if workflow has same data type as
     * subtask
	 */
	public boolean isDataInWorkflow( WorkflowUITask workflow ){
	    TaskConstraints domainObjectConstraints = 
	                                        workflow.getJobConstraints();
	    TaskParameters domainObjectParameters =
	                                        workflow.getJobParameters();
	    EventPriorityList event_priorities = 
	                                        workflow.getJobEventPriorityList();
	    // The active-monitor check runs only when all three job objects are non-null. It casts the
	    // workflow to IMonitoringWorkflow, so a workflow that does not implement that interface
	    // throws ClassCastException here.
	    if( domainObjectConstraints != null &&
	        domainObjectParameters != null &&
            event_priorities != null &&
        ((IMonitoringWorkflow)workflow).isAnyMonitorActive() ){
            return true;
        } else {
            return false;
        }
	}
	
    /**
     * Method provides the name of the view used to render this subtask.
     */
    void initializeViews()
    {
        setView( "IISMONITORCONSTRAINTSVIEW" );
    }
    
    /**
     * Method inherited from UISubtask.  Validates the non-ASP data held by
     * the workflow.
     *
     * @return a vector of validation messages (the keys in the messages
     * resource bundles) to display on the screen
     */
    public List validate( WorkflowUITask workflow )
    {
        List inputStatus = new Vector();
        // The bean is loaded from the job data already stored in the workflow, so validation sees
        // only values written by an earlier persist.
        IISMonitoringConstraintsData bean = new IISMonitoringConstraintsData();
        bean.loadDataFrom(
                        ( IISMonitoringTaskParameters ) workflow.getJobParameters(),
                        ( IISMonitoringTaskConstraints ) workflow.getJobConstraints(),
                        workflow.getJobEventPriorityList() );

        inputStatus.addAll(
             IISMonitoringConstraintsData.validateNonASPStuff( bean ));
        return inputStatus;
    }

    /**
     * This method constitutes the server-side execution of the non-ASP
     * constraint subtask page.  It operates by first determining whether the
     * parameters, constraints, and eventPriorities are present in the
     * workflow.  If so, they are reused, otherwise they are created new.
     * Depending on whether the page arrives as a persist, populate or clear
     * request, the bean data is stored into the workflow, the bean is loaded
     * from the stored job, or the bean is reset.  The population of the OM
     * objects from the parameters data is handed off to the bean's non-ASP
     * population method.
     */
    public void execute()
    {
        IISMonitoringWorkflow wf = ( IISMonitoringWorkflow )getWorkflow();
        IISMonitoringConstraintsData bean =
                        ( IISMonitoringConstraintsData ) parameters;
        // The active-monitor flag is copied from the submitted bean before any branch runs, so
        // every request kind updates it.
        wf.setAnyMonitorActive( bean.isAnyMonitorActive());
        IISMonitoringTaskConstraints aTaskConstraints = null;
        IISMonitoringTaskParameters aTaskParameters = null;
        EventPriorityList anEPL = null; 
        // Stored job objects are reused only when all three exist and a monitor is active.
        // Otherwise fresh, empty objects are used.
        if ( isDataInWorkflow( wf ) ) {
            try {
                aTaskConstraints =
                    ( IISMonitoringTaskConstraints ) wf.getJobConstraints();
                aTaskParameters = (IISMonitoringTaskParameters)wf.getJobParameters();
                anEPL = wf.getJobEventPriorityList();
            } catch ( ClassCastException cce ) {
                aTaskConstraints = new IISMonitoringTaskConstraints();
                aTaskParameters = new IISMonitoringTaskParameters();
                anEPL = new EventPriorityList();
            }
        } else {
            aTaskConstraints = new IISMonitoringTaskConstraints();
            aTaskParameters = new IISMonitoringTaskParameters();
            anEPL = new EventPriorityList();
        }
        // Persist, populate and clear are tested in that order, and the first match wins.
        if( bean.isPersist() ) {
            // The objects are filled from the bean and then stored as the workflow's job data.
            // Reused objects are changed in place.
            populateOMObjectsWith(bean,aTaskParameters,aTaskConstraints,anEPL);
            wf.setJobConstraints( aTaskConstraints );
            wf.setJobParameters( aTaskParameters );
            wf.setJobEventPriorityList( anEPL );
            setViewBean( bean );
            // Only a persist moves the workflow to the next subtask; the other branches stay on
            // this page.
            setToNext();
        } else if ( bean.isPopulate() ) {
            // Populate discards the objects chosen above and reloads the job named by the bean's
            // UUID from the database.
            String anUUID = bean.getJobUUID();
            aTaskConstraints = new IISMonitoringTaskConstraints( anUUID );
            aTaskParameters = new IISMonitoringTaskParameters( anUUID );
            anEPL = new EventPriorityList( anUUID );
            try {
                aTaskConstraints.sync();
                aTaskParameters.sync();
                anEPL.sync();
            } catch ( XtelaDBException xdbe ) {
                if( LogService.isLogging )
                    LogService.exceptionMessage( this, "execute()", xdbe, "BWAUG0001E" );
            }
            bean.loadDataFrom( aTaskParameters, aTaskConstraints, anEPL );
            setViewBean( bean );
        } else if(bean.isClear()) {
            // Clear shows an empty bean and leaves the workflow's job data unchanged.
            bean = new IISMonitoringConstraintsData();
            setViewBean(bean);
        } else {
            // Any other request re-renders the view from the workflow's current job data.
            this.initializeViews();
            populateBean();
        }
    }
    
    /** Method provides an object population function for the OM objects using
     * the data in the incoming parameters object for this subtask.
     * @param parameters the incoming data from the view bean
     * @param taskParameters the parameters object to be synched by this subtask
     * @param taskConstraints the constraints object to be synched by this subtask
     * @param eventPriorities the EPL object to be synched by this subtask
     */
    void populateOMObjectsWith(  IISMonitoringConstraintsData parameters,
                                 IISMonitoringTaskParameters taskParameters,
                                 IISMonitoringTaskConstraints taskConstraints,
                                 EventPriorityList eventPriorities ) {
        // Only the bean's non-ASP values are copied into the three objects.
        parameters.populateNonASP( taskParameters, taskConstraints, eventPriorities );
    }

    
    /**
     * This method provides what is essentially the <taskinfo> tag for this
     * subtask.
     *
     * @return an instance of UITaskInfo for this UITask
     */
    public UITaskInfo getUITaskInfo() {
        // Empty arrays: this subtask declares no task info entries.
        return new UITaskInfo( new String[0], new String[0] );
    }

    /**
     * This method populates the bean for this view from the workflow's
     * current job data.
     */
    public void populateBean()
    {
        IISMonitoringConstraintsData bean = new IISMonitoringConstraintsData();
        WorkflowUITask wf = getWorkflow();
        // The casts throw ClassCastException when the stored job data belongs to another task
        // type.
        bean.loadDataFrom((IISMonitoringTaskParameters) wf.getJobParameters(),
                          ( IISMonitoringTaskConstraints) wf.getJobConstraints(),
                          wf.getJobEventPriorityList());
        setViewBean( bean );
    }
}
