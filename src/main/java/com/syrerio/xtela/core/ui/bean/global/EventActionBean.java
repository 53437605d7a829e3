package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionFactory;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.resources.UIEventNameResource;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * EventActionBean
 *
 */
public class EventActionBean extends DisplayEventActionTableBean {  
    // UI Names (for UIEntities) Resources
  protected static UIEventNameResource actionNames = new UIEventNameResource();

  // the constants for the attributes for operations regarding the getting of values by key
  public static final String EVENTACTION_ACTIONUUID = "actionUUID";
  
  // Get values from UI
  public static final String EVENTACTION_PRIORITY = "priority";

  // Some static UUIDS for defaults in the UIEntity tables
  public static final String LOGACTION_UUID = "101";
    
  /**
   * The selected action. Set from the UI.
   */
  private Action selectedAction = new Action();
    
    public EventActionBean(){
        
    }

  
  /**
   * used by the UI
   * Sets the selected action and retrieves it from the database.
   * @param actionID the ID of the selected action. Read from UI.
   */
  public void setSelectedAction(int actionID) throws DBSyncException, DBNoSuchElementException{
     // The field is replaced only if createAction returns. If it throws, the previous selection
     // stays.
     selectedAction = ActionFactory.createAction(actionID);
  }// end setSelectedAction(int)

  /**
   * used by the UI
   * writes a list of Action objects that are not LogActions.
   * @returns a List of Actions that are not LogActions.
   */
  public List getActions(){
      // Never returns null: on a DB exception, the actions gathered before the failure (possibly
      // none) are returned.
      Vector actions = new Vector();
      
      try {
          Enumeration enumActions = Action.getAllActions();
          while(enumActions.hasMoreElements()){
              Action action = (Action)enumActions.nextElement();
              // LOG actions are left out of the list offered to the UI.
              if (!(action.getAction_type().equals(Action.LOG))) {
                  actions.add(action);
              }
          }
      } catch( DBSyncException sync ){
          if(LogService.isLogging)LogService.exceptionMessage(this,"getActionHashtable()",sync, "BWAUG0002E");
      } catch( DBNoSuchElementException ne ){
          if(LogService.isLogging)LogService.exceptionBenign(this,"getActionHashtable()",ne);
      }
      return actions;
  }// end getActions()

    
  /**
   * used by the UI
   * returns the UUID of the selectedAction.<p>
   * used to make sure one of the radio buttons is selected.
   */
   public String getActionSelectionUUID(){
       // The UI compares this with each radio button's ID to mark the selected action.
       return String.valueOf(selectedAction.getAction_ID());
   }// end getActionSelectionUUID

   /**
    * Gets the default priority
    */
   public String getDefaultPriority(){
       // Returned as a string so it can be placed directly into the form field.
       return "30";
   }// end getDefaultPriority

}// end EventActionBean
