package com.syrerio.xtela.core.ui.bean;

import com.syrerio.xtela.core.ui.web.task.IErrorData;

import java.util.List;
import java.util.Vector;

/**
 * This class is a parent (superclass) of UI beans.
 * It defines constants and other communal data used by child classes.
 */
public class GenericUIBean implements IErrorData
{
  // used to synchronize bean behavior between web pages
  public static final String SESSIONKEY = "theBean";
  public static final String PERSIST = "persist";
  public static final String TASK = "task";
  public static final String CLEAR = "clearBean";
  
  // servlet that used to handle all UITasks 
  public static final String TASKSERVICE = 
    "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService";

  public static final long OM_IGNORED = -1L;        // value obtained by OM bean...
  
  private List errorMessageCodes = null; // used to hold the failure codes for errors
  private String callingTaskName = "";

  /**
   * sets the error keys into the bean
   * @param errorKeys java.util.List of error keys
   */
  public void setErrorKeys(List errorKeys)
  {
    // Appends to the existing list when one is already set, rather than replacing it.
    setErrorMessageCodes(errorKeys);
  }
  
  /**
   * gets the error keys from the bean
   * @return java.util.List of error keys
   */
  public List getErrorKeys()
  {
    return getErrorMessageCodes();
  }  
  
  /**
   * adds a error key to the list of error keys in the bean
   * @param errorKey java.lang.String representing the error key to add
   */
  public void addErrorKey(String errorKey)
  {
	  if (errorMessageCodes == null)
	  {
		  // The list is created lazily on the first added key.
		  errorMessageCodes = new Vector();
	  }
	  errorMessageCodes.add(errorKey);
  }
  
  /**
   * adds the list of error keys to the error keys already set in the bean   
   * @param errorKeys java.util.List of error keys to add to bean
   */
  public void addErrorKeys(List errorKeys)
  {
	  if (errorMessageCodes == null)
	  {
		  errorMessageCodes = new Vector();
	  }
	  errorMessageCodes.addAll(errorKeys);
  }
  
  /**
   * clears all the error keys stored in the bean
   */
  public void clearErrorKeys()
  {
    clearErrorMessages();
  }  
    
  /**
  * Add list of message errors in the list 
  * @param errorMessageCodes List of Messages
  */  
  public void setErrorMessageCodes(List errorMessageCodes)
  {
		
    if (this.errorMessageCodes == null)
    {
      // The caller's list itself is kept, so later adds and clears change that list too.
      this.errorMessageCodes = errorMessageCodes;
    }  
    else
    {
       this.errorMessageCodes.addAll(errorMessageCodes);
    }

  }
  
  /**
  * Add a  message errorkey to the list of errors in the list
  * @param errorKey String 
  */  
  public void setErrorMessageCodes(String errorKey)
  {
    if ( errorMessageCodes == null )
    {
      Vector vec = new Vector();
      vec.add(errorKey);
      errorMessageCodes = vec;
    }
    else
    {
      errorMessageCodes.add(errorKey);
    }
    
  }
  
  public boolean hasError()
  {
    // A null list and an empty list both mean no error.
    return errorMessageCodes != null && ! errorMessageCodes.isEmpty();
  }
  
  /**
  * Gets the message error list
  * @return List
  */  
  public List getErrorMessageCodes()
  {
    // With errors, the bean's own list is returned and changes to it affect the bean. Without
    // errors, a new empty Vector detached from the bean is returned.
    if ( hasError() )
    {
      return errorMessageCodes;
    }
    else
    {
      // handle with an empty list.
      return new Vector();
    }
    
  }
  
  public void clearErrorMessages()
  {
    if ( errorMessageCodes != null ) 
    {
      // The list object is kept and emptied, including one passed in by a caller.
      errorMessageCodes.clear();
    }
    
  }

 /**
  * sets the task name which is calling this UITask
  * 
  * @param taskName name of task which called this one
  */
  public void setCallingTaskName(String taskName){
  	this.callingTaskName = taskName;
  }

 /**
  * gets the task name which called this UITask
  * 
  * @return String arg name of task which called this one
  */
  public String getCallingTaskName(){
  	return callingTaskName;
  }

	// truncates the string form of the given time to at most three decimals
	public static String formatFloatTime(float time){
		String returnVal = Float.toString(time);
		int index = returnVal.indexOf(".");
		int len = returnVal.length();
		if (index!=-1){
			// Truncates without rounding. Example: "1.23456" becomes "1.234", while "1.5" is
			// returned unchanged.
			if ((len-index)<=4){
				return returnVal;
			}
			return returnVal.substring(0,index+4);
		}
		return returnVal;
	}
	// converts milliseconds to a seconds string for display
	public static String timeToUIString(long time){
		// -1 marks a failed measurement and is shown as blank.
		if (time == -1)
		{
			return "";	// there was an error getting the response time
		}
		// Milliseconds to seconds, e.g. 12345 gives "12.345".
		float time_float = ((float)time)/1000;
		return formatFloatTime(time_float);
	}


}
