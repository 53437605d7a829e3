package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean;
import com.syrerio.xtela.core.ui.resources.ErrorMessageResource;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Task to iterate through the DataStore and display the Scheduled Jobs
 * 
 */

public class DisplayJobs extends UITask
{

  // Initialize the input and output properties for the UITaskInfo object...
  protected static String[] inputProperties = 
  {  
    "task", 
    "nexttask", 
    "edit", 
    "sortorder", 
    "sortcolumn", 
    "app", 
    "selectedIDs",
    "unschedJobs",
    "filterMode",
    "deleteJobs",
    "deleteJobsBefore",
    "beforeDeleteDate"
  };

  // Initialize the output properties for the UITaskInfo object...
  protected static String[] outputProperties = {};

  private DisplayJobsBean theBean = new DisplayJobsBean();
  protected static ErrorMessageResource errors = new ErrorMessageResource();
    
  public UITaskInfo getUITaskInfo()
  {
    return(new UITaskInfo(inputProperties, outputProperties));
  }

  /**
   * Applies any requested deletion or unscheduling of jobs, then collects
   * the scheduled and finished jobs (optionally limited to the selected
   * application) into the bean, sorts them if requested and picks the view.
   */  
  public void execute()
  {
	theBean.setCallingTaskName("DisplayJobs");
	// Once we load the bean, we'll want to provide the 
	// right locale 
	theBean.setLocale(context.getLocale());
	
	// Get the filter mode, if set
    String filterModeStr = parameters.getInputProperty("filterMode");
    int filterMode = DisplayJobsBean.FILTER_ON_SCHEDULED;
    if (filterModeStr != null && !filterModeStr.equals("")) {
		try 
		{				
		filterMode = Integer.parseInt(filterModeStr);
		} 
		catch (NumberFormatException nfe) 
		{
         if (LogService.isLogging) LogService.exception(this, "execute()", nfe, "BWAUG5000E");
		}
    }
	theBean.setFilterMode(filterMode);  
	
    String deleteJobsFlg = parameters.getInputProperty("deleteJobs");
	// If we're mutating job state, handle it here.
    if (deleteJobsFlg != null && deleteJobsFlg.equals("true")) 
	{
	  mutateJobs("deleteJobs");
	}
	
    // If we're mutating job state, handle it here.
    deleteJobsFlg = parameters.getInputProperty("unschedJobs");
    if (deleteJobsFlg != null && deleteJobsFlg.equals("true")) 
	{
	  mutateJobs("unschedJobs");
	}
	
    String view = null;
    
    // Get the selected application, if any
    String app = parameters.getInputProperty("app");

    // Access the data store and place a filtered list of the schedule tasks 
	// in the bean
	Vector list = new Vector();
    try
    {
      Task task = null;
      Enumeration incompleteTasks= null;
      Enumeration completedTasks = null;
	  Enumeration schedTasks = null;
      if (app == null || app.equals("") || app.equals("APPLICATION_WCM"))
      {
        theBean.setSelectedApp("");
		// Get a list of scheduled jobs from the Store
		if(theBean.isShowScheduled() || theBean.isShowAll())
		{  
		  schedTasks = Task.getAbstractTasks();		
		}
		// Get a list of incomplete and completed jobs from the Store 
		if(theBean.isShowFinished() || theBean.isShowAll())
		{
	      incompleteTasks = Task.getAbstractTasksByState(Task.INCOMPLETE);
          completedTasks = Task.getAbstractTasksByState(Task.COMPLETED);
		}		
      }
      else 
      {
        // We have a selected application.  Process only tasks for that
		// application
        theBean.setSelectedApp(app);
		if(theBean.isShowScheduled() || theBean.isShowAll())
		{  
	      schedTasks = Task.getAbstractTasks(app);
		}
		if(theBean.isShowFinished() || theBean.isShowAll())
		{
          incompleteTasks = Task.getAbstractTasksByStateOfType(Task.INCOMPLETE, app);
          completedTasks = Task.getAbstractTasksByStateOfType(Task.COMPLETED, app);
		}
      }
	  
	  if(schedTasks != null)
	  {    
        while (schedTasks.hasMoreElements())
        {
		  task = (Task)schedTasks.nextElement();
    	  if (isDisplayable(task)) list.addElement(task);
        }
	  }
      if(completedTasks != null)
	  {
	    while (completedTasks.hasMoreElements())
        {
          task = (Task)completedTasks.nextElement();
          if (isDisplayable(task)) 
		  {
			list.addElement(task);
		  }
        }
	  }
	  if(incompleteTasks != null)
	  {
        while (incompleteTasks.hasMoreElements())
        {
          task = (Task)incompleteTasks.nextElement();
          if (isDisplayable(task)) list.addElement(task);
        }
	  }
    } catch (DBNoSuchElementException dne) {
 		if (LogService.isLogging) LogService.exceptionBenign(this, "execute()", dne);
    } catch (DBSyncException ds) {
		theBean.setErrorMessageCodes("BWAUG0002E");
		if (LogService.isLogging) LogService.exceptionMessage(this, "execute()", ds, "BWAUG0002E");
	} catch (Exception e) {
		theBean.setErrorMessageCodes("BWAUG0000E");
		if (LogService.isLogging) LogService.exceptionMessage(this, "execute()", e, "BWAUG0000E");	
	} finally {
      theBean.setJobs(list);
	  
	  String sortorderStr = parameters.getInputProperty("sortorder");
	  String sortcolStr = parameters.getInputProperty("sortcolumn");
	  
	  if (sortorderStr != null && sortcolStr != null
          && !sortorderStr.equals("") && !sortcolStr.equals("")) {
        int sortorder = Integer.parseInt(sortorderStr);
        int sortcol = Integer.parseInt(sortcolStr);
        theBean.sort(sortorder, sortcol);
		
        // Determine if next time, we should sort Ascending or Descending.
        if (sortorder == GenericTableBean.DESCENDING)
          theBean.setSortOrder(sortcol, GenericTableBean.ASCENDING);
        else
          theBean.setSortOrder(sortcol, GenericTableBean.DESCENDING);
	  }

      // Set the Command Completion Information (Task Object)
      parameters.setCompletionValue(UIParameters.SUCCESS);
    }

    // Decide what ViewBean to send to Website if of "DisplayJobs" in table form
    // or "ChooseJobs" in form form.
    String edit = parameters.getInputProperty("edit");
    String nextTask = parameters.getInputProperty("nexttask");
    if (edit != null && edit.equals("true")) {
      view = "CHOOSEJOBVIEW";
      theBean.setEdit(true);
      if (nextTask != null) {
        theBean.setCallingTaskName(nextTask);
        theBean.setNextTask(nextTask);
      }
    } else {
      view = "JOBTABLEVIEW";
      if (nextTask != null)
        theBean.setNextTask(nextTask); 
    }

    // Set the view and viewbean
    this.view = view;
    this.viewbean = theBean;
  }

