package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

/**
 * This subtask class comprises the WebSphere application, admin and JVM
 * monitoring constraints, parameters and the event priority list, and the
 * settings for choosing the WebSphere application server.
 *
 */
public class WebsphereMonitoringConstraintsSubtask
    extends
        AbstractWebsphereMonitoringConstraintsSubtask 
{
    /** This method returns the tab name.
     * @return string tab name key
     */
	public String getTabNameKey(){ return "TAB_NAME_WEBSPHERE_CONSTRAINTS"; }

    /**
     * Method provides the name of the view used to render this subtask.
     */
    public void initializeViews()
    {
        setView( "WEBSPHEREMONITORCONSTRAINTSVIEW" );
    }
    
    /**
     * Method inherited from UISubtask.  Validates the admin, application
     * server, application and JVM data held by the workflow.
     *
     * @return a vector of validation messages (the keys in the messages
     * resource bundles) to display on the screen
     */
    public List validate( WorkflowUITask workflow )
    {
        List inputStatus = new Vector();
        // The bean is loaded from the workflow's stored job data. The casts throw
        // ClassCastException when that data belongs to another task type.
        WebsphereMonitoringData bean = new WebsphereMonitoringData();
        bean.loadDataFrom( ( WebsphereMonitoringTaskParameters ) workflow.getJobParameters(),
                           ( WebsphereMonitoringTaskConstraints ) workflow.getJobConstraints(),
                           workflow.getJobEventPriorityList() );
        // Messages are collected in a fixed order: admin first, then application server, then
        // application, then JVM.
        inputStatus.addAll(WebsphereMonitoringData.validateAdminStuff( bean ));
        // The application server is validated only when at least one monitor that depends on it is
        // active.
        if( bean.isAnyAppServerDependentMonitorActive() ) {
            inputStatus.addAll( WebsphereMonitoringData.validateAppServer( bean ) );
        }
        inputStatus.addAll(WebsphereMonitoringData.validateAppStuff( bean ));
        inputStatus.addAll(WebsphereMonitoringData.validateJVMStuff( bean ));
        return inputStatus;
    }


    /** Method provides an object population function for the OM objects using
     * the data in the incoming parameters object for this subtask.
     * @param parameters the incoming data from the view bean
     * @param taskParameters the parameters object to be synched by this subtask
     * @param taskConstraints the constraints object to be synched by this subtask
     * @param eventPriorities the EPL object to be synched by this subtask
     */
    void populateOMObjectsWith(  WebsphereMonitoringData parameters,
                                 WebsphereMonitoringTaskParameters taskParameters,
                                 WebsphereMonitoringTaskConstraints taskConstraints,
                                 EventPriorityList eventPriorities )
    {
        // Application, admin and JVM values are all written into the same three objects, in that
        // order.
        parameters.populateAppStuff( taskParameters, taskConstraints, eventPriorities );
        parameters.populateAdminStuff( taskParameters, taskConstraints, eventPriorities );
        parameters.populateJVMStuff( taskParameters, taskConstraints, eventPriorities );
    }
}
