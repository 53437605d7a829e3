package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.constants.ISessionConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

/**
 * This class is responsible for logging off the current user
 * and taking them back to the logon page
 */

public class Logoff extends UITask implements ISessionConstants
{
  
  // Initialize the input and output properties for the UITaskInfo object...
  private static String[] inputProperties = {};
  
  // Initialize the output properties for the UITaskInfo object...
  private static String[] outputProperties = {};
//-------------------------------------------------------------		
	public Logoff()
	{ 
		super();
	}
//-------------------------------------------------------------			
	public UITaskInfo getUITaskInfo()
	{
		return(new UITaskInfo(inputProperties,outputProperties));
	}
//-------------------------------------------------------------			
	public void execute()
	{
		//initialize
		Integer completionValue = UIParameters.FAILED;
    // unauthenticate this user
    // remove the authorization attribute from the session 
    context.removeAttribute("username");
	
    // remove the user state from the session 
    context.removeAttribute("userstate");
    //set completion
    completionValue = UIParameters.SUCCESS;
    parameters.setCompletionValue(completionValue);
    //screen flow
    view = "LOGONVIEW";
    //screen data
    viewbean = null;
	}
	
}
