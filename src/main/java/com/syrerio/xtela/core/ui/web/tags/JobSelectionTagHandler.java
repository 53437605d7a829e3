package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The JobSelection tag handler handles constructing an HTML select element and displays all available jobs.  The
 * application used to create an HTTPContext is used to determine which jobs should be displayed -- that is only to
 * jobs owned by a particular application.
 * <p>
 * This results in the creation of an unselected HTML select element that looks like:
 * 
 * <pre>
 * <b>&lt;SELECT name=&quotTagName&gt;
 * &lt;option value=&quotuuid&gt;name&lt;/option&gt;
 * &lt;/SELECT&gt;
 * </pre>
 * 
 * </b>
 */
public class JobSelectionTagHandler extends AbstractListSelectionTagHandler
{
   private String application = null;

   private String showAll = null;

   private Map currentMap = new Hashtable();

   /**
    * Builds the map of job UUIDs to job names.  If no application is set, the application owning the HTTPContext of
    * the request is used.
    * 
    * @return the map of displayable jobs, keyed by UUID
    */
   public Map getMap()
   {
      Map map = new HashMap();
      try
      {
         String app = application;
         if (app == null || app.equals(""))
         {
            HttpServletRequest hreq = (HttpServletRequest) super.pageContext.getRequest();
            HttpServletResponse hres = (HttpServletResponse) super.pageContext.getResponse();
            HTTPUIContext httpcontext = new HTTPUIContext(hreq, hres);
            app = httpcontext.getUserState().getWorkflow().getApplication();
         }

         Task task = null;
         Enumeration abstractTasks = null;
         Enumeration incomplete = null;
         Enumeration completed = null;

         if ((showAll != null) && (showAll.equalsIgnoreCase("true")))
         {
            abstractTasks = Task.getAbstractTasks();
            incomplete = Task.getAbstractTasksByState(Task.INCOMPLETE);
            completed = Task.getAbstractTasksByState(Task.COMPLETED);
         }
         else
         {
            abstractTasks = Task.getAbstractTasks(app);
            incomplete = Task.getAbstractTasksByStateOfType(Task.INCOMPLETE, app);
            completed = Task.getAbstractTasksByStateOfType(Task.COMPLETED, app);
         }

         if (abstractTasks != null)
         {
            /** Build the map out of the specified jobs */
            while (abstractTasks.hasMoreElements())
            {
               task = (Task) abstractTasks.nextElement();
               if (isDisplayable(task))
               {
                  map.put(task.getUUID(), task.getName());
               }
            }
         }

         if (completed != null)
         {
            while (completed.hasMoreElements())
            {
               task = (Task) completed.nextElement();
               if (isDisplayable(task))
               {
                  map.put(task.getUUID(), task.getName());
               }
            }
         }

         if (incomplete != null)
         {
            while (incomplete.hasMoreElements())
            {
               task = (Task) incomplete.nextElement();
               if (isDisplayable(task))
               {
                  map.put(task.getUUID(), task.getName());
               }
            }
         }
      }
      catch (XtelaDBException de)
      {
         if (LogService.isLogging)
         {
            LogService.exceptionMessage(this, "getJobsHashtable()", de, "BWAUG0001E");
         }
      }
      catch (Exception e)
      {
         if (LogService.isLogging)
         {
            LogService.exceptionMessage(this, "getJobsHashtable()", e, "BWAUG0000E");
         }
      }
      currentMap = map;
      return map;
   }

   public Iterator getKeySetIterator()
   {
      List list = new Vector(currentMap.keySet());
      Collections.sort(list);
      return list.iterator();
   }

   /**
    * Sets the application
    * 
    * @param application The name of the application
    */
   public void setApplication(String application)
   {
      this.application = application;
   }

   /**
    * Returns the application
    * 
    * @return the application value
    */
   public String getApplication()
   {
      return (this.application);
   }

   /**
    * Sets the showAll
    * 
    * @param aShowAll if true then all jobs are displayed.
    */
   public void setShowAll(String aShowAll)
   {
      this.showAll = aShowAll;
   }

   /**
    * Returns the showAll
    * 
    * @return returns showAll setting
    */
   public String getShowAll()
   {
      return (this.showAll);
   }

   private boolean isDisplayable(Task task)
   {
      String uuid = task.getUUID();
      if (uuid.equals("1") || uuid.equals("3") || uuid.equals("2")
            || uuid.equals("4") || task.getType().equals(Task.STMRTASK))
      {
         return (false);
      }
      return (true);
   }
}
