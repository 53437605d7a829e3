/*
 * Keeps data collection settings in four fixed tasks ("1" to "4") and one schedule ("1"). When
 * persist is "true", execute() first writes the request values to them, and then always reloads
 * the stored values into the bean for the view. The update gives all four tasks the same endpoint,
 * turns a 12-hour hour and meridian into a 24-hour start time and the next start date, and sets
 * all seven run days on or off from d. The load does the reverse: it reads the endpoint from task
 * 1 and converts the stored hour back to 12-hour form.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.kernel.XSiteDateFormat;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.global.ConfigureWSMDataCollectionBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Date;

/**
 *	Enables users to configure WSM data collection.
 *
 *	<b>Input parameters</b>
 *
 *	persist, cueuuid (endpoint uuid), hr, meridian (am/pm), d (disabled)
 */

public class ConfigureWSMDataCollectionTask extends UITask {

	/* Input properties accepted by this task. */
	protected static String[] inputProperties =
	{	"persist",
		"cueuuid",
		"hr",
		"meridian",
		"d"		
	};
	
	protected static String[] outputProperties =
	{};
	
	private ConfigureWSMDataCollectionBean theBean = new ConfigureWSMDataCollectionBean();

	public void execute() {
		String persist = parameters.getInputProperty("persist");

		if (isValidParameter(persist)) {
			// Only the exact lowercase "true" triggers the update; any other value just reloads
			// the stored settings.
			if (persist.equals("true")) {
				updateDataCollectionConfiguration();
			}
		}

		// Loading after the update makes the view show what was stored rather than the raw input;
		// error codes set during the update stay on the same bean.
		loadBeanWithCurrentValues();
		theBean.setCallingTaskName("ConfigureWSMDataCollectionTask");
		view = "WSMDATACOLLECTIONVIEW";
		viewbean = theBean;
		// A new bean means values and errors from this request do not carry into the next one;
		// viewbean still holds the filled bean.
		theBean = new ConfigureWSMDataCollectionBean();
	}
	
