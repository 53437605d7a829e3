package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionSMTPAddress;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Email Action Bean
 */
public class EmailActionBean extends GenericUIBean implements PersistedObjectList {

    /**
     * Hashtable of all email actions. They're hashed by their IDs and stores the
     * name of the email actions.
     */
    private Hashtable allEmailActions = new Hashtable();
    
    /**
     * the selected action
     */
    private Action selectedAction = new Action();
    
    /**
     * the list of email addresses
     */
    private String[] addressList = {};
    
    /**
     * the list of locales.
     */
    private String[] localeList = {};
    

    
    // get method attributes
    public static final String ACTION_NAME        = "name";
    public static final String ACTION_DESCRIPTION = "description";
    public static final String ACTION_UUID        = "actionUUID";
    public static final String ACTION_ADDRESSES   = "actionAddresses";
    public static final String ACTION_LOCALES     = "actionLocales";    
    
    /**
     * Set the selected action
     * Query for all ActionSMTPAddress object for the selected action and store the information 
     * in the addressList
     */
    public void setSelectedAction(String actionID) throws DBNoSuchElementException,DBSyncException{
        if (actionID != null) {
            // actionID must be a decimal integer; otherwise Integer.parseInt throws
            // NumberFormatException.
            selectedAction = new Action(Integer.parseInt(actionID));
            // sync runs before the type check, so the type is read from the synced object.
            selectedAction.sync();
            if (selectedAction.getAction_type().equals(Action.MAIL) == true) {
                
                //Get all the ActionSMTPAddress objects
                Enumeration eAddresses = ActionSMTPAddress.getAllActionSMTPAddressesForID(selectedAction.getAction_ID());
                
                //Get the number of elements in the Enumeration
                int numElements=0;
                // An Enumeration cannot be rewound. It is first walked only to count the entries,
                // then fetched again to fill an array of that size.
                while (eAddresses.hasMoreElements()){
                    eAddresses.nextElement();
                    numElements++;
                }
                
                //Get the array of objects
                Object[] addresses = new Object[numElements];
                int pos=0;
                eAddresses = ActionSMTPAddress.getAllActionSMTPAddressesForID(selectedAction.getAction_ID());

                // convert enumeration into an Object[]
                while(eAddresses.hasMoreElements()){
                    addresses[pos++] = eAddresses.nextElement();
                }
                
                /**
                 * Instead of instantiating a bunch of common action address objects, 
                 * we'll just copy the addresses into the addressList string array.
                 */
                addressList = new String[addresses.length];
                localeList = new String[addresses.length];

                for (int i = 0; i < addresses.length; i++){
                    addressList[i] = ((ActionSMTPAddress) addresses[i]).getEmail_address();
                    localeList[i] = ((ActionSMTPAddress) addresses[i]).getLocale();
                }

            }
        } else {
            // A null ID leaves the current selection and lists unchanged and only sets the message
            // code.
            setErrorMessageCodes("BWAUG9016I");
        }
    }
    
    /**
     * gets all actions of the email type from the database.
     * returns a Hashtable of <String ID, String name>.
     */
    public Hashtable getHashtable(){

        try {

            // Cleared on every call so the table mirrors the current DB. On a DB exception the
            // partly filled table is returned.
            allEmailActions.clear();
            Enumeration enumActions = Action.getAllActions();
            //Parse the Enumeration and get the Actions ID and names

            while (enumActions.hasMoreElements()) {
                
                Action action = (Action) enumActions.nextElement();
                //Get only MAIL actions
                if (action.getAction_type().equals(Action.MAIL) ) {
                    // Keys are the action ID as a decimal string, the same form
                    // getListSelectionUUID returns.
                    allEmailActions.put( Integer.toString(action.getAction_ID()), action.getAction_name() );
                }
            }
        } catch( DBSyncException sync ){
            if( LogService.isLogging)LogService.exceptionMessage(this,"getHashtable()",sync, "BWAUG0002E");
            
        } catch( DBNoSuchElementException ne ){
            if( LogService.isLogging)LogService.exceptionBenign(this,"getHashtable()",ne);
        } 
        
        return allEmailActions;

    }// end getHashtable()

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

    /** 
     * get the list of addresses
     * @return the list of addresses
     */
    public String[] getSelectedAddressList() {
        return addressList;
    }

    /**
     * get the list of locales
     * @return the list of locales
     */
    public String[] getSelectedLocaleList(){
        return localeList;
    }
}
