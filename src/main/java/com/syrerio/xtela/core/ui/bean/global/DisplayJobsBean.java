package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Bean for displaying active and/or completed jobs.
 */
public class DisplayJobsBean extends GenericTableBean {
  
  //Application selected (using its token)
  public static final String APPLICATION = "app";
  
  //Edit flag
  public static final String EDIT="edit";
  
  //Next task
  public static final String NEXT_TASK = "nexttask";
  
  // Table column values
  public static final int JOBNAME_COLUMN = 0;
  
  // column task
  public static final int JOBUUID_TASKCOLUMN = 0;
  
  // Selected jobs to be deleted using their UUIDs
  public static final String SELECTEDIDS="selectedIDs";
  
  // Delete jobs flag
  public static final String DELETEJOBS="deleteJobs";
  
  // Delete jobs before a date
  public static final String DELETEJOBSBEFORE="deleteJobsBefore";
  
  // End date for delete jobs
  public static final String BEFOREDELETEDATE="beforeDeleteDate";
  
  // Unscheduled jobs flag
  public static final String UNSCHEDJOBS="unschedJobs";
  
  // Filter mode, show all/scheduled/finished tasks
  public static final String FILTERMODE="filterMode";
  
  // Filter modes 
  public static final int FILTER_SHOWALL = 0;
  public static final int FILTER_ON_SCHEDULED = 1;
  public static final int FILTER_ON_FINISHED = 2;
  
  // Special "app" values/macros
  public static final String APPLICATION_ALL = "";
  public static final String APPLICATION_WCM = "APPLICATION_WCM";
  
  
  // Translatable column headers
  private final String[] columnNameKeys =
	{
	  "JOB",
	  "APPLICATION",
	  "STATE",
	  "ENDPOINTS"
      };
  /**
   * Holds one sort link per column. It is filled only by setSelectedApp, so that method must run
   * before getColumnTaskAt or setSortOrder read or replace entries.
   */
  private Vector columnTasks = new Vector();
  
  /**
   * The filterMode appended to the task for all columns indicating whether
   * to show scheduled, finished or all jobs.
   */
  private int filterMode = FILTER_SHOWALL;
  
  /**
  * The stoppable flag is true when the selected table object (job) is
  * currently active and therefore can be halted/stopped
  */
  private boolean canStop = false;
  
  /**
   * Edit flag
   */
  private boolean edit = false;
  
  /**
   * Next task
   */
  private String nextTask = "";

  /**
  * The application type for the jobs reported in this table. This determines
  * the table name used.
  */
  private String selectedApp = "";
  
  /**
   * Constructor for DisplayJobsBean
   */
  public DisplayJobsBean() {
  }


  /**
   * Set method for the edit flag
   * @param edit edit flag
   */
  public void setEdit(boolean edit){
      
      this.edit = edit;
      
  }
  
  /**
   * Get method for the edit flag
   * @return edit flag
   */
  public String getEdit(){
      
      if(this.edit)
          return "true";
      else
          return "false";
      
      
  }

  /**
   * Set method for nextTask
   * @param nextTask
   */
  public void setNextTask(String nextTask){
      
      this.nextTask = nextTask;
      
  }
  
  /**
   * Get method for nextTask
   * @return nextTask
   */
  public String getNextTask(){
      
      return this.nextTask;
      
  }

  /**
  * Set method that sets the application category on which to report Jobs for
  * (and how to label the table).
  *
  * @param app the desired application
  */
  public void setSelectedApp(String app) {
    this.selectedApp = app;
    // Emptying the list first keeps exactly one link per column, so index i in columnTasks always
    // matches column i.
    columnTasks.removeAllElements();
    for (int i = 0; i < columnNameKeys.length; i++) {
      // Each column link carries sortorder 1, its own column index, the current filterMode and the
      // app token. For example, with column 2, filterMode 1 and app "" the link is "<calling
      // task>&sortorder=1&sortcolumn=2&filterMode=1&app=". filterMode is read at this moment, so
      // setFilterMode has to run before setSelectedApp for the links to carry the new mode.
      columnTasks.addElement(getCallingTaskName() + "&" +
                             "sortorder" + "=" + ASCENDING +
                             "&" + "sortcolumn" + "=" + i + "&" +
                             FILTERMODE + "=" + filterMode + "&" +
                             APPLICATION + "=" + selectedApp);
    }
  }

  
  /**
   * Returns the selected application category
   */
  public String getSelectedApp() {
    return this.selectedApp;
  }
  
