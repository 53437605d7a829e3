package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.websphere.WebsphereMonitoringAbstractTask;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.constants.ITabResourceKeys;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.util.TaskHelper;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * WorkflowUITask describes a workflow, which is comprised of a collection of
 * UISubtasks implemented as Vector<UISubtask>
 *
 */

public abstract class WorkflowUITask extends UITask implements ITabResourceKeys,IWorkflowHTTPConstants{

	/**
	 * The ResourceBundle holding the tab image resource keys
	 */

	private static ResourceBundle tabResource = ResourceBundle.getBundle(
		"com.syrerio.xtela.core.ui.resources.TabImageResourceBundle");
		
	private static ResourceBundle errorResource = ResourceBundle.getBundle(
			"com.syrerio.xtela.core.ui.resources.ErrorMessageResource");

	// Parameters to be used in construction of job
	protected Task job;
	
	protected Vector jobEndpoints;
	protected TaskSchedule jobSchedule;
	protected TaskParameters jobParameters;
	protected TaskConstraints jobConstraints;
	protected EventPriorityList jobEventPriorityList;
	protected String jobName;
	protected String jobDescription ="";
	protected String reportType="";
	private String application;
	
	public UIParameters getParametersInstance(){
		// Parameters come from the current subtask, or from the first one before any is selected;
		// at least one subtask must exist.
		UITask aTask = getCurrentUITask();
		if ( aTask == null ){
			aTask = (UITask)getUISubtasks().elementAt(0);
		}
		return aTask.getParametersInstance();
	}
	
	public static WorkflowUITask getWorkflow(HttpServletRequest request, HttpServletResponse response) {
		 
		WorkflowUITask theWorkflow = null;
		HTTPUIContext context = new HTTPUIContext(request, response);	 
		try{
			// A missing user state surfaces as NullPointerException, which is logged as benign;
			// null is then returned.
			theWorkflow = context.getUserState().getWorkflow();		}
		catch (NullPointerException e){
			if (LogService.isLogging) { LogService.exceptionBenign("com.syrerio.xtela.core.ui.web.task.WorkflowUITask", "getWorkflow(HttpServletRequest, HttpServletResponse)", e);  }
			
		}
		return theWorkflow;			
	}
	
	
	public Task getJobInstance(){
		
		Task newJob = null;
		// This builds a new, unsaved task of the current job's type. Otherwise it falls back to
		// the uuid hook with "", which returns null unless a subclass overrides it.
		if (job != null) {
			newJob = TaskHelper.getNewTaskOfType(job.getType());
			}
		if( newJob == null ) {
			newJob = getJobInstance("");
			}
		return newJob;
	}
		
	public Task getJobInstance(String uuid){
		return null;
	}

