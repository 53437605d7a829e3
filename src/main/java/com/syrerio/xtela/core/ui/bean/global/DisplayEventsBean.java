/*
 * DisplayEventsBean turns a Vector of GenericEventlog records into three parallel eight-column
 * string tables (display text, sort keys and link targets) and hands them to setData. Each row's
 * task and endpoint are looked up from the database, its severity label comes from
 * PRIORITY_KEYS_MAP, and its timestamp is parsed in English and shown in the bean's locale. One
 * header link per column is kept in columnTasks: the constructor creates them, and setFilter,
 * setSortOrder and setColumnTaskAt overwrite them in place. DisplayEventActionTableBean shares
 * PRIORITY_KEYS_MAP for its own severity labels.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.web.util.EventUtilities;
import com.syrerio.xtela.logging.ui.LogService;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DisplayEventsBean extends GenericTableBean {

    public static final String APPLICATION = "application";

    public static final String SELECTEDIDS ="selectedids";

    public static final String ACTION ="taskaction";

    public static final String DELETEINDIVIDUAL ="deleteindividual";

    public static final String DELETEBEFORE ="deletebefore";

    public static final String DELETEDATEPARAMETER ="deletedateparameter";

    /**
     * Filter value that getTableName treats as all applications; it is not parsed as a number.
     */
    public static final String GLOBAL = "allapps";

    public static final String NUMBEROFEVENTS = "numberofevents";

    public static final String TABLE_NAME_KEY = "EVENT_TABLE_NAME";

    private Vector columnTasks = new Vector();

    /**
     * Row count of the last setEvents call, returned as a string by getNumberOfEvents.
     */
    private int numberOfEvents = 0;

    /**
     * Application filter; getTableName parses it as a decimal integer unless it equals GLOBAL.
     */
    private String filter = "";

    /**
     * Last sort order passed to setSortOrder or setOrder; getOrder returns it.
     */
    private int order = 0;

    private boolean canDelete = false;

    private ResourceBundle universalBundle = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", Locale.ENGLISH);

    /**
     * The order here must match the colPos sequence in setEvents: index 0 is the drill-down icon
     * column, then severity, job, IP, name, time, application and annotation.
     */
    private final String[] columnNameKeys = new String[] {
        "EMPTY_STRING", "SEVERITY", "JOB", "ENDPOINT_IP", "ENDPOINT_NAME", "TIME", "APPLICATION", "ANNOTATION"
    };

    /**
     * Keys are priority ints as decimal strings and values are UniversalResourceBundle keys. A
     * priority outside these six yields null, and getSeverity then passes null to getString, which
     * throws NullPointerException.
     */
    public static final Hashtable PRIORITY_KEYS_MAP = new Hashtable();

    static {
        PRIORITY_KEYS_MAP.put(String.valueOf(EventMessageResource.EVENT_PRIORITY_UNKNOWN), "EVENT_SEVERITY_UNKNOWN");
        PRIORITY_KEYS_MAP.put(String.valueOf(EventMessageResource.EVENT_PRIORITY_HARMLESS), "EVENT_SEVERITY_HARMLESS");
        PRIORITY_KEYS_MAP.put(String.valueOf(EventMessageResource.EVENT_PRIORITY_WARNING), "EVENT_SEVERITY_WARNING");
        PRIORITY_KEYS_MAP.put(String.valueOf(EventMessageResource.EVENT_PRIORITY_FATAL), "EVENT_SEVERITY_FATAL");
        PRIORITY_KEYS_MAP.put(String.valueOf(EventMessageResource.EVENT_PRIORITY_CRITICAL), "EVENT_SEVERITY_CRITICAL");
        PRIORITY_KEYS_MAP.put(String.valueOf(EventMessageResource.EVENT_PRIORITY_MINOR), "EVENT_SEVERITY_MINOR");
    }

    /**
     * Gives every column a default link with sortorder=2, so later setElementAt calls in setFilter
     * and setSortOrder always find an existing entry.
     */
    public DisplayEventsBean() {
        for (int i = 0; i < columnNameKeys.length; i++) {

            this.columnTasks.addElement("DisplayEvents&sortorder=2&sortcolumn="+i);
        }
    }

    public String getNumberOfEvents(){
        return Integer.toString(numberOfEvents);
    }

    /**
     * Only this instance's bundle is replaced; getTime and getAnnotation read the locale through
     * getLocale.
     */
    public void setLocale(Locale loc) {
        super.setLocale(loc);
        universalBundle = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", loc);
    }

    /**
     * Rewrites all eight links, so a sort order previously set by setSortOrder on a column is
     * lost.
     */
    public void setFilter(String filter) {
        this.filter = filter;

        // reset the column links to include the new filter
        for (int i =0; i<columnNameKeys.length; i++) {
            String columnTask = "DisplayEvents&sortorder=2&sortcolumn="+i+"&"+APPLICATION+"="+filter;
            this.columnTasks.setElementAt(columnTask, i);
        }
    }

    public String getFilter() {
        return this.filter;
    }

    /**
     * Rebuilds the whole table; eventlogs must not be null, and an empty Vector gives zero rows.
     */
    public void setEvents(Vector eventlogs) {
        numberOfEvents = eventlogs.size();
        // set up the num columns
        int numCols = columnNameKeys.length;
        String[][] data = new String[numberOfEvents][numCols];
        String[][] sortData = new String[numberOfEvents][numCols];
        String[][] taskData = new String[numberOfEvents][numCols];

        for (int i=0; i<numberOfEvents; i++) {
            // get the next event log
            GenericEventlog event = (GenericEventlog) eventlogs.elementAt(i);
            // These placeholders remain visible when the event has no task ID or when sync fails.
            EndPoint endPoint = new EndPoint(event.getEndpointID());
            endPoint.setIpaddress(" unknown ");
            endPoint.setName(" ");
            Task task = new Task(event.getTaskID());
            try {
                // only look up endpoint and task when the event has a task
                if (!((event.getTaskID() == null) || event.getTaskID().equals(""))) {
                    endPoint.sync();
                    task.sync();
                }
            } catch (XtelaDBException xde) {
                if (LogService.isLogging) {
                    LogService.exceptionMessage(this, "setEvents(Vector)", xde, "BWAUG0001E");
                }
            }
            // colPos starts at -1 and is incremented before each column is filled, so the first
            // column written is 0.
            int colPos = -1;
            colPos++;
            // default image vars
            sortData[i][colPos]= "";

            if( EventUtilities.isDrillDownable(event.getEvent_ID()) ) {
                data[i][colPos] = "/webUI/images/report_icon.gif";
                // The drill-down link carries the log ID, while isDrillDownable is decided from
                // the event ID.
                taskData[i][colPos] = "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ShowJSP&jsppage=EVENTDRILLDOWNVIEW&eventID="+event.getLogID();
            } else {
                data[i][colPos] = "";
                taskData[i][colPos] = "";
            }

            // add severity
            colPos++;
            data[i][colPos] = getSeverity(event);
            // Severity sorts on the numeric priority rather than on the localized label.
            sortData[i][colPos] = String.valueOf(event.getPriority());
            taskData[i][colPos] = "";
            // add the name
            colPos++;

            data[i][colPos] = task.getName();
            sortData[i][colPos] = task.getName();
            taskData[i][colPos] = "";
            // add the ip addr
            colPos++;
            data[i][colPos] = endPoint.getIpaddress();
            sortData[i][colPos] = endPoint.getIpaddress();
            taskData[i][colPos] = "";
            // add the endpoint name
            colPos++;
            data[i][colPos] = endPoint.getName();
            sortData[i][colPos] = endPoint.getName();
            taskData[i][colPos] = "";
            // add the time, sorted by milliseconds
            colPos++;
            // An unparseable timestamp becomes the epoch, so it both sorts and displays as time 0.
            Date time = getDate(event);
            data[i][colPos] = getTime(time);
            sortData[i][colPos] = getMilliseconds(time);
            taskData[i][colPos] = "";
            // add the application type
            colPos++;

            data[i][colPos] = getApplication(event);
            sortData[i][colPos] = data[i][colPos];
            taskData[i][colPos] = "";
            // add the annotation
            colPos++;
            data[i][colPos] = getAnnotation(event);
            // The annotation may be null; only the sort key is replaced with "".
            sortData[i][colPos] = ((data[i][colPos] == null) ? "" : data[i][colPos]);
            taskData[i][colPos] = "";
        }
        // and set the data
        setData(data, sortData, taskData);
    }

    public String getColumnNameAt(int col) {
        String result = "";
        if (isValidColumnIndex(col)) {
            result = universalBundle.getString(columnNameKeys[col]);
        }
        return result;
    }

    public String getColumnTaskAt(int col) {
        String result = "";
        if (isValidColumnIndex(col)) {
            result = (String) columnTasks.elementAt(col);
        }
        return result;
    }

    public void setColumnTaskAt(int col, String task) {
        if (this.isValidColumnIndex(col)) {
            this.columnTasks.setElementAt(task, col);
        }
    }

    public int getColumnCount() {
        return columnNameKeys.length;
    }

    /**
     * Parsing always uses the English medium date-time style, whatever the bean's locale, so
     * stored stamps must be in that format to avoid the epoch fallback.
     */
    private Date getDate(GenericEventlog event) {
        String eventTimeStamp = event.getEvent_time_stamp();
        try{
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH).parse(eventTimeStamp);
        } catch(ParseException parseException){
            return new Date(0);
        }
    }

    /**
     * Formats in the bean's current locale, so the displayed text can differ from the English text
     * that was parsed.
     */
    private String getTime(Date time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, this.getLocale()).format(time);
    }

    private String getMilliseconds(Date time) {
        return String.valueOf(time.getTime());
    }

    private String getSeverity(GenericEventlog event) {
        // If the priority is not in PRIORITY_KEYS_MAP, priorityKey is null and getString throws.
        String priorityKey = (String) PRIORITY_KEYS_MAP.get(String.valueOf(event.getPriority()));
        return universalBundle.getString(priorityKey);
    }

    private String getApplication(GenericEventlog event) {
        String app = "";
        String appKey = EventUtilities.getApplicationKey(event);
        app += this.universalBundle.getString(appKey);

        return app;
    }

    private String getAnnotation(GenericEventlog event) {
        return event.getAnnotation(getLocale());
    }

    public String getTableName() {
        String tableName = "EVENTS_GLOBAL_TABLE_NAME";
        int theFilter = 0;

        // The filter is read as decimal, so "20" selects EVENTS_WCM_TABLE_NAME. A non-numeric
        // filter is logged and leaves 0, which falls back to the global name, as do unmatched
        // numbers such as 2.
        if (!this.filter.equals(DisplayEventsBean.GLOBAL)) {
            try {
                theFilter = (new Integer(this.filter)).intValue();
            } catch (NumberFormatException nfe) {
                if (LogService.isLogging) {
                    LogService.exception(this, "getTableName()", nfe, "BWAUG5000E");
                }
            }
        }

        if (theFilter == 20) {
            tableName = "EVENTS_WCM_TABLE_NAME";
        } else if (theFilter == 8) {
            tableName = "EVENTS_QOS_TABLE_NAME";
        } else if (theFilter == 16) {
            tableName = "EVENTS_SI_TABLE_NAME";
        } else if (theFilter == 4) {
            tableName = "EVENTS_STI_TABLE_NAME";
        } else if (theFilter == 18) {
            tableName = "EVENTS_WA_TABLE_NAME";
        }
        return universalBundle.getString(tableName);
    }

    public String getTableSelectionUUID() {
        return "";
    }


    public int getOrder(){
        return this.order;
    }


    public void setOrder(int order){
        this.order = order;
    }

    /**
     * Records the order and replaces only the chosen column's link; whichColumn must be 0 to 7, or
     * setElementAt throws ArrayIndexOutOfBoundsException.
     */
    public void setSortOrder(int whichColumn, int whichSortOrder, String whichFilter) {
        this.setOrder(whichSortOrder);

        String columnTask = this.getCallingTaskName()+"&"
        +"sortorder="+whichSortOrder+"&"
        +"sortcolumn="+whichColumn+"&"
        +APPLICATION+"="+whichFilter;

        this.columnTasks.setElementAt(columnTask, whichColumn);
    }

    /**
     * Deletion stays disabled until this is called with true.
     */
    public void setDeletable(boolean deletable) {
        this.canDelete = deletable;
    }

    public boolean canDelete() {
        return canDelete;
    }
}
