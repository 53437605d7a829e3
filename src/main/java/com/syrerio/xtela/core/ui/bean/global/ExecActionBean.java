package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionExecData;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Exec Action Bean
 */
public class ExecActionBean extends GenericUIBean implements PersistedObjectList {

    /**
     * Hashtable of all exec actions. They're hashed by their IDs and stores the
     * name of the exec actions.
     */
    private Hashtable allExecActions = new Hashtable();
    
    /**
     * Action object of this bean
     */
    private Action selectedAction = new Action();

    /**
     * Vector of the ActionExecData objects for this action.
     */
    private Vector execList = new Vector();
    
    // get method attributes
    public static final String ACTION_NAME        = "name";
    public static final String ACTION_DESCRIPTION = "description";
    public static final String ACTION_UUID        = "actionUUID";
    public static final String ACTION_EXEC_SCRIPTS = "actionScripts";
    public static final String ACTION_EXEC_COMMAND = "actionCommand";
    
    public static final String ACTION_EXEC_ERROR = "actionError";
    public static final String ACTION_EXEC_OUTPUT = "actionOutput";
    /**
     * set the selected action -- called by the UI
     * fill the execList with the ActionExecData objects of the action
     */
    public void setSelectedAction(String actionID) throws DBNoSuchElementException,DBSyncException{

        if (actionID != null) {

            // actionID must be a decimal integer; otherwise Integer.parseInt throws
            // NumberFormatException. A null ID does nothing, with no message.
            selectedAction = new Action(Integer.parseInt(actionID));
            selectedAction.sync();
            if ( selectedAction.getAction_type().equals(Action.EXEC) == true ) {
                
                //Get all the ActionExecData objects
                Enumeration eExecData = ActionExecData.getAllActionExecDataForID(selectedAction.getAction_ID());
                
                // copy them into the vector for later use in the UI
                while (eExecData.hasMoreElements()) {
                    // Entries are appended to execList, which is not cleared here. The getters
                    // below read only index 0, so the first entry loaded into this bean is the one
                    // shown.
                    execList.addElement(eExecData.nextElement());
                }
                
            } else {
                
                // A non-EXEC action sets the message code and loads no exec data.
                setErrorMessageCodes("BWAUG9016I");
                
            }
        }
    }

    /**
     * Method that creates a hashtable with all of the EXEC type
     * actions in the system.
     * Used by the UI.
     * @return Hashtable of <UUID,actionName>
     */
    public Hashtable getHashtable(){

        try {

            // Cleared on every call so the table mirrors the current DB. On a DB exception the
            // partly filled table is returned.
            allExecActions.clear();
            Enumeration enumActions = Action.getAllActions();
            //Parse the Enumeration and get the Actions ID and names
            while (enumActions.hasMoreElements() ) {
                
                Action action = (Action) enumActions.nextElement();
                //Get only EXEC actions
                if (action.getAction_type().equals(Action.EXEC) ) {
                    // Keys are the action ID as a decimal string, the same form
                    // getListSelectionUUID returns.
                    allExecActions.put( Integer.toString(action.getAction_ID()), action.getAction_name() );
                }
            }
        } catch( DBSyncException sync ){
            if(LogService.isLogging)LogService.exceptionMessage(this,"getHashtable()",sync, "BWAUG0002E");
        } catch( DBNoSuchElementException ne ){
            if(LogService.isLogging)LogService.exceptionBenign(this,"getHashtable()",ne);
        } 

        return allExecActions;

    }

    /**
     * the UUID for the selectedAction
     */
    public String getListSelectionUUID(){
        return Integer.toString(selectedAction.getAction_ID());
    }

    /**
     * gets name
     */
    public String getName() {
        return selectedAction.getAction_name();
    }

    /**
     * sets name
     */
    public void setName(String name) {
        selectedAction.setAction_name(name);
    }

    /**
     * gets description
     */
    public String getDescription() {
        return selectedAction.getAction_description();
    }

    /**
     * sets description
     */
    public void setDescription(String description) {
        selectedAction.setAction_description(description);
    }

    /********* PASSTHRU FIELDS TO THE ACTIONEXECDATA OBJECT *****************************/
    
    /**
     * gets path of the exec command
     */
    public String getExecCommandPath(){
        
        // With no exec data loaded, all three path getters return "", so the form shows empty
        // fields.
        if ( 0 < execList.size() ) {
            
            ActionExecData actionExecData = (ActionExecData) execList.elementAt(0);
            return actionExecData.getCommand_path();
        } else {
            return "";
        }
    }
    
    /**
     * gets path of the exec error log path 
     */
    public String getExecErrorLogPath(){
        
        if ( 0 < execList.size() ) {
            ActionExecData actionExecData = (ActionExecData) execList.elementAt(0);
            return actionExecData.getError_log_path();
        } else {
            return "";
        }
        
    }
    
    /**
     * gets path of the exec output log path.
     */
    public String getExecOutputLogPath(){
        
        if ( 0 < execList.size() ) {
            ActionExecData actionExecData = (ActionExecData) execList.elementAt(0);
            return actionExecData.getOutput_log_path();
        }   else {
            return "";
        }
        
    }
}
