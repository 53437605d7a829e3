package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The JobSelectionList tag handler handles constructing an HTML select element
 * and displays all available jobs.  The application used to create an
 * HTTPContext is used to determine which jobs should be displayed -- that is
 * only to jobs owned by a particular application, unless showAll is "true".
 * <p>
 * This results in the creation of an unselected HTML select element that looks like:
 * <pre>
 * <b>&lt;SELECT name="UUIDString"&gt;
 * &lt;option value="uuid" &gt;name
 * &lt;/SELECT&gt;</b>
 * </pre>
 */
public class JobSelectionListTagHandler extends TagSupport
{
   private String selectedJob          = null;
   private String UUIDString           = null;
   private String showAll = null;

   /**
    * In the doStartTag method the HTTPContext is taken from the request
    * and all jobs hosted by the application owning the context are placed
    * in a select element
    * 
    * @return returns the new doStartTag() return value according to the way
    *         this tag handles the body
    */
   public int doStartTag() throws JspException
   {
      HttpServletRequest  hreq = (HttpServletRequest)super.pageContext.getRequest();
      HttpServletResponse hres = (HttpServletResponse)super.pageContext.getResponse();
      HTTPUIContext httpcontext = new HTTPUIContext( hreq, hres );
	  String application = httpcontext.getUserState().getWorkflow().getApplication();
      Hashtable results = getJobsHashtable(application);
      String tagResult = genSelect( results, selectedJob );
      
      try 
      {
         JspWriter writer = super.pageContext.getOut();
         writer.println("<SELECT name=\"" + UUIDString + "\">");
         writer.println(tagResult);
         writer.println("</SELECT>");
      }
      
      catch (IOException e)
      {
		  if (LogService.isLogging)
	      {
			  LogService.exceptionMessage(this, "doStartTag()", e, "BWAUG1002E");
	      }
      }
      return SKIP_BODY;
   }
   
   private Hashtable getJobsHashtable(String application)
   {
      Hashtable retval = new Hashtable();
      try
      {
		 
         Task task = null;
         Enumeration abstractTasks = null;
         Enumeration incomplete = null;
         Enumeration completed = null;
         
         if( (showAll != null) && (showAll.equalsIgnoreCase("true")) )
         {
            abstractTasks = Task.getAbstractTasks();
            incomplete = Task.getAbstractTasksByState(Task.INCOMPLETE);
            completed = Task.getAbstractTasksByState(Task.COMPLETED);
         }
         else
         {
            abstractTasks = Task.getAbstractTasks(application);
            incomplete = Task.getAbstractTasksByStateOfType(Task.INCOMPLETE,application);
            completed = Task.getAbstractTasksByStateOfType(Task.COMPLETED,application);
         }
         
         

         if(abstractTasks != null)
         {
            /** Build the hashtable out of the specified jobs */
            while( abstractTasks.hasMoreElements() )
            {
               task = (Task)abstractTasks.nextElement();
               if(isDisplayable(task))
               {
                  retval.put(task.getName(), task.getUUID());
               }
            }
         }
         
         if(completed != null)
         {
            while(completed.hasMoreElements())
            {
               task = (Task)completed.nextElement();
               if(isDisplayable(task))
               {
                  retval.put(task.getName(), task.getUUID());
               }
            }
         }
         
         if(incomplete != null)
         {
            while(incomplete.hasMoreElements())
            {
               task = (Task)incomplete.nextElement();
               if(isDisplayable(task))
               {
                  retval.put(task.getName(), task.getUUID());
               }
            }
         }
      }
      catch(XtelaDBException de)
      {
         if (LogService.isLogging)
         {
			 LogService.exceptionMessage(this, "getJobsHashtable()", de, "BWAUG0001E");
         }
      }
      catch(Exception e)
      {
         if (LogService.isLogging)
         {
			 LogService.exceptionMessage(this, "getJobsHashtable()", e, "BWAUG0000E");
         }
      }
      return(retval);
   }
   
   private boolean isDisplayable(Task task)
   {
      String uuid = task.getUUID();
      if(  uuid.equals("1") ||
           uuid.equals("3") ||
           uuid.equals("2") ||
           uuid.equals("4") ||
           task.getType().equals(Task.STMRTASK))
      {
         return(false);
      }
      return(true);
   }
   
   /**
    * Sets the selectedJob attribute 
    * 
    * @param selectedJob the job uuid of the job which is currently selected
    */
   public void setSelectedJob(String selectedJob)
   {
      this.selectedJob = selectedJob;
   }
   
   /**
    * @return returns the job uuid of the currently selected job
    */
   public String getSelectedJob()
   {
      return(this.selectedJob);
   }

   
   /**
    * Sets the UUIDString
    * 
    * @param aUUIDString The new UUIDString value
    */
   public void setUUIDString(String aUUIDString)
   {
      this.UUIDString = aUUIDString;
   }
   

   /**
    * Returns the UUIDString
    * 
    * @return The UUIDString value
    */
   public String getUUIDString()
   {
      return (this.UUIDString);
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
   
   private String genSelect( final Hashtable items, String selected )
   {
      String item;
      String value;
      String name=null;
      String[] names;
      StringBuffer sb = new StringBuffer();
      
      if (selected == null)
      {
         selected = "0";
      }         
            
      names = quickSortByName( items );
      for(int i = 0; i < names.length; i++)
      {
         name=names[i];
         value = (String)items.get(name);

         item = "<option value=\"";

         //add the item uuid
         item += value;
         item += "\"";

         //add the SELECTED keyword if selected was passed in
         if (selected != null && selected.length() > 0 && selected.charAt(0) == '|' )
         {
            StringBuffer search = new StringBuffer("|");
            search.append(value);
            search.append("|");
            if (selected.indexOf(search.toString()) > -1)
            {
               item += " SELECTED";
            }
         }
         else if( value.equals(selected) )
         {
            item += " SELECTED";
         }
         
         item += " >";

         //add the job title
         item += name;
         item += "\n";
         
         sb.append(item);
      }
      
      return(sb.toString());
   }   
   
   /*
    *  Returns the keys of the hashtable sorted in ascending order.
    */
    
   public static String [] quickSortByName( final Hashtable sorthash )
   {
      Enumeration sortenum = sorthash.keys();
      final String [] sortitems = new String[sorthash.size()];
    
      int i=0;
      while( sortenum.hasMoreElements() )
      {
         sortitems[i] = (String)sortenum.nextElement();
         i++;
      }
        
     quickSort( sortitems, 0 , sortitems.length - 1 );
     return(sortitems);
   }
      
      
   private static void quickSort( final String [] sortiitems , final int p , final int r )
   {
      int lo = p;
      int hi = r;
         
         
      if (hi > lo) 
      {
         final String pivotItem = sortiitems[(lo + hi) / 2];
         while (lo <= hi) 
         {
            //  Sort is in ascending order
            while( ( lo < r ) && ( ( sortiitems[lo].compareTo(pivotItem) ) < 0 ) )  lo++;
            while( ( hi > p ) && ( ( sortiitems[hi].compareTo(pivotItem) ) > 0 ) )  hi--;
            if (lo <= hi) 
            {
               swap(sortiitems,lo++,hi--);
            }
         }
         if (p < hi) quickSort(sortiitems,p,hi);
         if (lo < r) quickSort(sortiitems,lo,r);
      }
   }
      
   private static void swap( final String [] sortitems, final int i, final int j ) 
   {
      final String t = sortitems[i]; 
      sortitems[i] = sortitems[j]; 
      sortitems[j] = t;
   }          
}