	// Hook for subclasses when a new job is started
	public void setValidInitial(){
		
	}
	/**
	 * Used if UITask is being executed with a uuid. 
	 * Otherwise, executes like a regular UITask
	 */
	public void executeInitial() {
		
		UserState state = super.context.getUserState();
		String uuid= super.parameters.getJobUUID();

		// A non-empty jobUUID means an existing job is being edited. It is loaded, synced from
		// storage and its settings are staged in the fields. Otherwise a new job is created and
		// the subclass hook runs.
		if (uuid != null && !uuid.equals("")){
			try{
				Task newJob= getJobInstance(uuid);
				newJob.sync();
				setJob(newJob);
				setJobEndPoints(getEndPointVector(newJob.getEndPoints()));
				setJobSchedule(newJob.getTaskSchedule());
				setJobParameters((TaskParameters)newJob.getParameters());
				try{
					// Jobs that are not ConstrainedTask skip constraints and the event priority
					// list, so jobEventPriorityList keeps whatever value it already held.
					ConstrainedTask cJob = (ConstrainedTask)newJob;
					setJobConstraints(cJob.getTaskConstraints());	
					cJob.setTaskConstraints(jobConstraints);
					setJobEventPriorityList(newJob.getEventPriorityList());
					}
					catch(java.lang.ClassCastException e){
					}
					setJobName(newJob.getName());
					setJobDescription(newJob.getDescription());	
					// The report type is copied only for the four monitoring task types; other
					// jobs keep the current reportType, which starts as "".
					if (newJob instanceof SystemMonitoringAbstractTask
						||	newJob instanceof ApacheMonitoringAbstractTask
						||	newJob instanceof IISMonitoringAbstractTask
						||	newJob instanceof WebsphereMonitoringAbstractTask )
							{
							setReportType( newJob.getReportType());	
							}
				}
				catch(XtelaDBException e){
					// After a load failure the error is logged and the workflow still opens at the
					// first subtask, with whatever fields were set before the failure.
					if (LogService.isLogging) { LogService.exceptionMessage(this, "executeInitial()", e, "BWAUG0001E");  }
					
				}
				catch(Exception e){
					if (LogService.isLogging) { LogService.exceptionMessage(this, "executeInitial()", e, "BWAUG0000E");  }
					
				}
			}
				
			else{

				setJob(getJobInstance());
				setValidInitial();
			}
							
			// This runs on both paths. getUISubtasks must not be empty, because firstElement
			// throws NoSuchElementException.
			state.setWorkflow(this);
			UISubtask firstTask = (UISubtask)getUISubtasks().firstElement();
			setCurrentUITask(firstTask);
			super.view = firstTask.getView();
			super.viewbean = firstTask.getViewBean();
						
	}

	
	/**
	 * If Valid: the job is rebuilt and persisted, and SCHEDULEJOBSUMMARY is returned 
	 * If Invalid: the job is not persisted. 
	 * Return first invalid Subtask edit View (and Bean)
	 * If First Invalid is Null, return last (persist) View
	 */
	public void executeFinal() {
		
		GenericUIBean gBean = new GenericUIBean();

		if (this.isValid()){
			
			try{
				// If the name was changed, a fresh job is built and the stored one is left in
				// place. If the name is unchanged, the replacement is built first and the old job
				// is destroyed once the new one has been persisted, so it takes its place.
				Task replaced = null;
				if (!this.job.getName().equalsIgnoreCase(jobName)){
					this.job = getJobInstance();
				}
				else{
					Task tempJob = getJobInstance();
					replaced = this.job;
					this.job = tempJob;				
				}
				this.job.setEndPoints(getEndPointArray());
				
				// The schedule is given the job's name before it is attached to the job.
				jobSchedule.setName(jobName);
				
				this.job.setTaskSchedule(jobSchedule);
				
				this.job.setParameters(jobParameters);
				
				try{
					// Only ConstrainedTask jobs carry constraints and an event priority list. For
					// other task types the cast throws ClassCastException and both are skipped.
					ConstrainedTask cJob = (ConstrainedTask)this.job;
					cJob.setTaskConstraints(jobConstraints);
					cJob.setEventPriorityList(getJobEventPriorityList());				
					}
					catch(java.lang.ClassCastException e){
					}
					
					this.job.setName(jobName);
					this.job.setDescription(jobDescription);
					this.job.setReportType(getReportType());
					this.job.setCreator(super.context.getUserState().getUserName());					
					// persist must come after every setter and sync after persist. The staged
					// fields are cleared only once both succeed, so a failure keeps the values the
					// user entered.
					this.job.persist();
					if (replaced != null)
						replaced.destroy();
					this.job.sync();
					setJobEndPoints(null);
					setJobSchedule(null);
					setJobParameters(null);
					setJobConstraints(null);
					setJobEventPriorityList(null);				
					setJobName(null);				
					setJobDescription("");
					super.view = "SCHEDULEJOBSUMMARY";
					super.viewbean = gBean;
			}
			catch(XtelaDBException e){
				 super.view = "SCHEDULEJOBFAILURE";
				 super.viewbean = gBean;
				 if (LogService.isLogging) { LogService.exceptionMessage(this, "executeFinal()", e, "BWAUG0001E");  }
			}
			catch(Exception e){
				super.view = "SCHEDULEJOBFAILURE";
				super.viewbean = gBean;
				if (LogService.isLogging) { LogService.exceptionMessage(this, "executeFinal()", e, "BWAUG0000E");  }
			}
		}
			
		else{
			// When validation fails, the user is sent to the first subtask that lacks data or
			// fails isValid; if none is found, the last subtask is shown. Its context is set and
			// its bean populated before its view is taken.
			UISubtask firstInvalidTask = this.getFirstInvalid();
			if (firstInvalidTask == null) {
				firstInvalidTask = (UISubtask)getUISubtasks().lastElement();
			}
			firstInvalidTask.setContext(super.context);
			firstInvalidTask.populateBean();
			super.view = firstInvalidTask.getView();
			super.viewbean = firstInvalidTask.getViewBean();
			setCurrentUITask(firstInvalidTask);
			
		}
		
	}
	
