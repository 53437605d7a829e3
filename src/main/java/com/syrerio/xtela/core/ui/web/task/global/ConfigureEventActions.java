package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.EventActionBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * ConfigureEventActions task is used to manage the event actions
 * defined for each event type.
 */
public class ConfigureEventActions extends UITask {

    protected static String[] inputProperties = {"application", "eventTypeID", "actionUUID", "priority", "filterMode", "sortorder", "sortcolumn", "selectedEventIDs", "deleteEAs", "persist"};
    protected static String[] outputProperties = new String[0];

	private EventActionBean theBean = new EventActionBean();
	/**
	 * Shared by all instances; used only to look up event type IDs.
	 */
	private static EventMessageResource eventResource = new EventMessageResource();

    public UITaskInfo getUITaskInfo() {
            return new UITaskInfo(inputProperties,outputProperties);
    }
    
	public void execute() {
	    
	    theBean.setLocale(context.getLocale());
	    theBean.setCallingTaskName("ConfigureEventActions");

		// get inputs passed in from the previous page
		String application = parameters.getInputProperty("application");
		String eventTypeID = parameters.getInputProperty("eventTypeID");
		String actionUUID = parameters.getInputProperty("actionUUID");
		String priorityValue = parameters.getInputProperty("priority");
		String filterFlag = parameters.getInputProperty("filterMode");
		String persistFlag = parameters.getInputProperty("persist");
		
		
		// Check what the 'filter' value is
		// If null then the filter is unchanged so do not alter its value
		if ( (filterFlag != null) && (! filterFlag.equals("")) ) {
			try {
				// Boolean.valueOf does not throw: any value other than "true", in any case, turns
				// the filter off.
				boolean filter = (Boolean.valueOf(filterFlag)).booleanValue();
				theBean.setFilterMode(filter);
			} catch (Exception e) {
				if (LogService.isLogging) {
					LogService.exceptionBenign(this, "execute()", e);
				}
			}
		}


		// Check to see if we have an application selected to filter the events by
		if (application != null) {
			theBean.setSelectedApp(application);
		}

		// Check to see if we need to 'delete Event Actions'
		String deleteEAsFlag = parameters.getInputProperty("deleteEAs");
		// Deletion runs before the new event action is added and before the bean syncs, so the
		// table shown reflects both changes.
		if (deleteEAsFlag != null && deleteEAsFlag.equals("true") ) {
			deleteEAs();
		}      
		
		// Set only when the ID resolves in the event message resource. An unknown ID leaves the
		// selected type unchanged and adds BWAUG9024I.
		boolean eventType = false;
		// If the user wants to change the current eventtype then set it
		if (eventTypeID != null && !eventTypeID.equals("")) {
				try {
					eventResource.getString(eventTypeID);
					theBean.setSelectedEventType(eventTypeID);
					eventType = true;
				} catch (MissingResourceException e) {
					theBean.setErrorMessageCodes("BWAUG9024I");
				}
		}
		
				
		// Rebuild the links for the column headings
		theBean.setColumnLinks();
		
		// Set only when actionUUID parses as an int and the bean accepts it. Any failure leaves
		// this false, so a persist request in the same request is refused.
		boolean actionSet = false;
		int action = 0;
		if (actionUUID != null && !actionUUID.equals("")) {
			try {
				action = Integer.parseInt(actionUUID);
				theBean.setSelectedAction(action);
				actionSet = true;
			} catch (NumberFormatException e) {
				if (LogService.isLogging) {
					LogService.exception(this, "execute()", e, "BWAUG5000E");
				}
			} catch (XtelaDBException e) {    
	            theBean.setErrorMessageCodes("BWAUG0001E");

				if (LogService.isLogging) {
					LogService.exceptionMessage(this, "execute()", e, "BWAUG0001E");
	            }
			} catch (Exception e) {        	            
				theBean.setErrorMessageCodes("BWAUG0000E");
	            
	            if (LogService.isLogging) {
					LogService.exceptionMessage(this, "execute()", e, "BWAUG0000E");
	            }
			}
		}
				
		// check if the user wants to add the newly defined Event Action
		// report an error if any input is missing
		if (persistFlag != null && persistFlag.equalsIgnoreCase("true")) {
		    // All three inputs must arrive in this same request; a missing one gives BWAUG9022I
		    // and nothing is stored.
		    if (eventType == true && actionSet == true && priorityValue != null && priorityValue.equals("") == false) {
					int priority;
	
				try {
					priority = Integer.parseInt(priorityValue);
					Event thisEvent = new Event(eventTypeID);
					// A pair that is already defined is not stored twice; it is reported with
					// BWAUG9023I.
					if (! thisEvent.isEventActionDefined(action,priority)){
		                EventAction eventAction = new EventAction(eventTypeID, priority, action);
	                    eventAction.persist();
					} else {
						theBean.setErrorMessageCodes("BWAUG9023I");
					}
				} catch (NumberFormatException e) {
	                if (LogService.isLogging) {
	                    LogService.exception(this, "execute()", e, "BWAUG5000E");
	                }
				} catch (DBPersistException e) {
	                theBean.setErrorMessageCodes("BWAUG0005E");

	                if (LogService.isLogging) {
	                    LogService.exceptionMessage(this, "execute()", e, "BWAUG0005E");
	                }
				} catch (Exception e) {
	                theBean.setErrorMessageCodes("BWAUG0000E");

	                if (LogService.isLogging) {
	                    LogService.exceptionMessage(this, "execute()", e, "BWAUG0000E");
	                }
			    }
		    } else {
				// error
				theBean.setErrorMessageCodes("BWAUG9022I");
		    }
		}

		// now sync the bean
		theBean.sync();
		
		// Get the sortorder value (null = no sort)
		String sortorder = parameters.getInputProperty("sortorder");
		// Get the sortcolumn (which column was last sorted)
		String sortcolumn = parameters.getInputProperty("sortcolumn");

		if (sortorder != null && sortcolumn != null && !sortorder.equals("") && !sortcolumn.equals("")) {
			// Do the sort
			int sorder = Integer.parseInt(sortorder);
			int scolumn = Integer.parseInt(sortcolumn);
	
			theBean.sort(sorder, scolumn);

			// Set the sortorder to flip-flop
			if (sorder == GenericTableBean.DESCENDING) {
				theBean.setSortOrder(scolumn, GenericTableBean.ASCENDING);
			} else {
				theBean.setSortOrder(scolumn, GenericTableBean.DESCENDING);
			}
		}

		view = "CONFIGACTIONEVENTTABLEVIEW";
        viewbean = theBean;

	}