  // method to change the state of jobs
  private void  mutateJobs(String mutateType) 
  {
    // Parse out the taskID's corresponding to the jobs we are to alter
    String [] ids = parameters.getInputPropertyValues("selectedIDs");
    Hashtable selectedIds = new Hashtable();
    if(ids != null) 
	{
      for (int i = 0;i < ids.length; i++) {
        selectedIds.put(ids[i],"");
      }
    }
    
    try
    {
	  if(mutateType.equals("unschedJobs"))
	  {
        Enumeration schedTasks = null;
        Task task = null;
      
        schedTasks = Task.getAbstractTasks();
		while (schedTasks.hasMoreElements()) 
	    {
          task = (Task)schedTasks.nextElement();
          if(selectedIds.containsKey("" + task.getUUID())) 
		  {
            task.setState(Task.INCOMPLETE);
            try 
		    {
         	  task.persist();
              } catch (DBPersistException pe) {
      			theBean.setErrorMessageCodes("BWAUG1004E");
      			if (LogService.isLogging) LogService.exceptionMessage(this, "mutateJobs()", pe, "BWAUG1004E");
              }
            }
          }
        
	  } else if(mutateType.equals("deleteJobs")) {
	  
        Enumeration incompleteTasks= null;
        Enumeration completedTasks = null;
        Task task = null;
	    incompleteTasks = Task.getAbstractTasksByState(Task.INCOMPLETE);
        completedTasks = Task.getAbstractTasksByState(Task.COMPLETED);
        while (incompleteTasks.hasMoreElements()) 
	    {
          task = (Task)incompleteTasks.nextElement();
          if(selectedIds.containsKey("" + task.getUUID())) 
		  {
	        task.destroy();
	      }
        }
        while (completedTasks.hasMoreElements())
        {
          task = (Task)completedTasks.nextElement();
          if(selectedIds.containsKey("" + task.getUUID()))
		   {
		     task.destroy();
          }
        }
      } else if(mutateType.equals("deleteJobsBefore")) {
	    // deleting jobs before a date does nothing
      }
	} catch (DBSyncException e) {
      theBean.setErrorMessageCodes("BWAUG0002E");
	  if (LogService.isLogging) LogService.exceptionMessage(this, "mutateJobs()", e, "BWAUG0002E");
    } catch ( DBNoSuchElementException e) {
 		if (LogService.isLogging) LogService.exceptionBenign(this, "mutateJobs()", e);
    } catch ( Exception e ) {
		theBean.setErrorMessageCodes("BWAUG0000E");
		if (LogService.isLogging) LogService.exceptionMessage(this, "mutateJobs()", e, "BWAUG0000E");
	}
  }

  private boolean isDisplayable(Task task)
  {
    String id = task.getUUID();
    if (task instanceof STMRAbstractTask || id.equals("10") || 
        id.equals("1") || id.equals("3") || id.equals("2") || 
        id.equals("4")) {
      return false;
    } else {
      return true;
    }
  }

}