	/**
	* Used to determine validity of the overall workflow. 
	* An incomplete ISubtask execution implies invalidity of the workflow. 
	* An invalid ISubtask implies invalidity of the workflow. 
	* i.e. All ISubtask classes must have passing isValid() tests
	* for the workflow to be valid 
	*/
	protected boolean isValid() {
		
		boolean valid = true;
		Enumeration checkValidTask = getUISubtasks().elements();
		
		while (checkValidTask.hasMoreElements()){
			
			UISubtask currentTask = (UISubtask)checkValidTask.nextElement();
			// A subtask passes only if its data is in the workflow and isValid holds. The first
			// failure ends the loop. getFirstInvalid and isTabComplete use the same rule.
			if (!currentTask.isDataInWorkflow(this)  || 
					!currentTask.isValid(this)) {
				valid = false;
				break;
			}
			
		}
		return valid;	
			
	}
    public EndPoint[] getEndPointArray() {
    	 EndPoint[] eps=null;
    	// A null jobEndpoints raises NullPointerException here, which is swallowed, so null is
    	// returned. An empty Vector gives an empty array.
    	try{
    	 eps = new EndPoint[jobEndpoints.size()];
    	for (int i = 0; i < eps.length; i++)
    		eps[i] = (EndPoint) jobEndpoints.elementAt(i);
    	}
    	catch(java.lang.NullPointerException e){ 		
    	}
        
    
        return eps;
    }
    
    /**
     * eps must not be null. The Vector keeps the array order.
     */
    public static Vector getEndPointVector(EndPoint [] eps){
    	Vector epv = new Vector();
    	for(int i=0; i<eps.length; i++){
    		epv.addElement(eps[i]);
    	}	
    	return epv;
    }
    
    
	abstract public Vector getUISubtasks();
	 
	/**
	 * Takes the UITaskInfo of the first subtask and adds the
	 * jobUUID and app input properties used by the workflow
	 */
	public UITaskInfo getUITaskInfo() {
		
		try {
		UITaskInfo firstInfo = ((UISubtask) getUISubtasks().elementAt(0)).getUITaskInfo();
		String [] firstIPs = firstInfo.getInputProperties();
		
		// Two extra slots are added. For example, first-subtask inputs {"a","b"} become
		// {"a","b","jobUUID","app"}. Output properties pass through unchanged.
		String [] ips = new String [firstIPs.length + 2];

		
		for (int i = 0; i < firstIPs.length; i++) {
			ips [i] = firstIPs[i];
		}
		
		ips[ips.length - 2] = "jobUUID";
		ips[ips.length - 1] = "app";
		
		return new UITaskInfo(ips, firstInfo.getOutputProperties());
		}
		catch (ArrayIndexOutOfBoundsException ex){
			// An empty subtask list makes elementAt(0) throw, which yields a UITaskInfo with no
			// properties.
			return new UITaskInfo(new String[0], new String[0]);
		}
	}
	
	/**
	* This method makes the assumption that task names are unique
	* Return null if no matching UITask is found
	*/
	public UISubtask getUISubtaskForName(String taskName) {
		
		Enumeration iSubtasks = getUISubtasks().elements();
		while (iSubtasks.hasMoreElements()) {
			UISubtask nextITask = (UISubtask)iSubtasks.nextElement();
			
			if (nextITask.getTaskName().equals(taskName))
				return nextITask;
			}
		
		return null;
	}
	/**
	 * Informational method which returns the index of the current UITask
	 */
	public int getCurrentUITaskIndex() {
		return this.currentTaskIndex;
	}
	
