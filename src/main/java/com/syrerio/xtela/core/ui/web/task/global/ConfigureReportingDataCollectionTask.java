/*
 * Edits the TaskSchedule built from "10". On a persist request it converts the submitted 12-hour
 * time to a 24-hour start time, turns all seven weekdays on or off together, and saves the
 * schedule. On every call, whether or not anything was saved, it then reloads the schedule and
 * converts its start time back to 12-hour form for the bean. Database failures add an error key to
 * the bean and are logged rather than thrown.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.global.ConfigureReportingDataCollectionData;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

/**
 * ConfigureReportingDataCollectionTask configures the daily start time
 * of the reporting data collection schedule, or disables it.
 */
public class ConfigureReportingDataCollectionTask extends UITask {
	
	private ConfigureReportingDataCollectionData theBean =
		new ConfigureReportingDataCollectionData();

	public void execute(){
	
		theBean.setMap(parameters.getMap());
		if(theBean.isPersist()){
			updateDataCollectionConfiguration();
		}
		// Runs after the update so the page reflects what was actually saved, or the unchanged
		// values if saving failed.
		loadBeanWithCurrentValues();
		theBean.setTaskName("ConfigureReportingDataCollectionTask");
		setView("REPORTINGDATACOLLECTIONVIEW");
		setViewBean(theBean);
	}
    
	private void updateDataCollectionConfiguration(){
		try{
			TaskSchedule schedule = new TaskSchedule("10");
			schedule.sync();
			int hour = theBean.getHour();
			int minute = theBean.getMinute();
			TimeSpot spot = null;
			// 12 AM maps to hour 0 and 12 PM stays 12; other PM hours add 12. For example, 3 PM
			// becomes 15 and 3 AM stays 3.
			if(hour == 12){
				if(theBean.isPM()){
					spot = new TimeSpot(12, minute, 0);
				}else{
					spot = new TimeSpot(0, minute, 0);
				}
			}else{
				if(theBean.isPM()){
					hour = hour + 12;
				}
				spot = new TimeSpot(hour, minute, 0);	
			}
			schedule.setStartTime(spot.toString());
			// Disabling clears every weekday flag, but the new start time is still saved.
			if(theBean.isDisabled()){
				schedule.setRunSun(TaskSchedule.RUN_NOTSET);
				schedule.setRunMon(TaskSchedule.RUN_NOTSET);
				schedule.setRunTue(TaskSchedule.RUN_NOTSET);
				schedule.setRunWed(TaskSchedule.RUN_NOTSET);
				schedule.setRunThu(TaskSchedule.RUN_NOTSET);
				schedule.setRunFri(TaskSchedule.RUN_NOTSET);
				schedule.setRunSat(TaskSchedule.RUN_NOTSET);
			}else{
				schedule.setRunSun(TaskSchedule.RUN_SET);	
				schedule.setRunMon(TaskSchedule.RUN_SET);	
				schedule.setRunTue(TaskSchedule.RUN_SET);	
				schedule.setRunWed(TaskSchedule.RUN_SET);	
				schedule.setRunThu(TaskSchedule.RUN_SET);	
				schedule.setRunFri(TaskSchedule.RUN_SET);	
				schedule.setRunSat(TaskSchedule.RUN_SET);	
			}
			schedule.persist();	
		}catch(XtelaDBException e){
			theBean.addErrorKey("BWAUG0001E");	
            if (LogService.isLogging) {
                LogService.exceptionMessage(this, "updateDataCollectionConfiguration()", e, "BWAUG0001E");
            }
		}
	}
	
	private void loadBeanWithCurrentValues(){
		try{
			TaskSchedule schedule = new TaskSchedule("10");
			schedule.sync();
			String startTime = schedule.getStartTime();
			// When isValidParameter rejects the stored start time, midnight is used instead.
			if(!isValidParameter(startTime)){
				startTime = "00:00:00";
			}
			TimeSpot spot = new TimeSpot(startTime);
			int hour = spot.getHour();
			// This reverses the save conversion: 0 becomes 12 am, 12 is 12 pm, and 13 to 23 lose
			// 12 and become pm. For example, 15 shows as 3 pm.
			if(hour == 0){
				hour = 12;
				theBean.setMeridian("am");
			}else{
				if(hour == 12){
					theBean.setMeridian("pm");
				}else{
					if(hour > 12){
						hour = hour -12;
						theBean.setMeridian("pm");
					}else{
						theBean.setMeridian("am");	
					}
				}
			}
			theBean.setHour(hour);
			theBean.setMinute(spot.getMinute());
			// Only Sunday's flag is read to decide the disabled state; saving always sets all
			// seven days alike.
			if(schedule.getRunSun() == TaskSchedule.RUN_NOTSET){
				theBean.setDisabled(true);
			}else{
				theBean.setDisabled(false);	
			}
		}catch(XtelaDBException e){
			theBean.addErrorKey("BWAUG0001E");	
            if (LogService.isLogging) {
                LogService.exceptionMessage(this, "loadBeanWithCurrentValues()", e, "BWAUG0001E");
            }
		}
	}
	
	protected static String[] inputProperties = new String[0];
	protected static String[] outputProperties = new String[0];
	
	public UITaskInfo getUITaskInfo(){
		return new UITaskInfo(inputProperties, outputProperties);
	} 

}
