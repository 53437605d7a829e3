package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.CalendarSpot;
import com.syrerio.xtela.core.task.StandardTaskSchedule;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.global.ScheduleBean;
import com.syrerio.xtela.core.ui.util.ScheduleValidation;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.List;
import java.util.Vector;

/**
*	This task configures a TaskSchedule.
*
*	<b>Parameters</b>
*
*	<li>persist - this needs to be set to "true" in order for the schedule to 
*	be built from the remaining parameters
*	<li>scheduleUUID - the unique id of the selected schedule.
*	<li>clearBean - set to "true" to clear the schedule.
*	
*	
*	@see com.syrerio.xtela.core.objectmodel.common.TaskSchedule
*/
public class ConfigureSchedule extends UISubtask {
	
	/**
	 * The same bean is also the viewbean, so error codes set on it reach the view.
	 */
	ScheduleBean bean=new ScheduleBean();
	
	String id;
	String persist;
	String clear;
	
	int startMode;
	CalendarSpot startTime;
	int iterMode;
	
	int iterType;
	int iterFrequency;
	int iterFrequencyUnit;
	TimeSpot iterStart;
	TimeSpot iterEnd;
	boolean iterSunday,iterMonday,iterTuesday,iterWednesday,iterThursday,iterFriday,iterSaturday;
	int endMode;
	CalendarSpot endTime;
	
	/**
	 * Value reported through parameters.setCompletionValue() at the end of execute(). Only a
	 * successful select or clear sets it to UNDEFINED.
	 */
	Integer completionValue = UIParameters.FAILED;
	
	/**
	 * Only scheduleUUID is passed on to later tasks.
	 */
	protected static String[] outputProperties =
	{"scheduleUUID"};
	protected static String[] inputProperties =
	{	"nexttask","scheduleUUID","start","s_hour","s_min","s_ampm","s_mo","s_date","s_year",
		"i_mode","i_type","i_freq","i_unit","is_hr","is_min","is_ampm","ie_hr","ie_min","ie_ampm","su","m","tu","w","th","f","sa",
		"end","e_hour","e_min","e_ampm","e_mo","e_date","e_year",
		"persist","clearBean", "task"
	}; 
	
	/**
	 * Uses the full schedule view. Subclasses keep this behaviour and replace only the view name.
	 */
	public ConfigureSchedule() {
		super();
		view = "CREATESCHEDULEVIEW";
		viewbean = bean;		
	}
	
	public UITaskInfo getUITaskInfo() {
		return new UITaskInfo(inputProperties, outputProperties);
	}
	
	public void populateBean() {
		// Shows whatever schedule execute() just stored in the workflow, including null after a
		// clear.
		TaskSchedule selectedSchedule = getWorkflow().getJobSchedule();
		bean.setSelectedSchedule(selectedSchedule);
		viewbean = bean;
	}
	
	/** sets the selected schedule to the schedule with the uuid 'id' */
	private TaskSchedule  setSelected(String id) {
		TaskSchedule schedule = null;
		try {
			schedule = new TaskSchedule(id);
			schedule.sync();
			// A database failure leaves completionValue as it was, which execute() has already set
			// to FAILED.
			completionValue = UIParameters.UNDEFINED;
		} catch(com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException ex) {
			bean.setErrorMessageCodes("BWAUG0001E");
			if (LogService.isLogging) LogService.exceptionMessage(this, "setSelected(String)", ex, "BWAUG0001E");
		} catch(Exception ess) {
			completionValue = UIParameters.FAILED;
			bean.setErrorMessageCodes("BWAUG0000E");
			if (LogService.isLogging) LogService.exceptionMessage(this, "setSelected(String)", ess, "BWAUG0000E");
		}
		return schedule;
	}
	
