package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.wcm.ui.util.EndpointMonitoringValidator;

import java.util.List;
import java.util.Vector;

/**
 * This class is utilized to view UNIX specific constraints for the endpoint monitoring
 * job.  
 *
 */

public class EndpointMonitoringUNIXSubtask extends UISubtask implements IWorkflowHTTPConstants {

    /**
     * The view and an empty view bean are set up front so the page can render before any job data
     * is loaded.
     */
    public EndpointMonitoringUNIXSubtask() {
        initializeViews();
    }

    protected static String[] inputProperties = new String[]{ };
    protected static String[] outputProperties = new String[]{ };
    
    /**
     * Holds the bean between calls; execute replaces it with the submitted form bean each time.
     */
    EndpointMonitoringUNIXData data;

	/**
	 * Data is in the workflow when constraints and parameters exist and any monitor is active.
	 */
	public boolean isDataInWorkflow(WorkflowUITask workflow) {
        // get all data:
        TaskConstraints constraints = workflow.getJobConstraints();
        TaskParameters parameters = workflow.getJobParameters();
        // if both are not null, then we have enough data to populated the beans:
        boolean ret = ( ( constraints != null ) && ( parameters != null ) );
		// The cast means this subtask only works in a workflow that implements
		// IMonitoringWorkflow. With no active monitor this returns false, so validate reports
		// nothing.
		return ( ret && ( ( (IMonitoringWorkflow) workflow ).isAnyMonitorActive() ) );
	}

    /**
     * Get name of this tab.
     */
    public String getTabNameKey() {
        return "TAB_NAME_UNIX";
    }
    
    /**
     * Get the name of the bundle used.
     */
    public String getTabBundleName() {
        return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
    }
    
    /**
     * Get an instance of the data bean utilized for, these extend UIParameters.
     */
    public UIParameters getParametersInstance() {
        return new EndpointMonitoringUNIXData();
    }
    
    /**
     * Load the data bean with updated data.  We need to call this in order to
     * prepare for any gui change in this subtask.
     */    
    public void syncData() {
        // Created lazily because syncData can run before populateBean has ever built the bean.
        if (data == null) {
            data = new EndpointMonitoringUNIXData();
        }
        data.syncData();
        viewbean = data;
    }
    