  /**
   * Set method that sets the filter mode
   */
  public void setFilterMode(int filterMode) {
    this.filterMode = filterMode;
  }

  
  /**
  * Returns the filter mode.
  * Filter modes: FILTER_SHOWALL, FILTER_ON_SCHEDULED, FILTER_ON_FINISHED
  * @return the filter mode
  */
  public int getFilterMode() {
	  return filterMode;
  }
  
  
  /**
   * Set method for putting Job information in the form expected for this
   * table bean to handle.
   *
   * @param jobs a Vector of job values
   */
  public void setJobs(Vector jobs) {
    int rows = jobs.size();
    int columns = columnNameKeys.length;
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale());
    // Three parallel rows x 4 arrays: the displayed text, the sort key and the per-cell UUID. Only
    // the job-name column gets a UUID; the other cells hold "".
    String[][] valueData = new String[rows][columns];
    String[][] sortData = new String[rows][columns];
    String[][] uuidData = new String[rows][columns];
    int row = 0;

    for (int counter = 0; counter < rows; counter++) {
      String appName = null;
      Task task = (Task) jobs.elementAt(counter);
      task.getUUID();
      row = counter;

      // JOBNAME_COLUMN
      valueData[row][JOBNAME_COLUMN] = task.getName();
      sortData[row][JOBNAME_COLUMN] = valueData[row][JOBNAME_COLUMN];
      uuidData[row][JOBNAME_COLUMN] = task.getUUID();
      
      // APPLICATION_COLUMN
      appName = task.getType();		
      // A null type gives the "UNKNOWN" text, and any other type not listed in getAppName gives
      // the WCM abbreviation.
      valueData[row][1] = getAppName(appName);
      sortData[row][1] = valueData[row][1];
      uuidData[row][1] = "";

      // STATE_COLUMN
      valueData[row][2] = b.getString(getStateKey(task.getState()));
      sortData[row][2] = valueData[row][2];
      uuidData[row][2] = "";

      // ENDPOINTS_COLUMN
      try {
        // Build a comma separated list of the endpoint names
        EndPoint[] eps = task.getEndPoints();
        StringBuffer epStringBuffer = new StringBuffer();

        // Joins the names with ", " between entries and none after the last. For example, A, B and
        // C give "A, B, C", and an empty array gives "".
        for (int i=0; i<eps.length; i++) {
          epStringBuffer.append(eps[i].getName());
	  
          if ( (eps.length - 1) > i) {
            epStringBuffer.append(", ");
          }
        }

        valueData[row][3] = epStringBuffer.toString();
      } catch (DBSyncException e) {
	// Report error setting endPoints value
	if( LogService.isLogging)LogService.exceptionMessage(this,"setJobs(Vector)",e, "BWAUG0002E");

        // If exception occurs, will use blank string for EP's
        valueData[row][3] = "";
        e.printStackTrace();
      }

      // The sort key is the localized display text, so the sort order follows the user's language.
      sortData[row][3] = valueData[row][3];
      uuidData[row][3] = "";
    }// end for