	/**
	 * Returns the first UISubtask that is invalid 
	 * Returns null if all subtasks are valid
	 */
	public UISubtask getFirstInvalid() {
		Vector subtasks = this.getUISubtasks();
		for (int i = 0; i < subtasks.size(); i++) {
			UISubtask nextTask = (UISubtask)subtasks.elementAt(i);
			if (!nextTask.isDataInWorkflow(this) || !nextTask.isValid(this))
				return nextTask;
		}
		
		return null;
	}

	public void execute() {
		
		// "app" is stored before either branch runs, because getTaskImage reads it. Only a
		// "persist" value equal to "true", ignoring case, saves the job; any other value or its
		// absence runs executeInitial.
		String app = super.parameters.getInputProperty("app");
		if (app != null) setApplication(app);
		
		String persist = "";
		if ((persist = super.parameters.getInputProperty("persist")) != null &&
			persist.equalsIgnoreCase("true")
		)
			executeFinal();
			
		else
			executeInitial();

		
	}
	
	private UISubtask currentTask;
	private int currentTaskIndex = 0;
	
	
	public UISubtask getCurrentUITask() {
		return this.currentTask;
	}
	
	public void setCurrentUITask(UISubtask newCurrent) {
		
		// The index is matched by task name, not by identity, and falls back to 0 when no name
		// matches. newCurrent must not be null.
		this.currentTask = newCurrent;
		Vector subtasks  = getUISubtasks();
		for (int i = 0; i < subtasks.size(); i++) {
			String currentName = ((UISubtask)subtasks.elementAt(i)).getTaskName();
			String newCurrentName = newCurrent.getTaskName();
			if (currentName.equals(newCurrentName)) {
				currentTaskIndex = i;
				return;
			}
		}
		
		currentTaskIndex = 0;
	}
	
	public String getCurrentUITaskName() {
		return currentTask.getTaskName();
	}

	public String getJobDescription() {
		return jobDescription;
	}