    /**
     * In this method we will populate the view bean based on data in the
     * workflow's job objects:  EventPriorityList, TaskParameters and TaskConstraints.
     */
    public void populateBean() {
        // for now, if it exists, clear it:
        if (data == null) {
            // Clearing the map otherwise drops values left from an earlier load before setData
            // refills it.
            data = new EndpointMonitoringUNIXData();
        }
        else {
            // clear the data:
            (data.getMap()).clear();
        }
        // take the data from all three objects:
        TaskParameters parameters = getWorkflow().getJobParameters();
        TaskConstraints constraints = getWorkflow().getJobConstraints();
        Task job = getWorkflow().getJob();
        EventPriorityList priorities = getWorkflow().getJobEventPriorityList();
        // The casts require system monitoring job objects; a null parameters or constraints object
        // passes the cast unchanged.
        data.setData((SystemMonitoringTaskParameters) parameters, (SystemMonitoringTaskConstraints) constraints, (SystemMonitoringAbstractTask) job, priorities);
        viewbean = data;
    }
    
    
    private void initializeViews() {
        setView ("ENDPOINTMONITORUNIXVIEW");
        setViewBean(new EndpointMonitoringUNIXData());        
    }
    
/**
 *  A basic validator to insure that the either any of the monitors
 *  in this task type are active or not...
 */
public List validate( WorkflowUITask workflow )
    {
        // With no job data or no active monitor, an empty list is returned, which means there is
        // nothing to report.
        if( isDataInWorkflow( workflow) ){
            SystemMonitoringTaskConstraints constraints = (SystemMonitoringTaskConstraints)workflow.getJobConstraints();
            SystemMonitoringTaskParameters parameters = (SystemMonitoringTaskParameters) workflow.getJobParameters();
            return EndpointMonitoringValidator.validateUNIXData( constraints, parameters );
        }
        else{
            return (new java.util.Vector());
        }
    }
    
    
    /**
     * This method drives this page.  It handles the logic between population, running through the flow, and
     * displaying the page.
     */
    public void execute() {
        
        //Grab some access:
        HTTPUIContext context = (HTTPUIContext)getContext();
        WorkflowUITask workflow = getWorkflow();
        EventPriorityList prioList;
        
        SystemMonitoringTaskParameters parameters;
        SystemMonitoringTaskConstraints constraints;
        
        // Persist is checked before reset and populate, so a request carrying several flags is
        // saved rather than reset.
        data = (EndpointMonitoringUNIXData) this.parameters;
        
        if (data.isPersist()) {

        	// persist:
            // we have some data to persist to the job objects....
            
            //Gain access:
            prioList = workflow.getJobEventPriorityList();
            constraints = (SystemMonitoringTaskConstraints) workflow.getJobConstraints();
            parameters = (SystemMonitoringTaskParameters) workflow.getJobParameters();

            // check to see if the nulls:
            if (prioList == null) {
                prioList = new EventPriorityList();
                workflow.setJobEventPriorityList(prioList);
            }
            if (constraints == null) {
                constraints = new SystemMonitoringTaskConstraints();
                workflow.setJobConstraints(constraints);
            }
            if (parameters == null) {
                parameters = new SystemMonitoringTaskParameters();
                workflow.setJobParameters(parameters);
            }
            
            // set parameters:
            parameters.setFSNames(data.getFSNames());
            // The names are read back from the parameters, so the loop covers exactly the stored
            // list.
            String[] tempFSName = parameters.getFSNames();
            
            // Null or empty names are skipped, and their slots keep whatever rates and flags they
            // had. The index still counts them, so the third name reads keys such as
            // IS_MB_FS_USED_MONITOR_ACTIVE_2.
            for(int i=0; i<tempFSName.length; i++){
            	if(tempFSName[i] != null && !tempFSName[i].equals("")){
            		// The sampling rates are shared keys, so every named file system gets the same
            		// four rates; only the active flags differ per entry.
            		parameters.setPercentageFSUsedRate(i, data.getLong("PERCENTAGE_FS_USED_SAMPLING_RATE"));
		            parameters.setMBFSUsedRate(i, data.getLong("MB_FS_USED_SAMPLING_RATE"));
		            parameters.setINodesFSFreeRate(i, data.getLong("INODES_FREE_SAMPLING_RATE"));
		            parameters.setPercentageINodesFSFreeRate(i, data.getLong("PERCENTAGE_INODES_FREE_SAMPLING_RATE"));
		                        
            		parameters.setPercentageFSUsedMonitorActive(i, data.getBoolean("IS_PERCENTAGE_FS_USED_MONITOR_ACTIVE_" + i));
            		parameters.setMBFSUsedMonitorActive(i, data.getBoolean("IS_MB_FS_USED_MONITOR_ACTIVE_" + i));
            		parameters.setINodesFSFreeMonitorActive(i, data.getBoolean("IS_INODES_FREE_MONITOR_ACTIVE_" + i));
            		parameters.setPercentageINodesFSFreeMonitorActive(i, data.getBoolean("IS_PERCENTAGE_INODES_FREE_MONITOR_ACTIVE_" + i));
            	}
            }
            
            // set constraints:
            constraints.setFSPercentageUsedConstraints(data.getFSPercentageUsedConstraints());
            constraints.setFSMBUsedConstraints(data.getFSMBUsedConstraints());
            constraints.setFSINodesFreeConstraints(data.getFSINodesFreeConstraints());
            constraints.setFSPercentageINodesFreeConstraints(data.getFSPercentageINodesFreeConstraints());
            
            // set priorities:
            prioList.setEP_PFSU_UPPERVIOLATION(data.getInt("PERCENTAGE_FS_USED_VIOLATION"));
            prioList.setEP_PFSU_RECOVERY(data.getInt("PERCENTAGE_FS_USED_RECOVERY"));
            prioList.setEP_MFSU_UPPERVIOLATION(data.getInt("MB_FS_USED_VIOLATION"));
            prioList.setEP_MFSU_RECOVERY(data.getInt("MB_FS_USED_RECOVERY"));
            prioList.setEP_IFSF_LOWERVIOLATION(data.getInt("INODES_FREE_VIOLATION"));
            prioList.setEP_IFSF_RECOVERY(data.getInt("INODES_FREE_RECOVERY"));
            prioList.setEP_PIFSF_LOWERVIOLATION(data.getInt("PERCENTAGE_INODES_FREE_VIOLATION"));
            prioList.setEP_PIFSF_RECOVERY(data.getInt("PERCENTAGE_INODES_FREE_RECOVERY"));
            
            // set back into workflow:
            workflow.setJobEventPriorityList(prioList);
            
            // move on to the next subtask:
            setToNext();
		}
        else if (data.isReset()) {
            // reset the data:
            initializeViews();
        }
        else {
            // Populate redisplays from the submitted bean; otherwise the bean is rebuilt from the
            // job objects.
            if (data.isPopulate()) {
            	setView ("ENDPOINTMONITORUNIXVIEW");
                syncData();
            }
            else {
            	setView ("ENDPOINTMONITORUNIXVIEW");
            	populateBean();
        	}
        }
    }
    
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }    

}
