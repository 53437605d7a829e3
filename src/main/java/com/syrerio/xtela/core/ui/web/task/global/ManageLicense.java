/*
 * Checks a submitted license key with LicenseService. An accepted key ends the session by running
 * a Logoff task, and this task takes over that task's view and bean. An empty, missing or rejected
 * key shows VERSIONLICENSEVIEW again. The completion value stays FAILED unless the key is
 * accepted.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.io.IOException;

/**
 * Accepts a submitted license key and, if it is accepted, logs off
 * the current user.
 */

public class ManageLicense extends UITask 
{
	public final static String LICENSE_KEY = "LICENSE_KEY";
	private String str = null;
	Integer completionValue =null;
	private static String[] inputProperties = {LICENSE_KEY};
  
	private static String[] outputProperties = {};
    
	public UITaskInfo getUITaskInfo() {
		return(new UITaskInfo(inputProperties, outputProperties));
	}

public void execute() {
		try {
			completionValue = UIParameters.FAILED;
			str = parameters.getString(LICENSE_KEY);
			LicenseService licenseService = new LicenseService();
			// A null or empty key never reaches LicenseService.
			if ((str != null && !str.equals(""))) {
			if(licenseService.acceptLicenseKey(str)) { // is-valid processing goes here
				completionValue = UIParameters.SUCCESS;
				
				try {
						// Logoff gets this task's context, so it clears "username" and "userstate"
						// from the same session; empty parameters are enough because it reads no
						// inputs.
						UITask task = new Logoff();
						task.setParameters( new UIParameters() );
						task.setContext(context);
						task.execute();
						view = task.getView();
						setViewBean(task.getViewBean());
				} catch (Exception ex) {
						if (LogService.isLogging) LogService.exception(this, "execute()", ex, "BWAUG0000E");
						// The completion value stays SUCCESS here even though the license view is
						// shown again.
						view = "VERSIONLICENSEVIEW";
				}
				
			} else {
				// show the license view again
				view = "VERSIONLICENSEVIEW";

			}
			}
			else {
				// show the license view again
				view = "VERSIONLICENSEVIEW";

			}
			parameters.setCompletionValue(completionValue);
		} catch (IOException ex) {
			if (LogService.isLogging)
				LogService.exception(this, "execute()", ex, "BWAUG5007E");
		}
	}
}
