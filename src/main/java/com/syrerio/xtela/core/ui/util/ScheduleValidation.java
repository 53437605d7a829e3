/*
 * Checks a task schedule and collects a message key for each rule it breaks: run count, start
 * before end, no start or end in the past, and at least one weekday for a days-of-week schedule.
 * An empty result is turned into null. It also offers the weekday check on its own and a
 * case-insensitive name check against stored schedules.
 */
package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.resources.ErrorMessageResource;
import com.syrerio.xtela.core.util.DateUtility;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class ScheduleValidation extends Validation {
	
	static public List validateParameters(TaskSchedule schedule) {
		new ErrorMessageResource();
		Vector errList = new Vector();

		String schedType = schedule.getSchedType();

		// Must run at least once.
		if (!schedType.equals(TaskSchedule.RUN_ONCE)) {
			if (schedule.getNumInnerUnits() < 1) {
				errList.addElement("BWAUG9007I");
			}
		}

		// start and end time check
		long startTime = DateUtility.stringToTimestamp(schedule.getStartDateTime());
		long endTime =   DateUtility.stringToTimestamp(schedule.getEndDateTime());
		// Start and end are compared only when the schedule neither runs forever nor starts now;
		// equal times also fail.
		if ((schedule.getRunForever() != 1) && (schedule.getStartNow() != 1)) {
			if (startTime >= endTime) {
				errList.addElement("BWAUG9009I");
			}
		}

		// Can't start in the past
		long now = System.currentTimeMillis();
		// With start-now set, a start time in the past is ignored.
		if (schedule.getStartNow() != 1 && now > startTime) {
			errList.addElement("BWAUG9010I");
		}

		// Can't stop in the past
		if (schedule.getRunForever() != 1 && now > endTime) {
			errList.addElement("BWAUG9011I");
		}

		if ((schedType.equals(TaskSchedule.REPEATING_DAYSOFWEEK)) && (!isDaySet(schedule))) {
			errList.addElement("BWAUG9012I");		
		}
		
		// Callers must test for null rather than an empty list when no rule failed.
		return vectorToErrList(errList);
	}


    /**
     * Returns true as soon as any one weekday flag equals RUN_SET.
     */
    static public boolean isDaySet(TaskSchedule ts) {
	

	  
      if (ts.getRunFri() == TaskSchedule.RUN_SET)
      	return true;
      if (ts.getRunMon() == TaskSchedule.RUN_SET)
      	return true;
      if (ts.getRunSat() == TaskSchedule.RUN_SET)
      	return true;
      if (ts.getRunSun() == TaskSchedule.RUN_SET)
      	return true;
      if (ts.getRunThu() == TaskSchedule.RUN_SET)
      	return true;
      if (ts.getRunTue() == TaskSchedule.RUN_SET)
      	return true;
      if (ts.getRunWed() == TaskSchedule.RUN_SET)
      	return true;
    	
    	return false;
    }
      
    public static boolean isUniqueScheduleName(String scheduleName){
		// A null or empty name is never reported unique.
		if (scheduleName == null || scheduleName.equalsIgnoreCase("")) {
			return false;
		}
		try {
			Enumeration schedules = TaskSchedule.getAllTaskSchedules().elements();
			while ( schedules.hasMoreElements() ) {
				TaskSchedule schedule = (TaskSchedule)schedules.nextElement();
				if ( scheduleName.equalsIgnoreCase(schedule.getName()) ) {
					return false;
				}
			}
		} catch ( XtelaDBException xdbe ) {
			// A database failure is logged, and the name is then reported as unique.
			if ( LogService.isLogging )
				LogService.exceptionMessage(ScheduleValidation.class.getName(), "isUniqueScheduleName(String)", xdbe, "BWAUG0001E");
		}
		return true;
	}
   
}