	/**
	 * Always returns a non-null TaskSchedule. It is left unfilled when any input is missing or
	 * unparsable.
	 */
	private TaskSchedule persist() {
		TaskSchedule schedule = new TaskSchedule();
		
		  
		// Any message blocks the build, whether a required field is missing or a date or time
		// failed to parse. The messages go to the bean and the empty schedule is returned.
		Vector messages = initParameters();
		if(messages.isEmpty()) {
			StandardTaskSchedule simpleSchedule = new StandardTaskSchedule();
			// Any mode other than RUN_NOW uses the parsed start date and time.
			if (startMode == ScheduleBean.RUN_NOW) { 
				simpleSchedule.setStartNow(true);
			} else { 
				simpleSchedule.setStartNow(false); 
				simpleSchedule.setStartCS(startTime); 
			}
			if(iterMode == ScheduleBean.ITERATION_NONE) {
				simpleSchedule.setRunOnce(true);
			} else { 
				simpleSchedule.setRunOnce(false);
				// If the repeat settings fail, the trace is printed and the schedule is still
				// built with the rest of the fields.
				try { 
					simpleSchedule.setRepeatType(iterType); 
					simpleSchedule.setInnerNumUnits(iterFrequency); 
					simpleSchedule.setInnerUnit(iterFrequencyUnit); 
				} catch(Throwable t) { 
					t.printStackTrace(); 
				}
				simpleSchedule.setRunDayStartTime(iterStart);
				simpleSchedule.setRunDayEndTime(iterEnd);
				// Day indices run from 1 for Sunday to 7 for Saturday.
				simpleSchedule.setRunOnThisDay(1,iterSunday);
				simpleSchedule.setRunOnThisDay(2,iterMonday);
				simpleSchedule.setRunOnThisDay(3,iterTuesday);
				simpleSchedule.setRunOnThisDay(4,iterWednesday);
				simpleSchedule.setRunOnThisDay(5,iterThursday);
				simpleSchedule.setRunOnThisDay(6,iterFriday);
				simpleSchedule.setRunOnThisDay(7,iterSaturday);
			}
			if(endMode == ScheduleBean.END_NEVER) {
				simpleSchedule.setRunForever(true);
			} else { 
				simpleSchedule.setRunForever(false);
				simpleSchedule.setEndCS(endTime); 
			}

			// A rejected schedule is logged as benign and its message put on the bean, so that
			// execute() does not store it.
			try {
				simpleSchedule.saveContent(schedule);
			} catch(IllegalArgumentException iae) {
				bean.setErrorMessageCodes("BWAUG0008E");
				if (LogService.isLogging) LogService.exceptionBenign(this, "persist()", iae);
			} catch(IllegalStateException ise) {
				bean.setErrorMessageCodes("BWAUG0008E");
				if (LogService.isLogging) LogService.exceptionBenign(this, "persist()", ise);
			}
		} else {
			bean.setErrorMessageCodes(messages);
		}
		
		return schedule;
	}
	
	private TaskSchedule clear() {
		// Returning null removes any schedule from the workflow.
		completionValue = UIParameters.UNDEFINED;
		return null;
	}
		
	/** 	persists the new schedule or clears or selects the unique id */
	public void execute() {
		TaskSchedule schedule = null;
		bean.clearErrorMessages();
		
		// Default completion value
		completionValue = UIParameters.FAILED;
		
		persist = parameters.getInputProperty("persist");
		id = parameters.getInputProperty("scheduleUUID");
		clear = parameters.getInputProperty("clearBean");
		
		// clearBean=true takes precedence over both scheduleUUID and persist.
		if ((clear != null) && (clear.equalsIgnoreCase("true"))) {
			schedule = clear();
		} else {
			// Loading by id happens only when persist is explicitly "false". With persist=true,
			// the newly built schedule replaces it.
			if ((id != null) && (!id.equals(""))) {
				if ((persist != null) && (persist.equalsIgnoreCase("false"))) {
					schedule = setSelected(id);
				}
			}
			if ((persist != null) && (persist.equalsIgnoreCase("true"))) {
				schedule = persist();
			}
		}

		// With persist=true the bean's messages come from persist(): a schedule whose fields could
		// not all be read is not stored, and the same view shows the messages.
		boolean rejected = (persist != null) && persist.equalsIgnoreCase("true") && bean.hasError();
		if (!rejected)
			getWorkflow().setJobSchedule(schedule);
		
		// A persisted schedule moves the workflow on. In every other case the same view is shown
		// again.
		if ((persist != null) && (persist.equalsIgnoreCase("true"))) {
			if (!rejected)
				setToNext();
		} else {
			populateBean();
		}
		
		parameters.setCompletionValue(completionValue);
	}
	
