package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.constants.ISessionConstants;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;

/**
 * This class is responsible for displaying the logon screen for user
 * logon and password entry. Additionally it will verify the user and
 * password for correctness regarding authentication.
 */

public class Logon extends UITask implements ISessionConstants
{
	// Initialize the input and output properties for the UITaskInfo object...
	private static String[] inputProperties = {"username","password"};
  
	// Initialize the output properties for the UITaskInfo object...
	private static String[] outputProperties = {};
	
	public Logon()
	{ 
		super();
	}
	public UITaskInfo getUITaskInfo()
	{
		return(new UITaskInfo(inputProperties,outputProperties));
	}
	public void execute()
	{
		//initialize 
		Integer completionValue = UIParameters.FAILED;
		view = "LOGONVIEW";
    
		//instantiate a view bean that is subclass of GenericUIBean
		GenericUIBean viewBean = new GenericUIBean();
		try
		{
			String username = parameters.getInputProperty("username");
			String password = parameters.getInputProperty("password");
			
			if(username != null && !username.equals(""))
			{
        // Perform the authentication request.
        Authorization ai = null;
        try
        {
          ai = new Authorization(username,password,((HTTPUIContext)context).getRequest());
        }
        catch(ClassCastException cce) 
        {
          if (LogService.isLogging) 
    	    LogService.exception(this, "execute()", cce, "BWAUG5001E");
        }
		
        if(ai != null)
        {
  		    if(ai.isAuth("Auth","createUser"))
        	{
          	  view =	"MAINVIEW";
			      context.setAttribute(true,"username",username);
          	  UserState userState = new UserState(username);
              context.setAttribute("userstate",userState);
              completionValue = UIParameters.SUCCESS;
        	}
	  	  else
	  	    viewBean.setErrorMessageCodes("BWAUG9034I");
        }
        else
          viewBean.setErrorMessageCodes("BWAUG9035I");
			}
			else
				viewBean.setErrorMessageCodes("BWAUG9036I");

		}
		catch(IOException ioe) 
		{
			if (LogService.isLogging) 
				LogService.exception(this, "execute()", ioe, "BWAUG5007E");
		}
		catch(Exception e)
		{
			LogService.exception(this, "execute()", e, "BWAUG0000E");

		}
		parameters.setCompletionValue(completionValue);
		viewbean = viewBean;
	}
}