	/**
	 * @param jobDescription
	 */
	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String name) {
		this.jobName = name;
	}

	
	public int getTabCount() {
		return this.getUISubtasks().size();
	}
	
	public String getTaskText() {
		return "Implement";
	}
	
	public String getTaskImage() {
			
		StringBuffer keyBuilder = new StringBuffer();
		
		// we check to see if we are creating or not
		
		boolean editing = false;
		// A job with a non-empty UUID counts as being edited. With no job set, the
		// NullPointerException is logged and creation is assumed.
		try {
			Task theJob = this.getJob();
			String uuid = theJob.getUUID();
			if (uuid != null && !uuid.equals("")) editing = true;
			}
		catch(NullPointerException e) {
			if (LogService.isLogging) { LogService.exceptionBenign(this, "getTaskImage()", e); }
		}
		
		if (editing) keyBuilder.append("EDIT_");
		
		// then we add the base name
		String app = getApplication();
		
		// application must be set, because a null value throws here. Example key:
		// "EDIT_ScheduleEAAJobWorkflow". An unlisted application leaves only "" or "EDIT_" as the
		// key.
		if (app.equals(Task.EAATASK))
			keyBuilder.append("ScheduleEAAJobWorkflow");
		else if (app.equals(Task.CRAWLERTASK))
			keyBuilder.append("ScheduleCrawlerJobWorkflow");
		else if (app.equals(Task.CSWITASK))
			keyBuilder.append("ScheduleCSWAJobWorkflow");
		else if (app.equals(Task.STMTASK))
			keyBuilder.append("ScheduleSTMJobWorkflow");
		else if (app.equals(Task.STMRTASK))
			keyBuilder.append("RecordSTMTransactionWorkflow");

		String output = "";
		// A missing key is logged and "" is returned.
		try {
			output = WorkflowUITask.tabResource.getString(keyBuilder.toString());
			}
		catch (MissingResourceException e) {
			if (LogService.isLogging) { LogService.exception(this, "getTaskImage()", e, "BWAUG5003E");  }
		}
		return output;		
	}
	
	/**
	 * @param index
	 */
	public String getTabImage(int index) {
		
		String output = "";
		
		UISubtask subtask = (UISubtask)this.getUISubtasks().elementAt(index);
		
		String base = subtask.getTaskName();
		
		StringBuffer keyBuilder = new StringBuffer();
		keyBuilder.append(base);

		// currentTask must be set. Example key: "Schedule_SELECTED_COMPLETE" for a selected, valid
		// tab named "Schedule".
		String tempCurrentName  = this.currentTask.getTaskName();
		
		if (base.equals(tempCurrentName)) keyBuilder.append("_SELECTED");
		else keyBuilder.append("_UNSELECTED");
		
		if (subtask.isDataInWorkflow(this) && subtask.isValid(this))
			keyBuilder.append("_COMPLETE");
		else 
			keyBuilder.append("_INCOMPLETE");
			
		try {
			output = WorkflowUITask.tabResource.getString(keyBuilder.toString());
			}
		catch (MissingResourceException e) {
			if (LogService.isLogging) { LogService.exception(this, "getTabImage()", e, "BWAUG5003E");  }
		}
		
		return output;
	}
	
	/**
	 * @param index
	 */
	public String getTabName(int index) {
		// Used for direct reference on Tab
		return ((UITask)this.getUISubtasks().elementAt(index)).getTaskName();	
	}
	
	public String getTabText(int index) {
		
		// First, we grab the Task that the Tab Corresponds to
		
		UISubtask current = (UISubtask)this.getUISubtasks().elementAt(index);
		
		// Second, use the locale for the User to pick the ResourceBundle 
		
		Locale locale = super.context.getLocale();
		
		// The bundle is chosen from the user's locale on each call; a missing key shows "?".
		ResourceBundle res = ResourceBundle.getBundle(current.getTabBundleName(), locale);   
		
		// Third, get the text out of the Bundle, defaulting to ?
		
		String text = "?";
		
		try { text = res.getString(current.getTabNameKey()); } 
		catch (MissingResourceException e){
			
			if (LogService.isLogging) { LogService.exception(this, "getTabText()", e, "BWAUG5003E");  }
			
		}
		
		// Fourth, return the value
		
		return text;
	}
	
	public boolean isTabSelected(int index) {
		// This uses Vector.indexOf, so a current task that is unset or not in the list selects no
		// tab.
		return (this.getUISubtasks().indexOf(this.currentTask) == index);
	}

	public boolean isTabComplete(int index) {
		
		boolean output = false;
		UISubtask subtask = (UISubtask)this.getUISubtasks().elementAt(index);
		
        // A tab whose data is not in the workflow is incomplete without consulting isValid.
        if (subtask.isDataInWorkflow(this)) output = subtask.isValid(this);
        
        return output;
	}

	public Vector getJobEndPoints() {
		return jobEndpoints;
	}
	/**
	 * @param jobEndpoints
	 */
	public void setJobEndPoints(Vector jobEndpoints) {
		this.jobEndpoints = jobEndpoints;
	}
	/**
	 * @param jobSchedule
	 */
	public void setJobSchedule(TaskSchedule jobSchedule) {
		this.jobSchedule = jobSchedule;
	}

	public TaskSchedule getJobSchedule() {
		return jobSchedule;
	}
	/**
	 * @param jobParameters
	 */
	public void setJobParameters(TaskParameters jobParameters) {
		this.jobParameters = jobParameters;
	}

	public TaskParameters getJobParameters() {
		return jobParameters;
	}

	public TaskConstraints getJobConstraints() {
		return jobConstraints;
	}

	/**
	 * @param constraints
	 */
	public void setJobConstraints(TaskConstraints constraints) {
		jobConstraints = constraints;
	}

	public EventPriorityList getJobEventPriorityList() {
		return jobEventPriorityList;
	}

	/**
	 * @param eventPriorityList
	 */
	public void setJobEventPriorityList(EventPriorityList eventPriorityList) {
		jobEventPriorityList = eventPriorityList;
	}
	
	public Task getJob() {
		return this.job;
	}
	/**
	 * @param task
	 */
	public void setJob(Task task) {
		job = task;
	}
	
	public String getApplication() {
		return application;
	}

	/**
	 * @param app
	 */
	public void setApplication(String app) {
		application = app;
	}


	/**
	 * @return the reportType
	 */
	public String getReportType() {
		return reportType;
	}

	/**
	 * @param reportType the reportType to set
	 */
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	
	

}
