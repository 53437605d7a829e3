package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.web.util.EventUtilities;
import com.syrerio.xtela.logging.ui.LogService;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Table of event-to-action mappings, filtered by application and optionally by a single event
 * type. Each row has three parallel cells: data holds display text, sortData holds sort keys, and
 * taskData holds raw IDs.
 */
public class DisplayEventActionTableBean extends GenericTableBean {

    /** These are the parameters and their values for this bean */

    /** Filter by application - this is the app that the user has selected -
        a value of "" indicates "Global" - ie, ALL applications */
    public static final String EVENTACTION_APPLICATION = "application";

    /** Filter on individual event type - indicates the currently selected
        eventTypeID */
    public static final String EVENTACTION_EVENTTYPEID = "eventTypeID";

    /** If true, indicates "show all known eventTypes" filtering.  If false,
        indicates "show this eventType" filtering */
    public static final String FILTER_MODE = "filterMode";

    /** This is the list of selected EventAction IDs */
    public static final String SELECTEDIDS = "selectedEventIDs";

    /** Tells the Task doing the Delete that we are deleting the selected
        EventAction filters */
    public static final String DELETEEVENTACTIONS = "deleteEAs";

    /** This is the delimiter between EA IDs (see above) */
    public static final String DELIMITER = " ";

    /** Constant boolean indicating the "show all known eventTypes" mode */
    public static final boolean FILTER_SHOWALL = true;

    /** Constant boolean indicating the "show this eventType mode - ie,
        filtering will be done against the eventType indicated in the
        EVENTACTION_EVENTTYPEID filtering parameter */
    public static final boolean FILTER_ON_EVENTTYPE = false;

    /** These are conversions of the applicationIDs into Strings */
    public static final String APPLICATION_QOS = Integer.toHexString(8);
    /**
     * Application codes are hex strings. For example 4 -> "4", 16 -> "10", 18 -> "12" and 20 ->
     * "14". Event IDs are matched against "0x" plus one of these as a prefix.
     */
    public static final String APPLICATION_STM = Integer.toHexString(4);
    public static final String APPLICATION_SI = Integer.toHexString(16);
    public static final String APPLICATION_CSWA = Integer.toHexString(18);
    public static final String APPLICATION_WCM = Integer.toHexString(20);
    public static final String APPLICATION_MGMTSERVER = Integer.toHexString(2);
    public static final String APPLICATION_ALL = "";

    /** These are the column indexes and names */
    public static final int EA_EVENTTYPE_COL = 0;
    public static final int EA_PRIORITY_COL = 1;
    public static final int EA_ACTION_COL = 2;

    /** Holds the selected application */
    private String app = "";

    /** Holds the current eventTypeID to filter on.  This is used when
        filtering on an individual eventType */
    private String selectedEventType = "";

    /** Default mask - FFFF */
    private int DEFAULT_APPFILTER = 0xFFFF;

    /** This is the application selection.  Defaults to all apps */
    private int applicationFilter = DEFAULT_APPFILTER;

    /** These two are the filtering modes - either ALL, or FILTER_ON_EVENTTYPE.
        This is either the constant FILTER_SHOWALL or FILTER_ON_EVENTTYPE */
    private boolean filterMode = FILTER_SHOWALL;

