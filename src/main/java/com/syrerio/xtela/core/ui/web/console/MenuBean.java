/*
 * Generates JavaScript statements that fill four parallel arrays, ref, nam, mo and par, describing
 * a two-level menu of installed applications and their tasks. getMenuArrays walks the applications
 * from ApplicationFactory and calls getsubMenu for each, threading a running index so entries take
 * consecutive slots starting at 1, then ends with a MAX assignment. Names and descriptions are
 * read from each application's resource bundle in the bean's locale, so setLocale must be called
 * before getMenuArrays to use anything other than English.
 */
package com.syrerio.xtela.core.ui.web.console;

import com.syrerio.xtela.core.ui.application.Application;
import com.syrerio.xtela.core.ui.application.ApplicationFactory;
import com.syrerio.xtela.core.ui.application.TaskDescription;
import com.syrerio.xtela.logging.ui.LogService;
import com.syrerio.xtela.wcm.ui.application.WCMApplication;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds the JavaScript menu arrays for the navigation frame.
 */

public class MenuBean {

    public static final String STORENAME = "menuBean";
    private Locale locale = Locale.ENGLISH;

    public MenuBean() {
    	super();
    }
 
  /**
   * Returns the next unused index as MAX: one application with two tasks fills slots 1 to 3 and
   * writes "var MAX = 4;", and with no tasks at all MAX is 1.
   */
  public String getMenuArrays() {
    StringBuffer tmpAry = new StringBuffer();

    //init arrays
    int iw = 1;

    //get TaskDescriptions
	Application[] oA = ApplicationFactory.getInstance().getApplications();
	
    for(int a=0; a < oA.length; a++)
    {
        if (oA[a].getIsInstalled())
        {
			// the WCM application contributes one submenu per action
			if(oA[a].getID() == 126) {
			  // The cast assumes the application with ID 126 is a WCMApplication; each of its
			  // actions is then handled as a separate menu group with its own parent entry.
			  WCMApplication oWA = (WCMApplication) oA[a];
			  WCMApplication [] oWAs = oWA.getActions();
			  for(int b = 0; b < oWAs.length; b++) {
				iw = getsubMenu(oWAs[b].getTaskDescriptions(), oWAs[b],  tmpAry, iw);
			  }
			} else {
			  iw = getsubMenu(oA[a].getTaskDescriptions(), oA[a], tmpAry, iw);
			}
        }
    }    
    tmpAry.append("var MAX = ");
    tmpAry.append(iw);
    tmpAry.append(";\n");
    
    return tmpAry.toString();
  }
  
    /*
     * Replaces "<" and ">" in the string with parentheses
     */
    public String rmLtGt(String str)
    {
		// Example: "a<b>" becomes "a(b)".
		return str.replace('<', '(').replace('>', ')');
    }
    
    /**
     * Puts a backslash before each single quote so the text can sit inside the single-quoted
     * literals getsubMenu writes, e.g. it's becomes it\'s; all other characters pass through.
     */
    public static String escapeForJavaScript(String st) 
    {
      StringBuffer escAp = new StringBuffer();
      char c;
      
      for (int i = 0; i < st.length(); i++)
      {
        c = st.charAt(i);
        if (c == '\'') 
          escAp.append("\\\'");
        else  
          escAp.append(c);
      }
      return escAp.toString();
    }
    
