/*
 * Creates or updates an executable action and its command data, or loads an existing action for
 * display. execute() chooses the path: if the "persist" input is "true" (in any case) it calls
 * persist(); otherwise, if "actionUUID" is non-empty, it loads that action into the bean.
 * persist() checks the inputs, reuses or creates an action by name, then replaces its exec-data
 * rows with a single new row. Both paths share the bean and completionValue fields, and execute()
 * then reports the completion value and hands the bean to the view.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionExecData;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.global.ExecActionBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;

public class CreateExecAction extends UITask
{
  /**
   * Replaced at the start of each execute() and passed to the view as viewbean, so any error codes
   * set during the call reach the page.
   */
  private ExecActionBean bean = new ExecActionBean();
  /**
   * Stays FAILED unless the display path sets UNDEFINED or persist() runs to the end and sets
   * SUCCESS.
   */
  private Integer completionValue = UIParameters.FAILED;
  private static String[] inputProperties = {"task", "persist", "actionUUID", "description", "name",
                                             "actionScripts", "actionCommand", "actionError", "actionOutput" }; 
  private static String[] outputProperties = {"actionUUID"};

  public UITaskInfo getUITaskInfo() { return new UITaskInfo(inputProperties, outputProperties); }


  public void execute()
  {
    // Reset here so that a bean or result left by an earlier call on the same instance does not
    // carry over.
    bean = new ExecActionBean();
    completionValue = UIParameters.FAILED;

    String persist = parameters.getInputProperty("persist");
    String actionUUID = parameters.getInputProperty("actionUUID");
    bean.setCallingTaskName(parameters.getInputProperty("task"));

    // Persist takes precedence: a request that carries both persist=true and an actionUUID saves
    // the action and does not just display it.
    if((persist != null) && persist.equalsIgnoreCase("true")) {
      persist();
    } 
    else if((actionUUID != null) && (!actionUUID.equals(""))) {
      try {
        bean.setSelectedAction(actionUUID);
        // UNDEFINED marks a display-only request, as distinct from a save that succeeded or
        // failed.
        completionValue = UIParameters.UNDEFINED;
      }
      catch(XtelaDBException ex) {
        bean.setErrorMessageCodes("BWAUG0001E");
        if(LogService.isLogging)
          LogService.exceptionMessage(this,"execute()", ex, "BWAUG0001E");
      } 
      catch (Exception ex){
        bean.setErrorMessageCodes("BWAUG0000E");
        if(LogService.isLogging)
          LogService.exceptionMessage(this,"execute()", ex, "BWAUG0000E");
      }
    }

    // Reached on every path, including a validation return inside persist(), so the caller always
    // receives a completion value.
    parameters.setCompletionValue(completionValue);
    view = "CREATEEXECACTIONVIEW";
    viewbean = bean;
  }

  
  /**
   * Checks name, command, error and output in that order; the first one that is missing or empty
   * sets its own message code and returns, so only one problem is reported per request.
   */
  private void persist()
  {
    String name = null, 
           command = null, 
           error = null, 
           output = null;

    name = parameters.getInputProperty("name");
    command = parameters.getInputProperty("actionCommand"); 
    error = parameters.getInputProperty("actionError"); 
    output = parameters.getInputProperty("actionOutput"); 

    // bail if no name was set;
    if((name == null) || (name.equals(""))) {
      bean.setErrorMessageCodes("BWAUG9001I");
      completionValue = UIParameters.FAILED;
      return;
    }

    // bail if no command was set;
    if((command == null) || (command.equals(""))) {
      bean.setErrorMessageCodes("BWAUG9018I");
      completionValue = UIParameters.FAILED;
      return;
    }

    // bail if no error was set;
    if((error == null) || (error.equals(""))) {
      bean.setErrorMessageCodes("BWAUG9019I");
      completionValue = UIParameters.FAILED;
      return;
    }

    // bail if no output was set;
    if((output == null) || (output.equals(""))) {
      bean.setErrorMessageCodes("BWAUG9020I");
      completionValue = UIParameters.FAILED;
      return;
    }    

   
    try {
      Action action = new Action();
      action.setAction_name(name);
      // The first action whose name matches decides the outcome: an EXEC action is reused, so its
      // ID and rows are updated; any other type stops with BWAUG9015I. If no name matches, the new
      // Action built above is saved.
      Enumeration enumeration = Action.getAllActions();
      while(enumeration.hasMoreElements()) {
        Action tmpAction =  (Action) enumeration.nextElement();
        if(tmpAction.getAction_name().equals(name)) {
          if(tmpAction.getAction_type().equals(Action.EXEC)) {
            action = tmpAction;
            break;
          }
          else {
            bean.setErrorMessageCodes("BWAUG9015I");
            completionValue = UIParameters.FAILED;
            return;
          }
        }
      }

      // A missing description leaves the description of a reused action unchanged instead of
      // clearing it.
      String description = parameters.getInputProperty("description");
      if(description != null) {
        action.setAction_description(description);
      }

      action.setAction_type(Action.EXEC);
      action.persist();
      // Synced before its ID is read to link the exec-data rows below.
      action.sync();

      enumeration = ActionExecData.getAllActionExecDataForID(action.getAction_ID());
      if(enumeration.hasMoreElements()) {
        ActionExecData execData =  new ActionExecData();
 
        // Deletes every row already stored for this action ID, so after the save the action has
        // only the row written next.
        while(enumeration.hasMoreElements()) {
          execData =  (ActionExecData) enumeration.nextElement();
          execData.delete();
        }

        execData =  new ActionExecData();
        // The instance name is always the fixed text "default name"; only the three paths come
        // from the request.
        execData.setInstance_name("default name");
        execData.setCommand_path(command);
        execData.setError_log_path(error);
        execData.setOutput_log_path(output);
        execData.setAction_ID(action.getAction_ID());
        execData.persist();
        execData.sync();
      }  
      else {
        // No earlier rows exist, so the same single row is written without any delete.
        ActionExecData execData =  new ActionExecData();
        execData.setInstance_name("default name");
        execData.setCommand_path(command);
        execData.setError_log_path(error);
        execData.setOutput_log_path(output);
        execData.setAction_ID(action.getAction_ID());
        execData.persist();
        execData.sync();
      }

      // The numeric action ID is returned as a string, whether the action was reused or newly
      // created.
      parameters.setOutputProperty("actionUUID", Integer.toString(action.getAction_ID()));
      completionValue = UIParameters.SUCCESS;
     }
      catch(XtelaDBException ex) {
        bean.setErrorMessageCodes("BWAUG0001E");
        if(LogService.isLogging)
          LogService.exceptionMessage(this,"persist()", ex, "BWAUG0001E");
      } 
      catch (Exception ex){
        bean.setErrorMessageCodes("BWAUG0000E");
        if(LogService.isLogging)
          LogService.exceptionMessage(this,"persist()", ex, "BWAUG0000E");
      }
    }

}