	/**
	 *	Method responsible for updating all the various entities.
	 */
	private void updateDataCollectionConfiguration() {
		try {
			String cueuuid = parameters.getInputProperty("cueuuid");
			String hr = parameters.getInputProperty("hr");
			String meridian = parameters.getInputProperty("meridian");
			String d = parameters.getInputProperty("d");
			
			// All four tasks and the schedule are synced before anything changes, so a database
			// error here stops the update before any change is written.
			Task task1 = new CSWIAbstractTask("1");
			Task task2 = new CSWIAbstractTask("2");
			Task task3 = new CSWIAbstractTask("3");
			Task task4 = new CSWIAbstractTask("4");
			
			task1.sync();
			task2.sync();
			task3.sync();
			task4.sync();
						
			TaskSchedule schedule = new TaskSchedule("1");
			schedule.sync();
		
			/* Update the EndPoint */
			if (isValidParameter(cueuuid)) {
				EndPoint selectedEndpoint = new EndPoint(cueuuid);
				selectedEndpoint.sync();
				
				task1.setEndPoint(selectedEndpoint);
				task2.setEndPoint(selectedEndpoint);
				task3.setEndPoint(selectedEndpoint);
				task4.setEndPoint(selectedEndpoint);
			}
			
			/* Update hour and AM/PM */
			if (isValidIntegerParameter(hr) && isValidParameter(meridian) && (meridian.equalsIgnoreCase("am") || meridian.equalsIgnoreCase("pm"))) {
				TimeSpot time = null;
				int iHR = Integer.parseInt(hr);
				// Hour 12 needs special handling: 12 am becomes 0 and 12 pm stays 12. Any other pm
				// hour gets 12 added, so 3 pm becomes 15. iHR is kept in step because the start
				// date below uses it.
				if (iHR == 12) {
					if (meridian.equalsIgnoreCase("pm")) {
						time = new TimeSpot(12, 0, 0);
					} else {
						iHR = 0;
						time = new TimeSpot(0, 0, 0);
					}
				} else {
					if (meridian.equalsIgnoreCase("pm")) {
						iHR = iHR + 12;
					}
				 	time = new TimeSpot(iHR, 0, 0);
				}
				schedule.setStartTime(time.toString());
				
				// Now calculate the date
				Date now = new Date();
				// The start date is today at the chosen hour, or tomorrow if that time has already
				// passed. For example, at 14:30 a choice of 9 am gives 09:00 the next day. Date
				// normalises a day past the month's end into the next month.
				Date startDate = new Date();
				startDate.setHours(iHR);
				startDate.setMinutes(0);
				startDate.setSeconds(0);

				if (startDate.before(now)) {
					startDate.setDate(startDate.getDate() + 1);
				}
				
				schedule.setStartDateTime(XSiteDateFormat.format(startDate));
				System.out.println(startDate.toString());
			}
			
			/* Update disabled */
			if (isValidParameter(d) && d.equalsIgnoreCase("true")) {
				schedule.setRunSun(TaskSchedule.RUN_NOTSET);
				schedule.setRunMon(TaskSchedule.RUN_NOTSET);
				schedule.setRunTue(TaskSchedule.RUN_NOTSET);
				schedule.setRunWed(TaskSchedule.RUN_NOTSET);
				schedule.setRunThu(TaskSchedule.RUN_NOTSET);
				schedule.setRunFri(TaskSchedule.RUN_NOTSET);
				schedule.setRunSat(TaskSchedule.RUN_NOTSET);								
				theBean.setDisabled(true);
			} else {
				schedule.setRunSun(TaskSchedule.RUN_SET);
				schedule.setRunMon(TaskSchedule.RUN_SET);
				schedule.setRunTue(TaskSchedule.RUN_SET);
				schedule.setRunWed(TaskSchedule.RUN_SET);
				schedule.setRunThu(TaskSchedule.RUN_SET);
				schedule.setRunFri(TaskSchedule.RUN_SET);
				schedule.setRunSat(TaskSchedule.RUN_SET);
				theBean.setDisabled(false);
			}			

			// Tasks are persisted before the schedule; an XtelaDBException at any step skips all
			// later steps.
			task1.persist();
			task2.persist();
			task3.persist();
			task4.persist();

			schedule.persist();
		} catch (XtelaDBException xe) {
			theBean.setErrorMessageCodes("BWAUG0001E");
			if (LogService.isLogging) LogService.exceptionMessage(this, "updateDataCollectionConfiguration()", xe, "BWAUG0001E");
		}
	}
	
	/**
	 *	Method responsible for loading the bean with current values
	 */
	private void loadBeanWithCurrentValues() {
		try {
			Task task1 = new CSWIAbstractTask("1");
			task1.sync();
			
			EndPoint endpoint = task1.getEndPoint();
			theBean.setSelectedEndpoint(endpoint);
			
			TaskSchedule schedule = new TaskSchedule("1");
			schedule.sync();
			
			String startTime = schedule.getStartTime();
			if (!isValidParameter(startTime)) {
				// A missing start time counts as midnight, which is shown as 12 am.
				startTime = "00:00:00";
			}			

			TimeSpot timeSpot = new TimeSpot(startTime); 
			int hr = timeSpot.getHour();
			
			// Reverses the update's conversion: 0 becomes 12 am, 12 stays 12 pm, and 13 to 23 lose
			// 12 and become pm, so 15 becomes 3 pm.
			if (hr == 0) {
				hr = 12;
				theBean.setMeridian("am");
			} else if (hr == 12) {
				theBean.setMeridian("pm");
			} else if (hr > 12) {
				hr = hr - 12;
				theBean.setMeridian("pm");
			} else {
				theBean.setMeridian("am");
			}
			
			theBean.setHour(hr);

			// Only Sunday is checked; this works because the update always sets all seven days
			// together.
			if (schedule.getRunSun() == TaskSchedule.RUN_NOTSET) {
				theBean.setDisabled(true);
			} else {
				theBean.setDisabled(false);
			}
		} catch (XtelaDBException xe) {
			theBean.setErrorMessageCodes("BWAUG0001E");
			if (LogService.isLogging) LogService.exceptionMessage(this, "loadBeanWithCurrentValues()", xe, "BWAUG0001E");
		}
	}

	public UITaskInfo getUITaskInfo() {
		return new UITaskInfo(inputProperties, outputProperties);
	}
}
