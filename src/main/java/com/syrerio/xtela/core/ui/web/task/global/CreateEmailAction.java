package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionSMTPAddress;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.global.EmailActionBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;

public class CreateEmailAction extends UITask
{
  private EmailActionBean bean = new EmailActionBean();
  private Integer completionValue = UIParameters.FAILED; 
  private static String[] inputProperties = { "task", "persist", "actionUUID", "description",
                                              "name", "actionAddresses", "actionLocales" };
  private static String[] outputProperties = { "actionUUID" };


  public UITaskInfo getUITaskInfo() { return new UITaskInfo(inputProperties, outputProperties); }


  public void execute()
  {
    bean = new EmailActionBean();
    completionValue = UIParameters.FAILED;
    String persist = parameters.getInputProperty("persist");
    String actionUUID = parameters.getInputProperty("actionUUID");
    bean.setCallingTaskName(parameters.getInputProperty("task"));
     
    // either persist the action or display the action if necessary
    if((persist != null) && persist.equalsIgnoreCase("true")) {
      persist();
    } 
    else if((actionUUID != null) && (!actionUUID.equals(""))) {
      try {
        bean.setSelectedAction(actionUUID);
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

    parameters.setCompletionValue(completionValue);
    view = "CREATEEMAILACTIONVIEW";
    viewbean = bean;
  }


  /**
  * Persist the action
  * <p>If the action does not already exist a new one will be created. The 
  * addresses and locales will be stored as ActionSMTPAddress entries.  Finally, sync
  * will be called so that the data is sent to the database immediately.</p>
  * <pre>
  *
  * action = new Action()
  * set parameters
  * loop over all existing actions
  *   if action name exists
  *     if type is mail
  *       reset action
  *     else
  *       set error bean
  *       completionValue = FAILED
  *       return
  * persist and sync new Action
  * delete old addresses, persist and sync new ActionSMTPAddress entries
  * set action uuid outputproperty
  * 
  * </pre>
  */
  private void persist()
  {
    String name = null;

    name = parameters.getInputProperty("name");

    // bail if no name was set;
    if((name == null) || (name.equals(""))) {
      bean.setErrorMessageCodes("BWAUG9001I");
      completionValue = UIParameters.FAILED;
      return;
    }

    String addresses[] = parameters.getInputPropertyValues("actionAddresses");
    
    if(addresses == null) {
      bean.setErrorMessageCodes("BWAUG9014I");
      completionValue = UIParameters.FAILED;
      return;
    }    

    String locales[] = parameters.getInputPropertyValues("actionLocales");
    
    if(locales == null) {
      bean.setErrorMessageCodes("BWAUG9037I");
      completionValue = UIParameters.FAILED;
      return;
    }
   
    try {
      Action action = new Action();
      action.setAction_name(name);
      Enumeration enumeration = Action.getAllActions();
      while(enumeration.hasMoreElements()) {
        // reuse an existing action of the same name only if it is a mail action
        Action tmpAction =  (Action) enumeration.nextElement();
        if(tmpAction.getAction_name().equals(name)) {
          if(tmpAction.getAction_type().equals(Action.MAIL)) {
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

      String description = parameters.getInputProperty("description");
      if(description != null) {
        action.setAction_description(description);
      }

      action.setAction_type(Action.MAIL);
      action.persist();
      action.sync();


      ActionSMTPAddress.deleteAllForID(action.getAction_ID());

      for(int i = addresses.length - 1; i >=0 ; i--) {
        ActionSMTPAddress address = new ActionSMTPAddress();
        address.setEmail_address(addresses[i]);
        address.setLocale(locales[i]);
        address.setAction_ID(action.getAction_ID());
        address.persist();
        address.sync();
      }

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
