/*
 * Handles a password change request. When the update flag is "true", it checks the caller's old
 * password through an Authorization for "setPassword", requires the new password to match its
 * confirmation, and stores it through AuthService. The outcome is written to the parameters as a
 * completion value. That value picks between a success view and the form view, and a UserBean
 * carries the calling task name and any error code back to the page. Without the update flag,
 * execute only redisplays the form and reports failure.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.security.AuthService;
import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.ui.bean.global.UserBean;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

/**
 * Change Password Task
 */
public class ChangePassword extends UITask {

    private UserBean bean = new UserBean();
    String update = null;
    Integer completionValue = null;
    /**
     * Request parameter names this task reads; getUITaskInfo reports them with an empty output
     * list.
     */
    private static String[] inputProperties =  {"task", "update", "password", "oldPassword", "confirmPassword"};
    private static String[] outputProperties = new String[0];
    
    public UITaskInfo getUITaskInfo() {
            return new UITaskInfo(inputProperties,outputProperties);
    }
		
    public void execute() {
        // A fresh bean for each call, so error codes set by an earlier request are not shown
        // again.
        bean = new UserBean();
                
        // Set completion value to failed so we know what happens in every case below
        completionValue = UIParameters.FAILED;
        update = parameters.getInputProperty("update");
        bean.setCallingTaskName(parameters.getInputProperty("task"));
        // The comparison ignores case, so "TRUE" also triggers the change; any other value, or
        // none, skips straight to showing the form.
        if (update != null && update.equalsIgnoreCase("true")) {
            String newPassword = parameters.getInputProperty("password");
            String oldPassword = parameters.getInputProperty("oldPassword"); 
            String confirmPassword = parameters.getInputProperty("confirmPassword"); 
            try {
                    // The old password is checked while building the Authorization for the
                    // logged-in user. The context must be an HTTPUIContext or the cast throws,
                    // which the catch below turns into an error code.
                    if (new Authorization(context.getUsername() , oldPassword, ((HTTPUIContext) context).getRequest()).isAuth("Auth", "setPassword")) {
                        // A null new password throws here and ends in the generic error code set
                        // in the catch.
                        if (newPassword.equals(confirmPassword)) {
                            new AuthService(context.getUsername()).setPassword(context.getUsername(), newPassword);
                            completionValue = UIParameters.SUCCESS;
                        } else {
                            bean.setErrorMessageCodes("BWAUG9031I");
                        }
                    } else {
                        bean.setErrorMessageCodes("BWAUG9032I");
                    }
            } catch (Exception e) {
                bean.setErrorMessageCodes("BWAUG9033I");
            }
        }

        parameters.setCompletionValue(completionValue);
        
        // completionValue cannot be null here because it was set to FAILED before any branch.
        if (update != null && update.equalsIgnoreCase("true") && completionValue.equals(UIParameters.SUCCESS)) {
            view = "CHANGEPASSWORDSUCCESSVIEW";
        } else {
            view = "CHANGEPASSWORDVIEW";
        }

	viewbean = bean;
    }
}
