/*
 * Wizard step for the task's name, description and report type. execute copies the submitted form
 * map into the ChooseTaskNameData bean and pushes those values into the workflow. It then rebuilds
 * the bean from the workflow through populateBean, so the view shows what the wizard now holds.
 * The same bean serves as this subtask's parameters instance and its view bean. validate checks
 * the name only when the workflow has both a name and an existing job, comparing it against that
 * job's current name.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameData;
import com.syrerio.xtela.core.ui.util.TaskNameValidator;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.List;
import java.util.Vector;

public class ChooseTaskNameSubtask extends UISubtask {
    
    protected static String[] inputProperties = new String[0];
    protected static String[] outputProperties = new String[0];
    protected ChooseTaskNameData theBean = new ChooseTaskNameData();
    
    /**
     * Returns the view bean itself, so form parameters and displayed values share one object.
     */
    public UIParameters getParametersInstance() {
    	return theBean;
    }
    
    public ChooseTaskNameSubtask()
    {
        view = "CHOOSETASKNAMEVIEW";
        viewbean = theBean;
    }
    
    public void populateBean()
    {
        
        WorkflowUITask wizard = getWorkflow();
        
        // A null job name leaves whatever task name the bean already had.
        if(wizard.getJobName() !=null)
            theBean.setTaskName(wizard.getJobName());

        if (wizard.getJob() != null) 
        {	    
            theBean.setOriginalTaskName(wizard.getJob().getName());
        }

		theBean.setTaskDescription(wizard.getJobDescription());
		// Monitoring is reset to false each time the bean is rebuilt, whatever the form sent.
		theBean.setMonitorJob(false);

        
		theBean.setReportType(wizard.getReportType());
		    
        setViewBean(theBean);
    }
	
    public List validate(WorkflowUITask wizard){
        
		List errorMessages = new Vector();
		
		if(isDataInWorkflow(wizard)){
		    String name = wizard.getJobName();
		    Task job = wizard.getJob();
		    
		    // A new task with no job yet gets no name errors from this step.
		    if(job != null){
			errorMessages = TaskNameValidator.validate(name,job.getName());
			
		    }
		    
		}
        return errorMessages;		
	}

	public boolean isDataInWorkflow(WorkflowUITask wizard){
		if(wizard.getJobName() != null){
			return true;
		}else{
			return false;
		}
	}
	
	public void execute() {

        // set the values from the form
        theBean.setMap(parameters.getMap());
        
        // get bean's values
        String taskName = theBean.getTaskName();
        String taskDesc = theBean.getTaskDescription();
        String reportType = theBean.getReportType();
                
        // set them in the wizard
        WorkflowUITask wizard = getWorkflow();
        wizard.setJobName(taskName);
        wizard.setJobDescription(taskDesc);
        wizard.setReportType(reportType);
        
        // reset the view bean after the above criteria is set in the wizard
        populateBean();
        
		// now handle where to go next
		String nextTask = theBean.getString("nexttask");
		// When persisting with a registered next subtask, the wizard advances; with none, this
		// step finishes the wizard and shows its final view and bean.
		if(theBean.isPersist()){
			if(wizard.getUISubtaskForName(nextTask)!=null){
				// go to next subtask
				setToNext();
			} else { 
			    // no next subtask: finish the wizard and show its view
				wizard.setContext(context);
				// setContext comes first so executeFinal works with this request's context.
				wizard.executeFinal();
				this.view = wizard.getView();
				this.viewbean = wizard.getViewBean();
			}
		}else{
		    
		    // not persisting, so redisplay this subtask's view
		    view = "CHOOSETASKNAMEVIEW";	
		    viewbean = theBean;
		}
    }

    public UITaskInfo getUITaskInfo() {
            return new UITaskInfo(inputProperties,outputProperties);
    }
    
	public String getTabNameKey(){
	    return "TAB_NAME_TASKNAME";
	}
}