    // Calling super setData method with our appended values
    setData(valueData, sortData, uuidData);
  }
  
  /**
   * Gets name of column in table
   *
   * @param column table column index
   */
  public String getColumnNameAt(int column) {
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale());
    String columnName = "";

    // Indexes rejected by isValidColumnIndex yield "" instead of an exception.
    if (isValidColumnIndex(column)) {
      columnName = b.getString(columnNameKeys[column]);
    }

    return columnName;
  }
  
  /**
  * Gets the column task
  *
  * @param column table column index
  * @return the columnTask
  */
  public String getColumnTaskAt(int column) {
    String task = "";
    if (isValidColumnIndex(column)) {
      task = (String) columnTasks.elementAt(column);
    }

    return task;
  }

  
  /**
   * Gets number of columns in table
   * @return number of columns in table
   */
  public int getColumnCount() {
    return columnNameKeys.length;
  }

  
  /**
  * Gets name of table (name depends on the selected application)
  * @return name of table
  */
  public String getTableName() {
      
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale());
    // This key is kept when selectedApp is null or matches none of the types below.
    // APPLICATION_ALL ("") selects the global table name.
    String tableName = "JOB_TABLE_NAME";
    
    if (selectedApp != null){ 
        
        if      (selectedApp.equals(Task.CRAWLERTASK))   tableName = "JOB_WSI_TABLE_NAME";
        else if (selectedApp.equals(Task.CSWITASK))      tableName = "JOB_WSA_TABLE_NAME";
        else if (selectedApp.equals(Task.EAATASK))       tableName = "JOB_QOS_TABLE_NAME";
        else if (selectedApp.equals(Task.STMTASK))       tableName = "JOB_STI_TABLE_NAME";
        else if (selectedApp.equals(Task.STMRTASK))      tableName = "JOB_STIR_TABLE_NAME";
        else if (selectedApp.equals(APPLICATION_WCM))    tableName = "JOB_WCM_TABLE_NAME";
	else if (selectedApp.equals(APPLICATION_ALL))    tableName = "JOB_GLOBAL_TABLE_NAME";
	
	else if (selectedApp.equals(Task.APACHEMANAGETASK))          tableName = "JOB_APACHEMANAGETASK_TABLE_NAME";
    else if (selectedApp.equals(Task.APACHEMONITORINGTASK))      tableName = "JOB_APACHEMONITORINGTASK_TABLE_NAME";
    else if (selectedApp.equals(Task.IISMANAGETASK))             tableName = "JOB_IISMANAGETASK_TABLE_NAME";
    else if (selectedApp.equals(Task.IISMONITORINGTASK))         tableName = "JOB_IISMONITORINGTASK_TABLE_NAME";
    else if (selectedApp.equals(Task.SYSTEMMONITORINGTASK))      tableName = "JOB_SYSTEMMONITORINGTASK_TABLE_NAME";
    else if (selectedApp.equals(Task.SYSTEMMANAGETASK))          tableName = "JOB_SYSTEMMANAGETASK_TABLE_NAME";
    else if (selectedApp.equals(Task.WASMANAGETASK))             tableName = "JOB_WASMANAGETASK_TABLE_NAME";
    else if (selectedApp.equals(Task.WASMONITORINGTASK))         tableName = "JOB_WASMONITORINGTASK_TABLE_NAME";
	
    }
    
    return b.getString(tableName);
    
  }

  
  /**
   * Gets application abbreviated name
   * @return application name
   */
  public String getAppName() {
      return getAppName (selectedApp);
  }
  
  /**
   * Gets application full name
   * @return application name
   */
  public String getFullAppName() {
      return getFullAppName (selectedApp);
  }
  
  
  /**
   * Param will correspond to a task type.
   * String will be converted to the abbreviated application name
   * @return abbreviated name for application
   */
  private String getAppName(String app) {
          
        ResourceBundle b = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale());
        // A null app gives "UNKNOWN", and every non-null type not listed below is labelled as WCM.
        String appName = "UNKNOWN";
        
        if (app != null){ 
            
            if      (app.equals(Task.CRAWLERTASK))   appName = "WSI_ABBREVIATION";
            else if (app.equals(Task.CSWITASK))      appName = "WSA_ABBREVIATION";
            else if (app.equals(Task.EAATASK))       appName = "QOS_ABBREVIATION";
            else if (app.equals(Task.STMTASK))       appName = "STI_ABBREVIATION";
            else if (app.equals(Task.STMRTASK))      appName = "STIR_ABBREVIATION";
            
            else appName = "WCM_ABBREVIATION";
        }
        
        return b.getString(appName);
        
  }

  
  /**
   * Gets state key string based on state
   * @return state key string
   */
  private String getStateKey(String stateString) {
    String key = "UNKNOWN";
	
    if (stateString.equals(Task.COMPLETED)) key = "JOB_STATE_COMPLETE";
    else if (stateString.equals(Task.INCOMPLETE)) key = "JOB_STATE_INCOMPLETE";
    else if (stateString.equals(Task.RECORDED  )) key = "JOB_STATE_RECORDED"  ;
    else if (stateString.equals(Task.COMMITTED )) key = "JOB_STATE_COMMITTED" ;
    else if (stateString.equals(Task.INITIAL   )) key = "JOB_STATE_INITIAL"   ;

    return key;
  }

  
  /**
   * Gets application full name
   * @return application name
   */
  private String getFullAppName (String app) {
      
      ResourceBundle b = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale());
      // Same mapping as getAppName, but to the full-name keys.
      String key       = "UNKNOWN";
      
      if (app != null){ 
          
          if      (app.equals(Task.CRAWLERTASK))   key = "WSI_FULL_NAME";
          else if (app.equals(Task.CSWITASK))      key = "WSA_FULL_NAME";
          else if (app.equals(Task.EAATASK))       key = "QOS_FULL_NAME";
          else if (app.equals(Task.STMTASK))       key = "STI_FULL_NAME";
          else if (app.equals(Task.STMRTASK))      key = "STIR_FULL_NAME";
          else key = "WCM_FULL_NAME";
          
      } else key = "UNKNOWN";
      
      return b.getString(key);
      
  }
  
  
  /**
  * Sets the order of the column, either ASC, DESC or NONE
  * @param columnIndex the index of the column to be sorted
  * @param order the new order for the table. Only one table can be sorted at any time
  */
  public void setSortOrder(int columnIndex, int order) {
    // Rebuilds only the link for columnIndex. The other columns keep their earlier order.
    // columnIndex must be within 0..3, or the Vector calls throw ArrayIndexOutOfBoundsException.
    String task = getCallingTaskName() + "&" + "sortorder" + "=" + order + "&" + "sortcolumn" +"=" + columnIndex + "&" + FILTERMODE + "=" + filterMode + "&" + APPLICATION + "=" + selectedApp;
    columnTasks.removeElementAt(columnIndex);
    columnTasks.insertElementAt(task, columnIndex);
  }

  
  /**
  * SUPERCLASS UNNEEDED METHOD
  * @return an empty string because row selects are unsupported
  */
  public String getTableSelectionUUID() {
    return "";
  }

  
  /**
  * Returns true if jobs displayed in all scheduled and completed(for all of time) states
  * @return true if jobs displayed in all scheduled and completed(for all of time) states
  */
  public boolean isShowAll() {
    return (filterMode == FILTER_SHOWALL);
  }

  
  /**
  * Returns true if only jobs displayed in scheduled
  * @return true if only jobs displayed in scheduled
  */
  public boolean isShowScheduled() {
    return (filterMode == FILTER_ON_SCHEDULED);
  }

  
  /**
  * Returns true if only finished jobs are displayed
  * @return true if only finished jobs are displayed
  */
  public boolean isShowFinished() {
    return (filterMode == FILTER_ON_FINISHED);
  }

  
  /**
  * Returns true if this bean is reporting on the global set of tasks for <i>all</i>
  * adapters
  * @return true if this bean is reporting on the global set of tasks for <i>all</i>
  * adapters
  */
  public boolean isGlobal() {
    // "" means all applications. selectedApp must be non-null here, because equals is called on
    // it.
    return (selectedApp.equals(""));
  }

  
  /**
  * Marks this bean as having the ability to stop/halt "selected" or "finished" tasks
  * The default is false.
  * @param _canStop the new boolean for the stoppable flag
  */
  public void setStoppable(boolean _canStop) {
    this.canStop = _canStop;
  }
  
   
  /**
  * Returns true if scheduled jobs are displayed and the table has rows
  * @return true if the displayed jobs can be unscheduled
  */
  public boolean canUnschedule() {
    // True only while the scheduled filter is active and values holds at least one row.
    return ((isShowScheduled()) && (this.values.length != 0));
  }

  
  /**
  * Returns true if finished jobs are displayed and the table has rows
  * @return true if the displayed jobs can be deleted
  */
  public boolean canDelete() {
    // True only while the finished filter is active and values holds at least one row.
    return ((isShowFinished()) && (this.values.length != 0));
  }
}
