package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereManageTaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

/**
 * This class is the parameters subtask for websphere management jobs, start
 * and stop for applications and administrators.
 *
 */
public class WebsphereManagementParametersSubtask
	extends
        UISubtask
    implements 
        IWorkflowHTTPConstants 
{
    public WebsphereManagementParametersSubtask() {
        // The bean lives as long as this subtask instance. execute and populateBean reuse it
        // rather than creating a new one.
        theBean = new ManagementParametersData(true);
        theBean.setAppServerNecessary(true);
        initializeViews();
    }
    /** 
     * This method is overridden. It indicates the visual tab name for this
     * subtask.
     * @return the tab name resource key
     */
    public String getTabNameKey() {
        return "TAB_NAME_PARAMETERS";
    }
   	// the data bean
    private ManagementParametersData theBean;
	
	/**
	 * Method inherited from superclass.  This method provides us a means
     * of determining whether a particular subtask of a workflow is active
     * by looking to see if an appropriate type of data is located there.
	 *
	 * @return <code>boolean</code> informing us of the presence or absence of data
	 * relevant to this subtask in the current workflow
	 */
	public boolean isDataInWorkflow( WorkflowUITask theWorkflow ) {
	    boolean upShot = false;
        try {
            // Casting null succeeds, so missing parameters give false. Parameters of another type
            // throw ClassCastException, which also gives false.
            if ( ( WebsphereManageTaskParameters )theWorkflow.getJobParameters() != null )
                upShot = true;
        } catch ( ClassCastException cce ) { }
	    return upShot;
	}
	
	/**
	 * This method provides what is essentially the <taskinfo> tag for this
     * subtask.
     * @return an instance of UITaskInfo for this UITask
	 */
	public UITaskInfo getUITaskInfo()
	{
	    return new UITaskInfo( new String[0], new String[0] );
	}
   /**
    * This method populates the bean for this view from the workflow's
    * job parameters.
    */
    public void populateBean()
    {
        WorkflowUITask wf = getWorkflow();
        WebsphereManageTaskParameters params =
            ( WebsphereManageTaskParameters ) wf.getJobParameters();
        if ( params != null ) {
            String oper = params.getOperation();
            // Each stored operation code maps to a bean constant. An unknown code leaves the
            // bean's previous job type unchanged.
            if ( oper.equals( "WAS_START_APP" ) ) {
                theBean.setOperation( ManagementParametersData.START );
            } else if ( oper.equals( "WAS_STOP_APP" ) ) {
                theBean.setOperation( ManagementParametersData.STOP );
            } else if ( oper.equals( "WAS_START_ADMIN" ) ) {
                theBean.setOperation( ManagementParametersData.START_ADMIN );
            } else if ( oper.equals( "WAS_STOP_ADMIN" ) ) {
                theBean.setOperation( ManagementParametersData.STOP_ADMIN );
            }
            // The application server is copied whatever the operation is.
            theBean.setAppServer( params.getApplicationServer() );
        }
        setViewBean( theBean );
    }
    /**
     * Checks that the operation is known and that application start/stop
     * jobs name an application server.
     *
     * @return a list of validation message keys
     */
    public List validate( WorkflowUITask theWorkflow )
    {
        List retList = new Vector();
        // With no management parameters in the workflow, the result is an empty list.
        if ( isDataInWorkflow( theWorkflow ) ){
	        try {
            WebsphereManageTaskParameters params =
                ( WebsphereManageTaskParameters ) theWorkflow.getJobParameters();
            String oper = params.getOperation();
	            // Any operation other than the four known codes adds BWCUA9000I.
	            if ( !( oper.equals( "WAS_START_APP" ) )
	              && !( oper.equals( "WAS_STOP_APP" ) )
				  && !( oper.equals( "WAS_START_ADMIN" ) )
	              && !( oper.equals( "WAS_STOP_ADMIN" ) ) ){
	                retList.add( "BWCUA9000I" );
	            }

	            // Only application start and stop need an application server; admin start and stop
	            // do not.
	            if ( oper.equals( "WAS_START_APP" )
	              || oper.equals( "WAS_STOP_APP" ) ) {
	                String appsrv = params.getApplicationServer();
	                if ( appsrv == null || appsrv.equals( "" ) ) {
	                    retList.add( "BWCUO9022I" );
	            }
            }
        } catch ( NullPointerException anpe ) {
        } catch ( ClassCastException cce ) { }
	    }
        return retList;
    }
    /**
     * Stores the submitted operation and application server into new job
     * parameters on the workflow.
     */
    public void execute()
    {
        // The bean takes over the submitted map, so its getters return the values from the page.
        theBean.setMap( parameters.getMap() );

        WorkflowUITask theWorkflow = getWorkflow();
        // New parameters are built on every request and replace the ones stored on the workflow.
        WebsphereManageTaskParameters params =
            new WebsphereManageTaskParameters();

        // If no job type matches, the operation is left unset on the new parameters.
        if( theBean.isStartJob() ) {
            params.setOperation( "WAS_START_APP" );
        } else if( theBean.isStopJob() ) {
            params.setOperation( "WAS_STOP_APP" );
        } else if( theBean.isStopAdminJob() ) {
            params.setOperation( "WAS_STOP_ADMIN" );
        } else if( theBean.isStartAdminJob() ) {
            params.setOperation( "WAS_START_ADMIN" );
        }
        params.setApplicationServer( theBean.getAppServer() );
        theWorkflow.setJobParameters( params );
        
        // Only a persist advances the workflow; any other request re-renders this view.
        if( theBean.isPersist()){
            setToNext();
        } else {
            initializeViews();
        }
    }
    
    private void initializeViews()
    {
        setView( "STARTSTOPPARAMETERSVIEW" );
    }
}