    /** The resource bundle that contains the event names */
    protected static ResourceBundle eventNames =
        ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UIEventNameResource",
                                 Locale.ENGLISH);

    /** The resource bundle that contains the universal names */
    protected static ResourceBundle universalBundle =
        ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle",
                                 Locale.ENGLISH);

    /** This instance's event names, in the locale given to setLocale */
    private ResourceBundle localEventNames = eventNames;

    /** This instance's universal names, in the locale given to setLocale */
    private ResourceBundle localUniversalBundle = universalBundle;

    /** This string array contains actions which filtering can occur on */
    public static final String ACTION_TYPES[] = {Action.LOG, Action.MAIL,
                                                 Action.TEC, Action.SNMP,
                                                 Action.EXEC, Action.TESM};

    /** Name this table */
    public static final String TABLE_NAME_KEY = "EVENTACTION_TABLE_NAME";

    /** Column names are from UniversalResourceBundle.  Event, Priority, and
     *  Action */
    private final String[] columnNameKeys = new String[]
        {
            "EVENTACTION_TABLE_EVENT",
            "EVENTACTION_TABLE_PRIORITY",
            "EVENTACTION_TABLE_ACTION"
        };

    /**
     * Stays empty until setColumnLinks runs. setSortOrder and getColumnTaskAt index into it.
     */
    private Vector columnTasks = new Vector();

    // Shares DisplayEventsBean's PRIORITY_KEYS_MAP
    public static final Hashtable PRIORITY_KEYS_MAP = DisplayEventsBean.PRIORITY_KEYS_MAP;

    /** Stores keys into UniversalResourceBundle for every action type.  The
        hashtable is keyed on the actionID. */
    public static final Hashtable ACTION_KEYS_MAP = new Hashtable();

    static {
        // Only these action IDs get a localized name. Any other action shows its stored name (see
        // getActionName).
        ACTION_KEYS_MAP.put("101", "LOG_ACTION");
        ACTION_KEYS_MAP.put("103", "TEC_ACTION");
        ACTION_KEYS_MAP.put("104", "TESM_ACTION");
        ACTION_KEYS_MAP.put("102", "SNMP_ACTION");
    }

    /** Some events generated by the server are meaningless to the customer,
        and they should not be able to see or filter on them.  This hashmap
        defines those events which may not be dealt with */
    public static final HashMap NONEVENTS = new HashMap();
    static {
        // Keys are compared exactly with event IDs in sync and with resource keys in
        // getEventTypeHashtable, so the string form must match character for character.
        NONEVENTS.put("0x140000", "");
        NONEVENTS.put("0x141000", "");
        NONEVENTS.put("0x141002", "");
        NONEVENTS.put("0x141005", "");
        NONEVENTS.put("0x141006", "");
        NONEVENTS.put("0x180000", "");
    }

    /** Default constructor, sets the Data to be displayed */
    public DisplayEventActionTableBean() {
        // Runs once with the defaults: global app, show-all mode and no selected event type. Call
        // sync again after changing any filter.
        sync();
    }


    /** This method pulls in from the database the event to action
        mapping, filtered by the selected application and the current
        eventTypeID. */
    public void sync() {

        // create the vector of event actions
        Vector eventActions = new Vector();

        // for every type of action supported
        for (int i=0; i<ACTION_TYPES.length; i++) {
            // A database failure is caught per action type. It drops the remaining mappings of
            // that type only, and the loop goes on with the next type.
            try {
                // get all the events associated with this action type
                Enumeration e = Event.getAllEventActionsOfType(ACTION_TYPES[i]);

                // if there are events associated with this action type
                while (e.hasMoreElements()) {
                    // pull the next object in the enumeration
                    EventAction ea = (EventAction) e.nextElement();

                    // get the event id.  This will be used to check to see
                    // if we can have this EA in our list
                    String eventID = ea.getEvent_ID();

                    // if this EA is not in fact an EA (ie, it is merely a
                    // connection indicator), toss it
                    boolean okToAdd = true;
                    // Every check below can only clear okToAdd, so a row is added only if it
                    // passes all of them.
                    if( NONEVENTS.containsKey(eventID) ) {
                        okToAdd = false;
                    }

                    // if global, check if we are licensed
                    if( isGlobal() && !isLicensed(eventID) ) {
                        // In global view, events whose application prefix is unlicensed or
                        // unrecognised are hidden (see isLicensed).
                        okToAdd = false;
                    }

                    // if not global, check if the facility is our app
                    if( !isGlobal() && !(EventUtilities.eventMatchesFacilityID(eventID, applicationFilter)) ) {
                        okToAdd = false;
                    }

                    // if filtering on a single event type, it must match
                    if (!isShowAllEventTypes()
                        && !selectedEventType.equals("")
                        && !isCoolWithEventFilter(eventID) ) {
                        // An empty selectedEventType turns off single-type filtering even when
                        // filterMode is FILTER_ON_EVENTTYPE.
                        okToAdd = false;
                    }

                    // if we are ok to add this, add it please
                    if (okToAdd) {
                        // Rows keep the order of ACTION_TYPES, then the order the enumeration
                        // returns within each type.
                        eventActions.addElement(ea);
                    }
                }
            } catch (XtelaDBException xde) {
                if (LogService.isLogging) {
                    LogService.exceptionMessage(this, "sync()", xde, "BWAUG0001E");
                }
            }

        }

        // now we create the actual table

        // set up the num columns
        int numCols = columnNameKeys.length; //3
        int numRows = eventActions.size();
        String[][] data = new String[numRows][numCols];
        String[][] sortData = new String[numRows][numCols];
        String[][] taskData = new String[numRows][numCols];
        for (int i=0; i<eventActions.size(); i++) {
            EventAction ea = (EventAction) eventActions.elementAt(i);
            // add the event
            String eventID = ea.getEvent_ID();
            // ResourceBundle.getString throws MissingResourceException if eventNames has no entry
            // for this event ID.
            data[i][EA_EVENTTYPE_COL] = localEventNames.getString(eventID);
            sortData[i][EA_EVENTTYPE_COL] = data[i][EA_EVENTTYPE_COL];
            taskData[i][EA_EVENTTYPE_COL] = eventID;
            try {
                // get the action
                Action action = new Action(ea.getAction_ID());
                action.sync();
                String actionID = String.valueOf(action.getAction_ID());
                // add the action
                data[i][EA_ACTION_COL] = getActionName(action);
                sortData[i][EA_ACTION_COL] = data[i][EA_ACTION_COL];
                // The task cell keeps the numeric action ID, not the display name.
                taskData[i][EA_ACTION_COL] = actionID;

            } catch (XtelaDBException xde) {
                if (LogService.isLogging) {
                    LogService.exceptionMessage(this, "sync", xde, "BWAUG0001E");
                }
                // something's wrong
                data[i][EA_ACTION_COL] = "";
                sortData[i][EA_ACTION_COL] = data[i][EA_ACTION_COL];
                taskData[i][EA_ACTION_COL] = "";
            }
            int priority = ea.getEvent_priority();
            data[i][EA_PRIORITY_COL] = getSeverity(ea);
            // Sorting on priority uses the number. Every key in PRIORITY_KEYS_MAP has two digits
            // (10-60), so string order equals numeric order.
            sortData[i][EA_PRIORITY_COL] = priority + "";
            taskData[i][EA_PRIORITY_COL] = String.valueOf(priority);
        }
        // and set the data
        setData(data, sortData, taskData);
    }


    /** Sets the filtering mode.  This is either FILTER_SHOWALL or
        FILTER_ON_EVENTTYPE. */
    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
    }


    /** Gets the filtering mode.  This is either "true" or "false",
        where:
        <ul>
        <li>true means filter on all eventTypes</li>
        <li>"false" means filter on an individual eventType</li>
        </ul>
    */
    public String getFilterMode() {
        return String.valueOf(filterMode);
    }


    /** Returns true if we are to filter on ALL event types, false
        otherwise */
    public boolean isShowAllEventTypes() {
        // FILTER_SHOWALL is true, so this returns true in show-all mode.
        return filterMode;
    }


    /** Returns true if this is a global search, in other words, the selected
        app is APPLICATION_ALL (ie, == "")*/
    public boolean isGlobal() {
        return app.equals(APPLICATION_ALL);
    }

    /** Gets all the eventTypes for the selected application.  If the app is
        set to "all", only those we are licensed to deal with are returned */
    public Hashtable getEventTypeHashtable() {
        // Get the available event types from EventMessageResource
        ListResourceBundle eventNamesBundle = new EventMessageResource();
        // eventTypeAndEventNames gets built up as an event type/event name
        // pair is encountered
        Hashtable eventTypeAndEventNames = new Hashtable();
        // ...so get the keys...
        for (Enumeration e = eventNamesBundle.getKeys(); e.hasMoreElements(); ) {
            // get the key (which corresponds to the eventType
            String key = (String) e.nextElement();
            // make sure that this key is a real event.  Some keys that show up
            // in EventMessageResources are not real events
            if( NONEVENTS.containsKey(key) ) continue;
            // Here, for example, app "14" keeps only keys starting with "0x14". The global branch
            // keeps only licensed keys instead.
            if (!this.app.equals(APPLICATION_ALL)) {
                // keep only the event types of the selected application
                if(key.startsWith("0x" + this.app)) {
                    eventTypeAndEventNames.put(key, localEventNames.getString(key));
                }
            } else {    // we are in the APPLICATION_ALL case
                if (this.isLicensed(key)) {
                    eventTypeAndEventNames.put(key,
                                               localEventNames.getString(key));
                }
            }
        }
        return eventTypeAndEventNames;
    }


    /** Set the selected eventType */
    public void setSelectedEventType(String newEventType) {
        selectedEventType = newEventType;
    }


    /** Get the selected eventType */
    public String getEventTypeSelectionID() {
        return selectedEventType;
    }


    /** Get the currently selected application */
    public String getSelectedApp() {
        return app;
    }


    /** Set the selected app */
    public void setSelectedApp(String application) {
        app = application;
        if (application != null && !application.equals(APPLICATION_ALL)) {
            // Parsed as hex, so "14" gives 20 and "12" gives 18. A value that is not hex throws
            // NumberFormatException. Note that app is assigned before the parse.
            applicationFilter = Integer.parseInt(application, 16);
        } else {
            // Empty or null means every application, masked as 0xFFFF.
            applicationFilter = DEFAULT_APPFILTER;
        }
    }


    /** get the filter for the currently selected app */
    public int getSelectedAppFilter() {
        return applicationFilter;
    }


    /** Returns a the column name at the specified index */
    public String getColumnNameAt(int col) {
        String result = "";
        if (isValidColumnIndex(col)) {
            result = localUniversalBundle.getString(columnNameKeys[col]);
        }
        return result;
    }


    /** Returns a the task associated with the column at the specified index */
    public String getColumnTaskAt(int col) {
        String result = "";
        if (isValidColumnIndex(col)) {
            result = (String) columnTasks.elementAt(col);
        }
        return result;
    }


    /** Returns the number of columns */
    public int getColumnCount() {
        return columnNameKeys.length;
    }


    public String getTableName() {
        String tableName = TABLE_NAME_KEY;
        if (app != null) {
            if (app.equals(APPLICATION_ALL)) {
                tableName = "EVENTACTION_ALL_TABLE_NAME";
            } else if (app.equals(APPLICATION_WCM)) {
                tableName = "EVENTACTION_WCM_TABLE_NAME";
            } else if (app.equals(APPLICATION_SI)) {
                tableName = "EVENTACTION_SI_TABLE_NAME";
            } else if (app.equals(APPLICATION_CSWA)) {
                tableName = "EVENTACTION_CSWA_TABLE_NAME";
            } else if (app.equals(APPLICATION_QOS)) {
                tableName = "EVENTACTION_QOS_TABLE_NAME";
            } else if (app.equals(APPLICATION_STM)) {
                tableName = "EVENTACTION_STM_TABLE_NAME";
            } else if (app.equals(APPLICATION_MGMTSERVER)) {
                tableName = "EVENTACTION_MGMTSERVER_TABLE_NAME";
            }
        }
        return localUniversalBundle.getString(tableName);
    }


    public String getTableSelectionUUID() {
        return "";
    }


    /** Set the sort order for this table */
    public void setSortOrder(int whichColumn, int whichSortOrder) {
        // This link captures the current filter mode, app and event type. Changing them later does
        // not update it.
        String columnTask = getCallingTaskName()
            + "&sortorder="+whichSortOrder
            + "&sortcolumn="+whichColumn
            + "&"+FILTER_MODE+"="+filterMode
            + "&"+EVENTACTION_APPLICATION+"="+app
            + "&"+EVENTACTION_EVENTTYPEID+"="+selectedEventType;
        // Needs setColumnLinks to have run first, otherwise whichColumn is out of range for the
        // vector.
        columnTasks.removeElementAt(whichColumn);
        columnTasks.insertElementAt(columnTask, whichColumn);
    }


    /** Set the links for column headings in this table */
    public void setColumnLinks() {
        // Appends rather than replaces, so it is meant to run once. Run it after the calling task
        // name and the filters are set, because each link captures them.
        for (int i=0; i<columnNameKeys.length; i++) {
            String columnTask = getCallingTaskName()
                + "&sortorder="+DESCENDING
                + "&sortcolumn="+i
                + "&"+FILTER_MODE+"="+filterMode
                + "&"+EVENTACTION_APPLICATION+"="+app
                + "&"+EVENTACTION_EVENTTYPEID+"="+selectedEventType;
            columnTasks.addElement(columnTask);
        }
    }


    /** We should not be able to delete filters defined in the global view.
        Customers may not change these filters anyway! */
    public boolean canDelete() {
        // Global view shows mappings from all applications, so deletion is allowed only when one
        // application is selected.
        return ( !(isGlobal()) );
    }


    /** Set the locale so columns get titled */
    public void setLocale(Locale loc) {
        super.setLocale(loc);
        // Only this instance's bundles change. The shared static bundles keep their locale.
        localUniversalBundle =
            ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle",
                                     loc);
        localEventNames = 
            ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UIEventNameResource", loc);
    }


    /** Used by the jsp page to determine if the severity is unknown.  Defaults
        to false. */
    public boolean isUnknown() {
        boolean result = false;
        // The priority column of taskData holds it as a decimal string, e.g. "30" maps to
        // EVENT_SEVERITY_WARNING. The priority must be a key in PRIORITY_KEYS_MAP, otherwise key
        // is null and equals throws.
        String key = (String)PRIORITY_KEYS_MAP.get(this.getTaskAt(EA_PRIORITY_COL));
        if(key.equals("EVENT_SEVERITY_UNKNOWN")) {
            result = true;
        }
        return result;
    }


    /** Used by the jsp page to determine if the severity is harmless.  Defaults
        to false. */
    public boolean isHarmeless() {
        boolean result = false;
        String key = (String)PRIORITY_KEYS_MAP.get(this.getTaskAt(EA_PRIORITY_COL));
        if(key.equals("EVENT_SEVERITY_HARMLESS")) {
            result = true;
        }
        return result;
    }


    /** Used by the jsp page to determine if the severity is a warning.
        Defaults to false. */
    public boolean isWarning() {
        boolean result = false;
        String key = (String)PRIORITY_KEYS_MAP.get(this.getTaskAt(EA_PRIORITY_COL));
        if(key.equals("EVENT_SEVERITY_WARNING")) {
            result = true;
        }
        return result;
    }


    /** Used by the jsp page to determine if the severity is minor.  Defaults
        to false. */
    public boolean isMinor() {
        boolean result = false;
        String key = (String)PRIORITY_KEYS_MAP.get(this.getTaskAt(EA_PRIORITY_COL));
        if(key.equals("EVENT_SEVERITY_MINOR")) {
            result = true;
        }
        return result;
    }


    /** Used by the jsp page to determine if the severity is critical.
        Defaults to false. */
    public boolean isCritical() {
        boolean result = false;
        String key = (String)PRIORITY_KEYS_MAP.get(this.getTaskAt(EA_PRIORITY_COL));
        if(key.equals("EVENT_SEVERITY_CRITICAL")) {
            result = true;
        }
        return result;
    }


    /** Used by the jsp page to determine if the severity is fatal.  Defaults
        to false. */
    public boolean isFatal() {
        boolean result = false;
        String key = (String)PRIORITY_KEYS_MAP.get(this.getTaskAt(EA_PRIORITY_COL));
        if(key.equals("EVENT_SEVERITY_FATAL")) {
            result = true;
        }
        return result;
    }



    // Private methods

    /** This method takes an eventID and the current eventType selection
        to determine if the two match up. */
    private boolean isCoolWithEventFilter(String eventID) {
        // This is an exact string match on the full event ID, not a prefix match.
        return (eventID.equals(this.selectedEventType));
    }


    /** This method uses a license class to determine if we are licensed to see
        this event */
    private boolean isLicensed(String eventID) {

        try {
            // A null ID and an ID with none of the known prefixes both end up returning false.
            if (eventID != null) {
                License ls = new LicenseService();
                if (eventID.startsWith("0x" + APPLICATION_SI)
                    || eventID.startsWith("0x" + APPLICATION_QOS)
                    || eventID.startsWith("0x" + APPLICATION_STM)) {
                    // One license check covers three applications.
                    return ls.isWebServicesManagerEnabled();
                } else if (eventID.startsWith("0x" + APPLICATION_CSWA)) {
                    return ls.isWebServicesAnalyzerEnabled();
                } else if (eventID.startsWith("0x" + APPLICATION_WCM)) {
                    return ls.isWebComponentEnabled();
                } else if (eventID.startsWith("0x" + APPLICATION_MGMTSERVER)) {
                    // Management server events need no license.
                    return true;
                }
            }
        } catch (RemoteException re) {
             // If the license service is unreachable, the event is treated as unlicensed.
             if (LogService.isLogging) {
                LogService.exceptionMessage(this, "isLicensed(String)", re, "BWAUG1000E");
            }
        }
        return false;
    }


    private String getActionName(Action a) {
        String r = a.getAction_name();
        String actionID = String.valueOf(a.getAction_ID());
        if (ACTION_KEYS_MAP.containsKey(actionID)) {
            r = localUniversalBundle.getString((String)ACTION_KEYS_MAP.get(actionID));
        }
        return r;
    }



    /** Counterpart of DisplayEventsBean's method of figuring out severity,
        working on an EventAction instead of a GenericEventlog */
    private String getSeverity(EventAction ea) {
        // The priority must be one of the keys 10-60. Otherwise priorityKey is null, and
        // ResourceBundle.getString throws NullPointerException on a null key.
        String priorityKey = (String) PRIORITY_KEYS_MAP.get(String.valueOf(ea.getEvent_priority()));
        return localUniversalBundle.getString(priorityKey);
    }

}