   /**
    * Writes a parent entry at index iw followed by one entry per task, each child's par pointing
    * back to iw, and returns the next free index. With no tasks nothing is written and iw comes
    * back unchanged. getBundle is outside the try, so a missing bundle throws
    * MissingResourceException to the caller.
    */
   public int getsubMenu(TaskDescription[] oTDs, Application oA, StringBuffer tmpAry, int iw) {

	   int iMem = iw;
	   String tmpNK = "";
	   String taskBundleName = oA.getResourceBundleName();
	   ResourceBundle rb = ResourceBundle.getBundle(taskBundleName, getLocale());
	   tmpNK = oA.getNameKey();
	   String parentTaskName = tmpNK;
	   String appName = tmpNK;
	   try {
		 appName = rb.getString(tmpNK);
	   } catch (MissingResourceException e) {
	   	 if(LogService.isLogging)   {
	   	 	LogService.exception(this, "getsubMenu(TaskDescription[], Application,StringBuffer, int)", e, "BWAUG5003E");
		 }
		 // A missing application name key is shown as "?" instead of aborting the menu.
		 appName = "?";
	   }
	   parentTaskName = appName;
	   
	   
	   if(oTDs.length > 0) {

		 //append parents
		 tmpAry.append("ref[");
		 tmpAry.append(iw);
		 
		 // applications 120, 124 and 125 are marked '-', all others '.'
		 int appId = oA.getID();
		 if (appId != 120 && appId != 124 && appId != 125) {
		 		 tmpAry.append("] = '.';\n");
		 } else {
		 		 tmpAry.append("] = '-';\n");
		 }

		 tmpAry.append("nam[");
		 tmpAry.append(iMem);
		 tmpAry.append("] = '");
		 tmpAry.append(escapeForJavaScript(parentTaskName));
		 tmpAry.append("';\n");		 
		 
		 tmpAry.append("mo[");
		 tmpAry.append(iMem);
		 // The parent's mo and par are 0, marking it as a top-level entry.
		 tmpAry.append("] = 0;\n");		 
		 
		 tmpAry.append("par[");
		 tmpAry.append(iMem);
		 tmpAry.append("] = 0;\n");

		 //increment counter/position indicator
		 iMem++;
		 
		 //append children
		 for (int x = 0; x < oTDs.length; x++) {
		   tmpNK = rmLtGt(oTDs[x].getNameKey());
		   String taskName = null;
		   String tmpfqn = oTDs[x].getFullyQualifiedName();
		   // An empty or null fully qualified name falls back to the name key; spaces then become
		   // underscores, so "My Task" is sent as task=My_Task.
		   if (tmpfqn == null || tmpfqn.length() < 1) {
			 tmpfqn = tmpNK;
		   }
		   tmpfqn = rmLtGt(tmpfqn);
		   String taskFullyQualifiedName = tmpfqn.replace(
									'\u0020',
									'\u005F');
		   String tmpRef = "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=" + taskFullyQualifiedName;
		   String taskDescKey = rmLtGt(oTDs[x].getDescriptionKey());
		   String taskDescription = null;
   
		   try {
			 // The name is looked up first: if it is missing both name and description become "?",
			 // but a found name with a missing description keeps the name.
			 taskName = rb.getString(tmpNK);
			 taskDescription = rb.getString(taskDescKey);
		   } catch (MissingResourceException e) {
	   		 if(LogService.isLogging)
	   	 	 	LogService.exception(this, "getsubMenu(TaskDescription[], Application,StringBuffer, int)", e, "BWAUG5003E");	   		 
			 if (taskName == null) {
				taskName = "?";
			 }
			 taskDescription = "?";
		   }
											
		   tmpAry.append("ref[");
		   tmpAry.append(iMem);
		   tmpAry.append("] = '");
		   tmpAry.append(tmpRef);
		   tmpAry.append("';\n");   		
		   
		   tmpAry.append("nam[");
		   tmpAry.append(iMem);
		   tmpAry.append("] = '");
		   tmpAry.append(escapeForJavaScript(taskName));
		   tmpAry.append("';\n");   		
   
		   tmpAry.append("mo[");
		   tmpAry.append(iMem);
		   tmpAry.append("] = '");
		   tmpAry.append(escapeForJavaScript(taskDescription));
		   tmpAry.append("';\n");   		
   
		   tmpAry.append("par[");
		   tmpAry.append(iMem);
		   tmpAry.append("] = ");
		   tmpAry.append(iw);
		   tmpAry.append(";\n");   		
   
		   //increment counter/position indicator
		   iMem += 1;
		 }
	   }
	   return iMem;
   }
			
			
	public void setLocale(Locale locToSetTo)
	{
		locale = locToSetTo;
	}
	
	public Locale getLocale()
	{
		return locale;
	}
}