	// put up error messages or warnings for bad strings
	protected Vector initParameters() {
		int errCount;
		
		// An empty vector means every field was usable. Each missing field adds one message key.
		Vector messages = new Vector();
		errCount = 0;
		
		// A missing value is reported. An unparsable value silently falls back to RUN_NOW, which
		// means start now.
		startMode = ScheduleBean.RUN_NOW;
		String startValue = parameters.getInputProperty("start");
		if (startValue != null)
			try { startMode = Integer.parseInt(startValue); }
			catch (NumberFormatException e) { startMode = ScheduleBean.RUN_NOW;  }
		else  messages.addElement("BWAUG9003I");
		

		/* Get the start date and time; 12-hour input is converted to 24-hour. */
		startTime = CalendarSpot.getForNow();
		try {
			// Integer.parseInt(null) throws NumberFormatException, so a missing field counts as a
			// parse error and startTime stays at now.
			int startHour = Integer.parseInt(parameters.getInputProperty("s_hour"));
			int startMinute = Integer.parseInt(parameters.getInputProperty("s_min"));
			String startAmPm = parameters.getInputProperty("s_ampm");
			// 12-hour to 24-hour conversion. For example, 3 pm gives 15, 12 am gives 0, and 12 pm
			// stays 12.
			if (startAmPm.equals("pm") && startHour < 12)
				startHour += 12;
			else if (startAmPm.equals("am") && startHour==12)
				startHour = 0;
			int startMonth = Integer.parseInt(parameters.getInputProperty("s_mo"));
			int startDate = Integer.parseInt(parameters.getInputProperty("s_date"));
			int startYear = Integer.parseInt(parameters.getInputProperty("s_year"));
			startTime = new CalendarSpot(startYear, startMonth, startDate,  startHour, startMinute, 0);
		} catch(NumberFormatException ex) {
			if (LogService.isLogging) LogService.exceptionBenign(this, "getJobsHashtable()", ex);
			errCount += 1;
		}
				
		iterMode = ScheduleBean.ITERATION_NONE;
		String iterModeValue = parameters.getInputProperty("i_mode");
		if (iterModeValue != null)
			try { iterMode = Integer.parseInt(iterModeValue); }
			catch (NumberFormatException e) { iterMode = ScheduleBean.ITERATION_NONE; }
		else  messages.addElement("BWAUG9004I");

		// The missing-type message is added only when repeating (ITERATION_ON) is requested.
		iterType = ScheduleBean.ITERATION_CONTINUOUS;
		String iterTypeValue = parameters.getInputProperty("i_type");
		if (iterTypeValue != null)
			try { iterType = Integer.parseInt(iterTypeValue); }
			catch (NumberFormatException e) { iterType = ScheduleBean.ITERATION_CONTINUOUS; }
		else  { 
			if(iterMode==ScheduleBean.ITERATION_ON) {
				messages.addElement("BWAUG9005I");
			}
		}

		iterFrequency = 0;
		String  iterFrequencyValue = parameters.getInputProperty("i_freq");
		if (iterFrequencyValue != null)
			try { iterFrequency = Integer.parseInt(iterFrequencyValue); }
			catch (NumberFormatException e) { iterFrequency = 0; }
		else  { 
			messages.addElement("BWAUG9006I");
		}

		iterFrequencyUnit=ScheduleBean.MINUTES;
		String  iterUnitValue = parameters.getInputProperty("i_unit");
		if (iterUnitValue != null)
			try { iterFrequencyUnit = Integer.parseInt(iterUnitValue); }
			catch (NumberFormatException e) { iterFrequencyUnit = ScheduleBean.MINUTES; }
		else  { 
			messages.addElement("BWAUG9008I");
		}

		iterStart = new TimeSpot(0,0,0);
		try {
			int iterStartHour = Integer.parseInt(parameters.getInputProperty("is_hr"));
			int iterStartMinute = Integer.parseInt(parameters.getInputProperty("is_min"));
			String iterStartAmPm = parameters.getInputProperty("is_ampm");
			if (iterStartAmPm.equals("pm") && iterStartHour < 12)
				iterStartHour += 12;
			else if (iterStartAmPm.equals("am") && iterStartHour==12)
				iterStartHour = 0;
			iterStart = new TimeSpot(iterStartHour, iterStartMinute, 0);
		} catch(NumberFormatException ex) {
			if (LogService.isLogging) LogService.exceptionBenign(this, "initParameters()", ex);
			errCount += 1;
		}
		
		iterEnd = new TimeSpot(0,0,0);
		try {
			int iterEndHour = Integer.parseInt(parameters.getInputProperty("ie_hr"));
			int iterEndMinute = Integer.parseInt(parameters.getInputProperty("ie_min"));
			String iterEndAmPm = parameters.getInputProperty("ie_ampm");
			if (iterEndAmPm.equals("pm") && iterEndHour < 12)
				iterEndHour += 12;
			else if (iterEndAmPm.equals("am") && iterEndHour==12)
				iterEndHour = 0;
			iterEnd = new TimeSpot(iterEndHour, iterEndMinute, 0);
		} catch(NumberFormatException ex) {
			if (LogService.isLogging) LogService.exceptionBenign(this, "initParameters()", ex);
			errCount += 1;
		}

		// A day is selected only if its value is exactly "run_day". A missing value means the day
		// is not run.
		iterSunday = false;
		String sundayValue = parameters.getInputProperty("su");
		if (sundayValue != null) iterSunday = sundayValue.equals("run_day"); 
		else iterSunday = false;

		iterMonday = false;
		String mondayValue = parameters.getInputProperty("m");
		if (mondayValue != null) iterMonday= mondayValue.equals("run_day"); 
		else iterMonday = false;

		iterTuesday = false;
		String tuesdayValue = parameters.getInputProperty("tu");
		if (tuesdayValue != null) iterTuesday = tuesdayValue.equals("run_day"); 
		else iterTuesday = false;

		iterWednesday = false;
		String wednesdayValue = parameters.getInputProperty("w");
		if (wednesdayValue != null) iterWednesday = wednesdayValue.equals("run_day"); 
		else iterWednesday = false;

		iterThursday = false;
		String thursdayValue = parameters.getInputProperty("th");
		if (thursdayValue != null) iterThursday = thursdayValue.equals("run_day"); 
		else iterThursday = false;

		iterFriday = false;
		String fridayValue = parameters.getInputProperty("f");
		if (fridayValue != null) iterFriday = fridayValue.equals("run_day"); 
		else iterFriday = false;

		iterSaturday = false;
		String saturdayValue = parameters.getInputProperty("sa");
		if (saturdayValue != null) iterSaturday  = saturdayValue.equals("run_day"); 
		else iterSaturday = false;


		// A missing end value is not reported and defaults to END_NEVER, which means run forever.
		endMode = ScheduleBean.END_NEVER;
		String endValue = parameters.getInputProperty("end");
		if (endValue != null)
			try { endMode = Integer.parseInt(endValue); }
			catch (NumberFormatException e) { endMode = ScheduleBean.END_NEVER; }


		// If parsing fails, the end time falls back to the current moment.
		endTime = CalendarSpot.getForNow();
		try {
			int endHour = Integer.parseInt(parameters.getInputProperty("e_hour"));
			int endMinute = Integer.parseInt(parameters.getInputProperty("e_min"));
			String endAmPm = parameters.getInputProperty("e_ampm");
			if (endAmPm.equals("pm") && endHour < 12)
				endHour += 12;
			else if (endAmPm.equals("am") && endHour==12)
				endHour = 0;
			int endMonth = Integer.parseInt(parameters.getInputProperty("e_mo"));
			int endDate = Integer.parseInt(parameters.getInputProperty("e_date"));
			int endYear = Integer.parseInt(parameters.getInputProperty("e_year"));
			endTime = new CalendarSpot( endYear, endMonth, endDate,  endHour, endMinute, 0);
		} catch(NumberFormatException ex) {
			if (LogService.isLogging) LogService.exceptionBenign(this, "initParameters()", ex);
			errCount += 1;
		}

		// All date and time parse failures are collapsed into this single message.
		if (errCount > 0) {
			messages.addElement("BWAUG9013I");
		}//end if
		
		return messages;
		
	}

	/**
	 * With no schedule in the workflow, an empty list is returned, so the step passes validation.
	 */
	public List validate(WorkflowUITask workflow) {
		
		List errors = null;
		
		// validate the TaskSchedule
		if (isDataInWorkflow(workflow)) {
			errors = ScheduleValidation.validateParameters(workflow.getJobSchedule());
		} else {
			errors = new Vector();
		}
		
		return errors;
		
	}
	
	/**
	 * Obtains a TaskSchedule from the WorkflowUITask object passed to the task
	 * and checks if it is null - in which case it does not validate.
	 * 
	 * @param workflow - The Workflow UI passing the parameters to this method
	 * @return boolean - true  if the workflow contains a schedule
	 *                 - false otherwise
	 *                 
	 */
	public boolean isDataInWorkflow(WorkflowUITask workflow) {

		TaskSchedule schedule = null;
		
		// An object of another type in the workflow is treated as no schedule.
		try {
			schedule = (TaskSchedule)workflow.getJobSchedule();
		} catch (ClassCastException cce) {
			return false;
		}
		
		if(schedule == null) {
			return false;
		} else {
			return true;
		}
			
	}	
	
	public String getTabNameKey() {
		return "TAB_NAME_SCHEDULE";
	}

}
