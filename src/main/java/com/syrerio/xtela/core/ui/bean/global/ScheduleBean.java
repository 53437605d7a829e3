/*
 * Presents one task schedule to a UI form as strings and booleans, and lists the stored schedules
 * by ID for a selection control. setSelectedSchedule or clear sets the shared state. inputSchedule
 * supplies the name, description, start-now, run-forever and weekday flags. scheduleHelper, built
 * from the same schedule, supplies the start and end calendar spots, the repeat settings and the
 * daily run window. When the helper has no start or end spot, those getters fall back to the next
 * quarter hour in GMT, computed once and cached until clear. Hours are shown on a 12-hour clock,
 * with separate am/pm getters.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.CalendarSpot;
import com.syrerio.xtela.core.task.StandardTaskSchedule;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.logging.ui.LogService;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

public class ScheduleBean extends GenericUIBean implements PersistedObjectList 
{
  public static final int RUN_NOW = 1;
  public static final int RUN_AT_TIME = 0;
  public static final String RUN_ON_THIS_DAY = "run_day";
 
  public static final int ITERATION_NONE = 0;
  public static final int ITERATION_ON = 1;
  public static final int ITERATION_CONTINUOUS = 3;
  public static final int ITERATION_DAILY = 4;

  public static final int END_NEVER = 0;
  public static final int END_AT_TIME = 1;
  
  public static final String AM = "am";
  public static final String PM = "pm";
  
  public static final int SECONDS = 1;
  public static final int MINUTES = 2;
  public static final int HOURS = 3;

  public static final String SCHEDULE_UUID = "scheduleUUID";
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String START_MODE = "start";
  public static final String START_HOUR = "s_hour";
  public static final String START_MINUTE = "s_min";
  public static final String START_AMPM = "s_ampm";
  public static final String START_MONTH = "s_mo";
  public static final String START_DATE = "s_date";
  public static final String START_YEAR = "s_year";
  public static final String ITERATION_MODE = "i_mode";
  public static final String ITERATION_TYPE = "i_type";
  public static final String ITERATION_FREQUENCY = "i_freq";
  public static final String ITERATION_FREQUENCY_UNIT = "i_unit";
  public static final String ITERATION_START_HOUR = "is_hr";
  public static final String ITERATION_START_MINUTE = "is_min";
  public static final String ITERATION_START_AMPM = "is_ampm";
  public static final String ITERATION_END_HOUR = "ie_hr";
  public static final String ITERATION_END_MINUTE = "ie_min";
  public static final String ITERATION_END_AMPM = "ie_ampm";
  public static final String SUNDAY = "su";
  public static final String MONDAY = "m";
  public static final String TUESDAY = "tu";
  public static final String WEDNESDAY = "w";
  public static final String THURSDAY = "th";
  public static final String FRIDAY = "f";
  public static final String SATURDAY = "sa";
  public static final String END_MODE = "end";
  public static final String END_HOUR = "e_hour";
  public static final String END_MINUTE = "e_min";
  public static final String END_AMPM = "e_ampm";
  public static final String END_MONTH = "e_mo";
  public static final String END_DATE = "e_date";
  public static final String END_YEAR = "e_year";
	 	  
  /**
   * Maps schedule ID to name and is refilled by every getHashtable call; the same instance is
   * returned each time, so a caller holding it sees it change.
   */
  Hashtable list = new Hashtable();
  TaskSchedule inputSchedule = new TaskSchedule();
  StandardTaskSchedule scheduleHelper = new StandardTaskSchedule();
  /**
   * Empty string means no schedule is selected; clear resets it to that.
   */
  String listSelectionUUID =  "";  
  /**
   * cs and ts are scratch fields overwritten by each start, end or iteration getter; no value in
   * them is relied on between calls.
   */
  CalendarSpot cs = null;
  /**
   * Cached fallback time, so every start and end getter shows the same default minute; only clear
   * drops it.
   */
  CalendarSpot currentCS = null;
  TimeSpot ts = null;
  /**
   * Used only to compute the fallback time, so defaults are GMT regardless of the server's zone.
   */
  private TimeZone timeZone = TimeZone.getTimeZone("GMT");

  /**
   * A null schedule resets the bean to defaults. If the helper cannot parse the schedule,
   * inputSchedule, listSelectionUUID and scheduleHelper all keep their previous values.
   */
  public void setSelectedSchedule( TaskSchedule s)
  {
  	try
  	{
      // The helper is built before any field is assigned, so a ParseException from its constructor
      // leaves inputSchedule and listSelectionUUID pointing at the same earlier schedule.
      if (s != null)
      {
	  	scheduleHelper = new StandardTaskSchedule(s);
        inputSchedule = s;
        listSelectionUUID = inputSchedule.getScheduleID();
      }
	  else
           clear();  	
  	}
  	catch( ParseException e)
	{
		if (LogService.isLogging)
	  	LogService.exceptionMessage(this,"",e,"BWAUG1001W");  
	}
  }
  
  public TaskSchedule getSelectedSchedule()
  {
    return inputSchedule;	  
  }  
 
  public Hashtable getHashtable()
  {
    try
    {
      // Cleared first so deleted schedules do not linger; if the database call fails, the map
      // comes back empty or holding whatever was added before the failure.
      list.clear();
      Enumeration schedules = TaskSchedule.getAllTaskSchedules().elements();
      while (schedules.hasMoreElements())
      {
        TaskSchedule s = (TaskSchedule) schedules.nextElement();
        // The schedule with ID "0" is never offered in the list.
        if ( s.getScheduleID().equals("0"))
	  		continue;
        else if ( s.getName() == null)
           list.put(s.getScheduleID(), new String(""));
        else
           list.put(s.getScheduleID(), s.getName()); 
      }
    }
    catch (DBSyncException d)
    {
	  if (LogService.isLogging)
         LogService.exceptionMessage(this,"getHashtable()",d,"BWAUG0002E");    
    }
    catch (DBNoSuchElementException d)
    {
	  if (LogService.isLogging)
         LogService.exceptionBenign(this, "getHashtable()", d);
    }
    return list; 
  }
 
  public String getName()
  {
    return inputSchedule.getName();
  }

  public String getListSelectionUUID()
  {
    return listSelectionUUID;	  
  }  

  public void setListSelectionUUID(String e)
  {
    this.listSelectionUUID = e;	  
  }  
 
  public String getDescription()
  {
    return inputSchedule.getDescr();
  }
  public boolean getRunForever()
  {
    // True only for a stored value of exactly 1; clear sets it to 1, so a fresh bean runs forever.
    return inputSchedule.getRunForever() == 1;  
  }
  public String getEndHour()
  {
  	cs = scheduleHelper.getEndCS();
  	int hour;
  	if ( cs == null)
  		hour = getCurrentCalendarSpot().getHour();
  	else hour = cs.getHour();
  	// Converts a 24-hour value for display: 13 to 23 become 1 to 11, 0 becomes "12", and 12 stays
  	// "12"; for example 15 gives "3", and getEndAMPM gives pm.
  	if ( hour > 12)
  	   return Integer.toString(hour - 12);
  	else if (hour == 0)
  	   return "12";
  	else return Integer.toString(hour);
  	  	
  }
  public String getEndMinute()
  {
  	cs = scheduleHelper.getEndCS();
  	int min;
  	if ( cs == null)
  		min = getCurrentCalendarSpot().getMinute();
  	else min =  cs.getMinute();
    // Not zero-padded, so minute 5 is returned as "5".
    return Integer.toString(min);
  	  	
  }
  public String getEndAMPM()
  {
  	cs = scheduleHelper.getEndCS();
  	int hour;
  	if ( cs == null)
  		hour = getCurrentCalendarSpot().getHour();
  	else hour = cs.getHour();
    // Hours 12 to 23 give pm and 0 to 11 give am, so noon reads 12 pm and midnight 12 am.
    if ( ( hour - 12 ) >= 0)
      return PM;
    else return AM;
  	  	
  }
  public String getEndMonth()
  {
  	cs = scheduleHelper.getEndCS();
  	int mon;
  	if ( cs == null)
  		mon = getCurrentCalendarSpot().getMonth();
  	else mon = cs.getMonth();
  	return Integer.toString(mon); 
  }
  public String getEndDate()
  {
  	cs = scheduleHelper.getEndCS();
  	int dom;
  	if ( cs == null)
  		dom = getCurrentCalendarSpot().getDom();
  	else dom = cs.getDom(); 
  	return Integer.toString(dom);
  }
  public String getEndYear()
  {
  	cs = scheduleHelper.getEndCS();
  	int year;
  	if ( cs == null)
  		year = getCurrentCalendarSpot().getYear();
  	else year = cs.getYear();
  	  	
  	return Integer.toString(year);
  }
  public boolean getRunFri()
  {
    // Each weekday flag is true only when it equals TaskSchedule.RUN_SET; any other stored value
    // reads as unchecked.
    return inputSchedule.getRunFri() == TaskSchedule.RUN_SET;
  }
  public boolean getRunMon()
  {
    return inputSchedule.getRunMon() == TaskSchedule.RUN_SET;
  }
  public boolean getRunSat()
  {
    return inputSchedule.getRunSat() == TaskSchedule.RUN_SET;
  }
  public boolean getRunSun()
  {
    return inputSchedule.getRunSun() == TaskSchedule.RUN_SET;
  }
  public boolean getRunThu()
  {
    return inputSchedule.getRunThu() == TaskSchedule.RUN_SET;
  }
  public boolean getRunTue()
  {
    return inputSchedule.getRunTue() == TaskSchedule.RUN_SET;
  }
  public boolean getRunWed()
  {
    return inputSchedule.getRunWed() == TaskSchedule.RUN_SET;
  }
  public boolean getStartNow()
  {
    // True only for a stored value of 1; clear sets it to 1.
    if(inputSchedule.getStartNow() == 1)
    	return true;
    else return false;
  }
  public String getStartHour()
  {
  	cs = scheduleHelper.getStartCS();
  	int hour;
  	if ( cs == null)
  		hour = getCurrentCalendarSpot().getHour();
  	else hour = cs.getHour();
  	// Same 12-hour conversion as getEndHour, with 0 shown as "12".
  	if ( hour > 12)
  	   return Integer.toString(hour - 12);
  	else if (hour == 0)
  	   return "12"; 
  	else return Integer.toString(hour);
  	  	
  }
  public String getStartMinute()
  {
  	cs = scheduleHelper.getStartCS();
  	int min;
  	if ( cs == null)
  		min = getCurrentCalendarSpot().getMinute();
  	else min =  cs.getMinute();
    return Integer.toString(min);
  	  	
  }
  public String getStartAMPM()
  {
    cs = scheduleHelper.getStartCS();
  	int hour;
  	if ( cs == null)
  		hour = getCurrentCalendarSpot().getHour();
  	else hour = cs.getHour();
    if ( ( hour - 12 ) >= 0)
      return PM;
    else return AM;
  }
  public String getStartMonth()
  {
  	cs = scheduleHelper.getStartCS();
  	int mon;
  	if ( cs == null)
  		mon = getCurrentCalendarSpot().getMonth();
  	else mon = cs.getMonth();
  	return Integer.toString(mon); 
  }
  public String getStartDate()
  {
  	cs = scheduleHelper.getStartCS();
  	int dom;
  	if ( cs == null)
  		dom = getCurrentCalendarSpot().getDom();
  	else dom = cs.getDom(); 
  	return Integer.toString(dom);
  }
  public String getStartYear()
  {
  	cs = scheduleHelper.getStartCS();
  	int year;
  	if ( cs == null)
  		year = getCurrentCalendarSpot().getYear();
  	else year = cs.getYear();
  	  	
  	return Integer.toString(year);
  } 
  
  public boolean getRunOnce()
  {
  	return scheduleHelper.isRunOnce();
  }
  
  public String getIterationType()
  {
  	// Returned as a decimal string, which a form can compare against the ITERATION_ values.
  	return Integer.toString(scheduleHelper.getRepeatType());
  }

  public boolean getIterateContinuously()
  {
  	// Compares against ITERATION_CONTINUOUS, which is 3.
  	return (scheduleHelper.getRepeatType() == ITERATION_CONTINUOUS);
  }

  public String getIterationFrequency()
  {
  	return Integer.toString(scheduleHelper.getInnerNumUnits());
  }

  public String getIterationFrequencyUnit()
  {
  	return Integer.toString(scheduleHelper.getInnerUnit()); 	  	
  }
  
  public String getIterationStartHour()
  {
  	ts = scheduleHelper.getRunDayStartTime();
  	
  	// Unlike the start and end getters, the iteration getters have no fallback: without a daily
  	// window, hour, minute and am/pm are all empty strings.
  	if (ts == null)
	  return "";
  	
  	int hour= ts.getHour();
  	if ( hour > 12)
  	   return Integer.toString(hour - 12);
  	else if (hour == 0)
  	   return "12"; 
  	else return Integer.toString(hour);
  	  	
  }
  
  public String getIterationStartMinute()
  {
  	ts = scheduleHelper.getRunDayStartTime();
  	if ( ts == null)
	  return "";
	return Integer.toString(ts.getMinute());
  }

  public String getIterationStartAMPM()
  {
    ts = scheduleHelper.getRunDayStartTime();
  	if ( ts == null)
	  return "";
  	if( (ts.getHour() - 12) >= 0)
      return PM;
    else 
    	return AM;
  }
  
  public String getIterationEndHour()
  {
  	ts = scheduleHelper.getRunDayEndTime();
  	// Same empty-string rule as the iteration start getters when there is no end time.
  	if (ts == null)
	  return "";
  	int hour = ts.getHour();
  	if ( hour > 12)
  	   return Integer.toString(hour - 12);
  	else if (hour == 0)
  	   return "12"; 
  	else return Integer.toString(hour);
  	  	
  }
  
  public String getIterationEndMinute()
  {
  	ts = scheduleHelper.getRunDayEndTime();
  	if (ts == null)
	  return "";
	return Integer.toString(ts.getMinute());  	 
  }

  public String getIterationEndAMPM()
  {
    ts = scheduleHelper.getRunDayEndTime();
  	if (ts == null)
	  return "";
  	if( (ts.getHour()- 12) >= 0)
      return PM;
    else 
    	return AM;
  }
  
  public void clear()
  {
    // A reset schedule starts now and runs forever, so a new form opens in the simplest mode.
    inputSchedule = new TaskSchedule();
    inputSchedule.setStartNow(1);
    inputSchedule.setRunForever(1);
    scheduleHelper = new StandardTaskSchedule();  	
	listSelectionUUID = "";
	// Dropping the cached fallback makes the next start or end getter recompute it from the
	// current time.
	currentCS = null;
	cs = null;
	ts = null;
        clearErrorMessages();
  }
  
  private CalendarSpot getCurrentCalendarSpot()
  {
  	if ( currentCS != null)
  		return currentCS;
  	Calendar time = Calendar.getInstance(timeZone);
  	time.add(time.SECOND, 899); // skip ahead almost 15 minutes so rounding down lands on the next quarter hour
  	// Fields are read after the add, so rollover is already applied; for example, 10:50:10 becomes
  	// 11:05:09, which rounds to 11:00, and 10:07:30 becomes 10:22:29, which rounds to 10:15.
  	// Calendar.set with these arguments leaves the seconds and milliseconds as they were.
  	time.set( time.get(time.YEAR), time.get( time.MONTH), time.get(time.DATE),
  	          time.get(time.HOUR_OF_DAY), roundMinuteToQuarter(time.get(time.MINUTE)));
  	currentCS = CalendarSpot.getFor(time);
  	return currentCS;
  	
  }
  
  /**
   * Floors a minute to its quarter: 44 gives 30 and 59 gives 45. Anything outside 0 to 59 gives
   * -1, which Calendar never supplies here.
   */
  private int roundMinuteToQuarter( int time)
  {
  	if ( time >= 0 && time < 15)
  	    return 0;
  	else if ( time >= 15 && time < 30)
  	    return 15;
  	else if ( time >= 30 && time < 45)
            return 30;
        else if ( time >= 45 && time <= 59)
            return 45;
        else return -1;                  
  }
  
}
