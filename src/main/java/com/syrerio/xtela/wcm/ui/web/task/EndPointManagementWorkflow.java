package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemManageAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemManageTaskParameters;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSimpleSchedule;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Extends the WorkflowUITask abstract class and implements the ability to assign endpoints, schedule the job
 * and then configure the SystemManageTask parameters.
 */

public class EndPointManagementWorkflow extends WorkflowUITask {

  /**
   * Vector of UISubtask classes that will be executed in this workflow.
   */
  private static final Vector taskList;
	

  static {
    // The order of additions is the page order. These instances are shared by every instance of
    // this workflow.
    taskList = new Vector();
    taskList.addElement(new ChooseEndPointSubtask());
    taskList.addElement(new ConfigureSimpleSchedule());
    taskList.addElement(new ChooseTaskNameSubtask());
    
  }


  public EndPointManagementWorkflow(){ 
		super();
	}
  
  /**
   * @return the Vector of UISubtasks that this workflow is composed of.
   */
  public Vector getUISubtasks() {   return taskList ; }

  /**
   * @return the name to be used by this workflow.  This name must be unique among workflows.
   */
  public String getTaskName() {  return "EndPointManagmentWorkflow";} 
  public String getTaskText() {
    ResourceBundle resourcebundle = ResourceBundle.getBundle("com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle",context.getLocale()); 
    return resourcebundle.getString("EP_MANAGEMENT_JOB");
  }

  
  /**
   * Override the WorkflowUITask.executeInitial() method in order to instantiate a SystemManageTask.
   *
   * Load the job being modified into the job field of the workflow.
   *
   * Set the view and viewbean to the first task's.
   *
   */
public void executeInitial() {

    UserState state = context.getUserState();
    String jobUUIDString = parameters.getJobUUID();
    // An empty UUID means a new job. getJobUUID must not return null here.
    if (!jobUUIDString.equals("")) {
				
    	// This is a modify.  Get the instance of the job from the db.
	    try {
				
        SystemManageAbstractTask manageTask =
          new SystemManageAbstractTask(jobUUIDString);
        // The stored state is loaded before any field is read from the job.
        manageTask.sync();
        setJob(manageTask);
				
        //set the various props on the workflow
		EndPoint points [] = manageTask.getEndPoints();
		for (int i=0; i< points.length;i++)
			System.out.println("EndPointManagementWorkflow.executeInitial() read back ep: "+points[i]);
		if (points.length ==0)
			System.out.println("EndPointManagementWorkflow.executeInitial() read back 0 eps");
	    // The endpoints are copied into a new Vector because the list from Arrays.asList is
	    // fixed-size.
	    setJobEndPoints(new Vector(Arrays.asList(manageTask.getEndPoints())));
        setJobSchedule(manageTask.getTaskSchedule());
        setJobParameters((TaskParameters)manageTask.getParameters());
        setJobName(manageTask.getName());
        setJobDescription(manageTask.getDescription());
                
			
		
      } catch (XtelaDBException e) {
        // Could not get a handle on job indicated by the UUID
        if (LogService.isLogging)
          LogService.exceptionMessage(this, "executeInitial()", e, "BWAUG0001E");
      } catch (Exception ex) {
        // Any other failure is also only logged. The workflow is still registered, and the first
        // page is shown with whatever was set before the failure.
        if (LogService.isLogging)
          LogService.exceptionMessage(this, "executeInitial()", ex, "BWAUG0000E");
      } // end try/catch
			
    } else {
				
      // this is an add.
      setJob(new SystemManageAbstractTask());
				
    }
		
    // The workflow is stored in the user state before the first subtask's view is taken.
    state.setWorkflow(this);
    // This calls the first task in the workflow to get the view name and viewbean
    UISubtask firstSubtask = (UISubtask) taskList.elementAt(0);
    // The first subtask becomes current, and its view and bean become the workflow's.
    setCurrentUITask(firstSubtask);
    setView(firstSubtask.getView()); // This just calls the first one in the list
    setViewBean(firstSubtask.getViewBean());
  } // end of method executeInitial

  
  /**
   * Override the final method here to create the system restart task including its schedule. 
   */
  public void executeFinal() {

    // An invalid workflow is handed to the base class instead.
    if (isValid()) { 
      setView("SCHEDULEJOBSUMMARY");
      setViewBean(parameters); 
     
		try {
            // Always persist a fresh job instance; when the name is unchanged
            // the existing job is destroyed once the new one has been persisted.
            SystemManageAbstractTask replaced = null;
            if (!(job.getName().equalsIgnoreCase(jobName))) {
                // A different name, ignoring case, leaves the existing job in place and creates
                // another one beside it. For example, "Reboot" and "reboot" count as the same
                // name.
                job = new SystemManageAbstractTask();
            } else {
                SystemManageAbstractTask replacement = new SystemManageAbstractTask();

                // The existing job is destroyed after the replacement is persisted below.
                replaced = (SystemManageAbstractTask) job;
                job = replacement;                
            }

            // Endpoints and schedule come from the workflow. The schedule takes the job's name.
            job.setEndPoints(getEndPointArray());
           
            jobSchedule.setName(jobName); 
            job.setTaskSchedule(jobSchedule);
            
            // set task parameters to restart operation.
            ManageTaskParameters taskParms = new SystemManageTaskParameters();
            // The operation is always SYSTEM_RESTART. The workflow's job parameters are not used
            // here.
            taskParms.setOperation("SYSTEM_RESTART");
            job.setParameters(taskParms);
            
            job.setName(jobName);
            job.setDescription(jobDescription);
            job.setCreator(context.getUserState().getUserName());
            job.persist();
            if (replaced != null)
                replaced.destroy();
            // This re-reads the stored state right after persist.
            job.sync(); 
            
            //now we must null the appropriate workflow properties so next executeInitial()
			//will not find the scheduled tasks name, desc etc.  then set the view and bean
            setJobEndPoints(null);
            // The workflow is cleared only after a successful persist. Otherwise the next
            // executeInitial would start with this job's name, description and schedule.
            setJobSchedule(null);
            setJobParameters(null);
            setJobConstraints(null);
            setJobEventPriorityList(null);
            setJobName("");
            setJobDescription("");
            setView("SCHEDULEJOBSUMMARY");
            setViewBean(parameters); 
		    		}
			catch (DBPersistException pex)
			{
				// Each failure adds an error key for the page, and the workflow keeps its values.
				parameters.addErrorKey("BWAUG0005E");
				if (LogService.isLogging)
					LogService.exceptionMessage(this, "executeFinal()", pex, "BWAUG0005E");
			}
			catch (XtelaDBException xex)
			{
				parameters.addErrorKey("BWAUG1003E");
				if (LogService.isLogging)
					LogService.exceptionMessage(this, "executeFinal()", xex, "BWAUG0001E");
			}
			catch (Exception ex)
			{
				// The general catch comes last so the more specific cases above are handled first.
				parameters.addErrorKey("BWAUG0000E");
				if (LogService.isLogging)
					LogService.exceptionMessage(this, "executeFinal()", ex, "BWAUG0000E");
			} // end catch
				
	} else super.executeFinal();

  } // end of method executeFinal

} // end EndPointManagementWorkflow class