    /**	
    * Each Event can have multiple event actions associated with that particular
    * event. The parameters passed into this method will be the eventIDs of the EA's
    * and the eventActionIDs of the EA's that need to be deleted
    *
    * Each selected record parameterString needs to be split on the spaces into the correct
    * eventIDs priorities and eventactionIDs
    */
    private void deleteEAs() {
		// Need to hold the place number, eventid value and resourceid values for the 
		// Event Actions that need to be deleted

		// Get the selected EA's that need to be deleted
		String[] deleteEAs = parameters.getInputPropertyValues("selectedEventIDs");

		if (deleteEAs != null && deleteEAs.equals("") != true) {    

			// An appropriate value of the selectedEA is an Event EventID EventActionID
			// so have different arrays for holding the selected values	
			int[] numbers = new int[deleteEAs.length];
			String[] eventID = new String[deleteEAs.length];
			int[] eventActionID = new int[deleteEAs.length];

			// Now split each selected value
			int counter = 0;
			boolean occuredErrors = false;
			try {
				// One bad value stops parsing, and the check below then skips every delete, so a
				// partly valid selection deletes nothing.
				for (int i=0; i<deleteEAs.length; i++) {
				    StringTokenizer st = new StringTokenizer(deleteEAs[i], " ");
				    eventID[i] = st.nextToken();
				    numbers[i] = Integer.parseInt(st.nextToken());	
				    eventActionID[i] = Integer.parseInt(st.nextToken());	
				    counter++;		
				}
			} catch (NoSuchElementException e) {
				if (LogService.isLogging) {
		            LogService.exception(this, "execute()", e, "BWAUG5008E");
		        }
		        occuredErrors = true;
			} catch (NumberFormatException e) {
				if (LogService.isLogging) {
		            LogService.exception(this, "execute()", e, "BWAUG5000E");
		        }
		        occuredErrors = true;
			}
	
			// Now we have the arrays
			if (occuredErrors == false && counter == deleteEAs.length) {
				// Work through looping for all the selected Event Actions
				for (int i=0; i<eventID.length; i++) {
					try {
						Event evt = new Event(eventID[i]);
						evt.sync();
					    evt.deleteEventAction(numbers[i], eventActionID[i]);		
					} catch (DBDeleteException e) {
                        theBean.setErrorMessageCodes("BWAUG0004E");
    
                        if (LogService.isLogging) {
                            LogService.exceptionMessage(this, "deleteEAs()", e, "BWAUG0004E");
                        }					
					} catch (DBSyncException e) {
                        theBean.setErrorMessageCodes("BWAUG0002E");
    
                        if (LogService.isLogging) {
                            LogService.exceptionMessage(this, "deleteEAs()", e, "BWAUG0002E");
                        }				
					} catch (DBNoSuchElementException e) {
                        if (LogService.isLogging) {
                            LogService.exception(this, "deleteEAs()", e, "BWAUG0003E");
                        }					
					} catch (Exception e) {
                        theBean.setErrorMessageCodes("BWAUG0000E");    
                        if (LogService.isLogging) {
                            LogService.exceptionMessage(this, "deleteEAs()", e, "BWAUG0000E");
                        }
					}
				}
			} else {
				// Reported when any selected value failed to parse.
				theBean.setErrorMessageCodes("BWAUG1005E");
			}
		}
	}
}
