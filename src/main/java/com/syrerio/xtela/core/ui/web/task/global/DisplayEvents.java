/*
 * Shows event-log entries in a sortable table, filtered by application, and can delete old
 * entries. execute() first handles a "deletebefore" request, then reads the count and application
 * inputs to choose a query. A finally block then fills the bean, applies any sort and sets the
 * view, so this step runs even when a query fails and the method returns early. The count of
 * events is kept in a field between calls on the same instance.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventsBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class DisplayEvents extends UITask
{
  protected static String[] inputProperties = { "sortorder", "sortcolumn",
    "application", "selectedids", "taskaction", "numberofevents", "deleteindividual", "deletebefore", "deletedateparameter" };
  protected static String[] outputProperties =  { };
  private DisplayEventsBean theBean = new DisplayEventsBean();
  /**
   * Starts at 50 and is kept across calls; a later request that has no valid numberofevents value
   * reuses the last count that parsed.
   */
  private int numberOfEvents = 50;


  public void execute()
  {
    // Set before any deletion so that error messages written by deleteBefore() are in the user's
    // locale.
    theBean.setLocale(context.getLocale());
    Vector myEvents = new Vector();
    String application = "";
  

    //check for deletebefore - the main window button 
    String taskAction = parameters.getInputProperty("taskaction");
    // Deletion runs before the query, so the list shown afterwards no longer contains the deleted
    // entries.
    if (validParameter(taskAction) && taskAction.equals("deletebefore"))
    {
      deleteBefore();
    }

    //get app and get all events, or the latest events for all apps or for one app
    try {
    application = parameters.getInputProperty("application");
    String neString = parameters.getInputProperty("numberofevents");
    if(validParameter(neString))
    {
      try {
        numberOfEvents = Integer.parseInt(neString);
      }
      catch (NumberFormatException ex) {
        //keep the previous count
        if (LogService.isLogging)
          LogService.exception(this, "execute()", ex,
        "BWAUG5000E");
      }
    }

     // Three cases: "allapps" gives the latest events across all applications and is the only
     // deletable view; any other name gives the latest events for that one application; no
     // application gives getAllGenericEventlogs with the same count.
     if(validParameter(application))
      {
        //all apps selected
        if(application.equals("allapps"))
          {
            myEvents = GenericEventlog.getAllLatestGenericEventlogs(numberOfEvents);
            theBean.setDeletable(true);
          }
        else
          myEvents = GenericEventlog.getAllLatestGenericEventlogs(numberOfEvents, application);
      }
    else
      {
        myEvents = GenericEventlog.getAllGenericEventlogs(numberOfEvents);
      }
    }
    catch (DBNoSuchElementException ex) {
      // The return does not skip the finally block, so the table is still built, here with the
      // empty vector.
      if (LogService.isLogging)
        LogService.exceptionBenign(this, "execute()", ex);
      return;
    }
    catch (DBSyncException ex) {
      theBean.setErrorMessageCodes("BWAUG0002E");
      if (LogService.isLogging)
        LogService.exceptionMessage(this, "execute()", ex,
          "BWAUG0002E");
      return;
    }
    finally {
      theBean.setCallingTaskName("DisplayEvents");
      theBean.setEvents(myEvents);

      // The filter is whatever came in, which may be null or empty when no application was
      // selected.
      theBean.setFilter(application);

      String taskSortOrder = parameters.getInputProperty("sortorder");
      String taskSortColumn = parameters.getInputProperty("sortcolumn");
      if (validParameter(taskSortOrder) && validParameter(taskSortColumn))
      {
        int sortOrder = Integer.valueOf(taskSortOrder).intValue();
        int sortColumn = Integer.valueOf(taskSortColumn).intValue();
        theBean.sort(sortOrder,sortColumn);
        // flip the order offered for the next sort
        if (sortOrder == GenericTableBean.DESCENDING){
          theBean.setSortOrder(sortColumn, GenericTableBean.ASCENDING,
            application);
        }
        else {
          theBean.setSortOrder(sortColumn, GenericTableBean.DESCENDING,
            application);
        }
      }
      //no sorting but may be a different filter than the default and therefore
      //still need to ensure that the mechanism for sorted displays is still the default 
      //for additional sorts (i.e. previously sorted in ascending order - the address
      //for the second sort must be descending
      else if(validParameter(application))
        {
          // Rebuilds each column link with the current filter. For example, with application "x",
          // column 2 links to DisplayEvents&sortorder=<DESCENDING>&sortcolumn=2&application=x, so
          // the first click keeps the filter.
          for (int i = 0; i < theBean.getColumnCount(); i++) {
            theBean.setColumnTaskAt(i,
              "DisplayEvents&" + 
              "sortorder" + "=" + GenericTableBean.DESCENDING +
              "&" + "sortcolumn" + "=" + i + "&" + "application" + 
              "=" + application);
          }
        }

      view = "EVENTTABLEVIEW";
      viewbean = theBean;
    }

  }


  /**
   * Does nothing when no valid deletedateparameter is present; parse and delete failures set
   * BWAUG0004E on the bean, and listing continues afterwards.
   */
  private void deleteBefore()
  {
    String dateparam = parameters.getString("deletedateparameter");
    if(validParameter(dateparam))
      {
        try {
          // The input must be in year-month-day form with dashes; other forms throw
          // ParseException.
          SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
          Date newDate = myDate.parse(dateparam);
          // The parsed date is formatted again in the default locale's default date style, and
          // that string is the form passed to deleteByDate.
          DateFormat formatter = DateFormat.getDateInstance();
          String myDateString = formatter.format(newDate);
          GenericEventlog.deleteByDate(myDateString);
        }
        catch (DBDeleteException ex) {
          theBean.setErrorMessageCodes("BWAUG0004E");
          if (LogService.isLogging)
            LogService.exceptionMessage(this, "deleteBefore()", ex,
               "BWAUG0004E");
        }
        catch (ParseException ex) {
          theBean.setErrorMessageCodes("BWAUG0004E");
          if (LogService.isLogging)
            LogService.text(this, "deleteBefore()", "Could not parse date: " + dateparam);
        }
      }
  }

  public UITaskInfo getUITaskInfo() 
  { 
    return new UITaskInfo(inputProperties, outputProperties); 
  }


  private boolean validParameter (String str)
  {
    boolean toReturn = false;
    // Also rejects the text "null" in any case, for example "NULL", so a request value with that
    // text counts as absent.
    if(str!= null && !str.equals("") && !str.equalsIgnoreCase("null"))
      toReturn = true;
    return toReturn;
  }
}
