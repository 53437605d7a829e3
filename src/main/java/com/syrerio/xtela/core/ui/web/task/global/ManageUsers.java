package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.security.AuthService;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.UserBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * This class is responsible for furnishing management
 * functions of all users
 */
public class ManageUsers extends UITask 
{
  private UserBean bean = new UserBean();

  // Initialize the input and output properties for the UITaskInfo object...
  private static String[] inputProperties = 
          { "task", 
            "persist", 
            "newUserID", 
            "userID",
            "name",
            "description", 
            "password", 
            "confirmPassword",
            "sortorder",
            "sortcolumn" };

  // Initialize the output properties for the UITaskInfo object...
  private static String[] outputProperties = {};

  public UITaskInfo getUITaskInfo() 
  {
    return(new UITaskInfo(inputProperties, outputProperties));
  }

  public boolean stringContains(String target, char item) 
  {
	// Iterate through the String object...
    StringCharacterIterator iter = new StringCharacterIterator(target);
    for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) 
    {
      if (c == item) 
	  {
	    return true;
      }
	}
    return false;
  } 

  public boolean stringContains(String target, char[] items) 
  {
	// Iterate through the String object...
    for (int i=0; i<items.length; i++) 
	{
      if (stringContains(target, items[i])) 
	  {
		return true;
      }
	}
    return false;
  } 
  
  public void execute() 
  {
	bean = new UserBean();
	
	// Once we load the bean, we'll want to provide the 
	// right locale 
	bean.setLocale(context.getLocale());
    
	  Integer completionValue = UIParameters.FAILED;


    String persist = parameters.getInputProperty("persist");
	bean.setCallingTaskName(parameters.getInputProperty("task"));
    if (persist != null && persist.equalsIgnoreCase("true")) 
	{
      // we are persisting  (performing an add)
      // first check for required fields and valid values
      String newUserID = parameters.getInputProperty("newUserID");
      String description = parameters.getInputProperty("description");
	    String name = parameters.getInputProperty("name");
      String password1 = parameters.getInputProperty("password");
      String password2 = parameters.getInputProperty("confirmPassword");

      // Locate an invalid character
      char[] invalidChar={' ','@','<','>','"'};

      if ((!bean.hasError() &&
	      newUserID == null) || 
          newUserID.equals("") ||
		  User.exists(newUserID) ||
          stringContains(newUserID,invalidChar)) 
	  {
        completionValue = UIParameters.FAILED;
		bean.setErrorMessageCodes("BWAUG9026I");
      } 
	  else if(password1 == null || password1.equals("")) 
	  {
		completionValue = UIParameters.FAILED;
 		bean.setErrorMessageCodes("BWAUG9027I");
      } 
	  else if(password2 == null || password2.equals(""))
      {
		completionValue = UIParameters.FAILED;
	    bean.setErrorMessageCodes("BWAUG9028I");
      } 
	  else if(name == null || name.equals(""))
	  {
		completionValue = UIParameters.FAILED;
		bean.setErrorMessageCodes("BWAUG9029I");
	  }


      if (!bean.hasError()) 
	  {
        if (description == null)
          description = "";

    	  // comparing the values of password fields
        if (password1.equals(password2)) 
        {
       	  // Now attempt to create the user...
          Auth pw = new AuthService("admin");
		  try
          {
        	pw.createUser(newUserID, name, description, password1);
			completionValue = UIParameters.SUCCESS;
		  } 
		  catch (IOException e) 
		  {
            bean.setErrorMessageCodes("BWAUG9030I");
            if (LogService.isLogging) 
			{
			  LogService.message(this, "execute()", "BWAUG9030I"); 
			  LogService.exception(this, "execute()", e, "BWAUG5007E");
			}       
		  }
		  catch (Exception e) 
		  {
			bean.setErrorMessageCodes("BWAUG9030I");
			if (LogService.isLogging) 
			{
				LogService.message(this, "execute()", "BWAUG9030I");
				LogService.exception(this, "execute()", e, "BWAUG0000E");
			}
		  }
      	} 
	  else 
	  {
        bean.setErrorMessageCodes("BWAUG9031I");
   	  	completionValue = UIParameters.FAILED;
        }
	  }
       
      // reset the users
      bean.setUsers();
    } 
	else if (persist != null && persist.equalsIgnoreCase("false")) 
    {
      // we are performing a delete
      try 
	  {
        String[] userID = parameters.getInputPropertyValues("userID");
        Auth pw = new AuthService("admin");
        for (int i=0; i<userID.length; i++) 
		{
		  pw.deletePrincipal(userID[i]);
        }
        completionValue = UIParameters.SUCCESS;
      } 
	  catch(Exception e) 
	  {
        if (LogService.isLogging) LogService.exception(this, "execute()", e, "BWAUG0000E");
      } 
	  finally 
	  {
        bean.setUsers();
      }
    }
	else  //we are sorting users
    {
      // figure out how we're sorting
      String sortorderStr = parameters.getInputProperty("sortorder");
      String sortcolStr = parameters.getInputProperty("sortcolumn");

      if (isValidParameter(sortorderStr) && isValidParameter(sortcolStr)) 
	  {
		int sortorder = Integer.valueOf(sortorderStr).intValue();
        int sortcol = Integer.valueOf(sortcolStr).intValue();
        bean.sort(sortorder, sortcol);
        // Determine if next time, we should sort Ascending or Descending.
        if (sortorder == GenericTableBean.DESCENDING)
          bean.setSortOrder(sortcol, GenericTableBean.ASCENDING);
        else
          bean.setSortOrder(sortcol, GenericTableBean.DESCENDING);
	  }

	  completionValue = UIParameters.SUCCESS;
	} 
	
    // Set the Command Completion Information (Task Object)
    parameters.setCompletionValue(completionValue);
    // Set the view and view bean
    view = "MANAGEUSERSVIEW";
    viewbean = bean;
  }
}
