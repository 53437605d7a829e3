package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.web.util.EndPointUtilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The bean which holds <i>EndPoint</i> data.
 * This bean models the set of <i>EndPoint</i> objects currently available
 * in the XTela DB Server.
 * This bean implements the following attributes,
 * <ul>
 *      <li> NAME </li>
 *      <li> DESCRIPTION</li>
 *      <li> IP ADDRESS</li>
 *      <li> STATE</li>
 *      <li> FEATURES</li>
 *      <li> OWNER</li>
 *      <li> CREATED DATE/TIME</li>
 *      <li> CREATOR</li>
 *      <li> OPERATING SYSTEM</li>
 * </ul>
 * <i>EndPoint</i> data organized in this bean is displayed on a
 * Tela <i>page</i> by page basis.
 *
 */
public class DisplayEndpointsBean extends GenericTableBean
{
   //
   // Key used to obtain the table name from the resource bundle
   //
   public static final String TABLE_NAME_KEY = "ENDPOINTS_TABLE_NAME";

   //
   // Keys used to obtain column names from the resource bundle
   //
   private final String[] columnNameKeys = { "ENDPOINTS_NAME",
                                             "ENDPOINTS_DESC",
                                             "ENDPOINTS_IP",
                                             "ENDPOINTS_STATE",
                                             "ENDPOINTS_FEATURES",
                                             "ENDPOINTS_OWNER",
                                             "ENDPOINTS_CREATED",
                                             "ENDPOINTS_CREATOR",
                                             "ENDPOINTS_PLATFORM" };

   //
   // Tasks which are called to handle column resorting
   //
   private Vector columnTasks = new Vector();

   /**
    * Constructor for <i>DisplayEndpointsBean</i>.
    * No parameters are required.
    */
   public DisplayEndpointsBean() {
      super();

      int i;
      // One default sort task per column, stored at the column's own index. For example, column 3
      // gives "DisplayEndpoints&sortorder=2&sortcolumn=3".
      for ( i = 0; i < columnNameKeys.length; ++i ) {
         StringBuffer newTask = new StringBuffer( "DisplayEndpoints" );

         // Append URL parameters and call the servlet
         newTask.append( "&" );
         newTask.append( "sortorder" );
         newTask.append( "=" );
         newTask.append( DESCENDING );
         newTask.append( "&" );
         newTask.append( "sortcolumn" );
         newTask.append( "=" );
         newTask.append( i );

         columnTasks.addElement( newTask.toString() );
      }
   }
   
    
   
   /**
    * Sets the <i>EndPoint</i> data to be modeled by this bean
    *
    * @param data Vector containing <i>EndPoint</i> objects.
    * @see EndPoint
    */
   public void setEndpoints( Vector data ) {
      // Size the vector
      int size = data.size();
      // Every column index written below must follow the order of columnNameKeys: 0 is name, 6 is
      // created and 8 is platform.
      int columnCount = columnNameKeys.length;
      ResourceBundle messageRB = ResourceBundle.getBundle( "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale() );
      // Three parallel arrays of the same shape are handed to setData. Every newSort cell is left
      // empty.
      String[][] newData = new String[size][columnCount];
      String[][] newDisp = new String[size][columnCount];
      String[][] newSort = new String[size][columnCount];


      // Iterate thru the data and store in 2D array
      for ( int i = 0; i < size; ++i ) {
        // Get an EndPoint object
        EndPoint ep = (EndPoint)data.elementAt(i);

         // --------------------------------------------
         // Assign all data to 2D array
         // --------------------------------------------
         newData[i][0] = ep.getName();
         // The name is copied without the null-to-empty substitution the other columns use.
         newDisp[i][0] = newData[i][0];
         newSort[i][0] = "";

         newData[i][1] = ep.getDescription();
         newDisp[i][1] = newData[i][1] == null ? "" : newData[i][1];
         newSort[i][1] = "";
         
         newData[i][2] = ep.getIpaddress();
         newDisp[i][2] = newData[i][2] == null ? "" : newData[i][2];
         newSort[i][2] = "";

         // A state other than the three known ones gives a null key, which
         // ResourceBundle.getString rejects with NullPointerException. A null state fails earlier,
         // inside getStateKey.
         newData[i][3] = messageRB.getString( getStateKey( ep.getState() ) );
         newDisp[i][3] = newData[i][3] == null ? "" : newData[i][3];
         newSort[i][3] = "";

         newData[i][4] = getFeatures( ep, messageRB );
         newDisp[i][4] = newData[i][4] == null ? "" : newData[i][4];
         newSort[i][4] = "";

         newData[i][5] = ep.getOwner_userID();
         newDisp[i][5] = newData[i][5] == null ? "" : newData[i][5];
         newSort[i][5] = "";

         // A new formatter is built per row: medium date and short time in the bean's locale.
         DateFormat localeFormat = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.SHORT, getLocale() );
         long timestamp = ep.getCreationTimestamp();
         Date now = new Date( timestamp );

         newData[i][6] = localeFormat.format( now );
         // Here newData holds the formatted date, while newDisp holds the raw milliseconds as
         // text. A timestamp of 1000 becomes "1000".
         newDisp[i][6] = "" + timestamp;
         newSort[i][6] = "";

         newData[i][7] = ep.getCreator();
         newDisp[i][7] = newData[i][7] == null ? "" : newData[i][7];
         newSort[i][7] = "";
         
         // getPlatformKey always returns one of its keys, never null.
         newData[i][8] = messageRB.getString( getPlatformKey( ep ) );
         newDisp[i][8] = newData[i][8] == null ? "" : newData[i][8];
         newSort[i][8] = "";
      }

      // Set the data
      setData( newData, newDisp, newSort );
   }

   
   
   /**
    * Returns the name of the column at the specified index
    *
    * @param columnIndex the index of the column
    * @return String the name of the column, or an empty string for an invalid index
    */
   public String getColumnNameAt( int columnIndex ) {
      String result = "";
      ResourceBundle messageRB = ResourceBundle.getBundle( "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale() );

      if ( isValidColumnIndex( columnIndex ) ) {
         // The index is checked first so an out-of-range column returns "" instead of throwing. A
         // key missing from the bundle still throws MissingResourceException.
         result = messageRB.getString( columnNameKeys[columnIndex] );
      }

      return result;
   }

   /**
    * Returns the name of the task used to throw events when
    * columns in the table are sorted.
    *
    * @param columnIndex the index of the column to get the task name from
    * @return String the name of the task which is used to sort columns in the grid
    */
   public String getColumnTaskAt( int columnIndex ) {
      String result = "";

      // Same guard as getColumnNameAt. An invalid index returns "".
      if ( isValidColumnIndex( columnIndex ) )
         result = (String)columnTasks.elementAt( columnIndex );

      return result;
   }

   /**
    * Returns the number of columns which are displayed for the table
    *
    * @return int the number of columns which this table supports
    */
   public int getColumnCount() {
      return columnNameKeys.length;
   }

   /**
    * Returns the name of the table
    *
    * @return String the name of the table
    */
   public String getTableName() {
      ResourceBundle messageRB = ResourceBundle.getBundle( "com.syrerio.xtela.core.ui.resources.UniversalResourceBundle", getLocale() );

      return messageRB.getString( TABLE_NAME_KEY );
   }

   /**
    * Obtains the unique ID of the selected (root) table row
    *
    * @return String the selected row's unique ID
    */
   public String getTableSelectionUUID() {
      // Always empty, so no row is ever reported as selected.
      return "";
   }

   /**
    * Stores a new sort order for a specified column.  This method has no effect on
    * the data in the bean, it stores the task to the servlet which holds the sort
    * order DATA of on this column.  This way another component does the work!
    *
    * @param columnIndex the column being sorted
    * @param sortOrder the new sort order for that column
    */
   public void setSortOrder( int columnIndex, int sortOrder ) {
      // Build a new task
      StringBuffer newTask = new StringBuffer( getCallingTaskName() );

      // Append URL parameters and call the servlet
      newTask.append( "&" );
      // Unlike the constructor, this task is built from getCallingTaskName rather than the fixed
      // "DisplayEndpoints" prefix.
      newTask.append( "sortorder" );
      newTask.append( "=" );
      newTask.append( sortOrder );
      newTask.append( "&" );
      newTask.append( "sortcolumn" );
      newTask.append( "=" );
      newTask.append( columnIndex );

      // Clean out the vector and insert in at that position
      columnTasks.removeElementAt( columnIndex );
      // Replacing in place keeps the vector size and the index-to-column mapping. The index is not
      // validated here, so an out-of-range column throws ArrayIndexOutOfBoundsException from
      // removeElementAt.
      columnTasks.insertElementAt( newTask.toString() , columnIndex );
   }


   // ==========================================================
   // Private methods
   // ==========================================================
   /**
    * Determines which <i>BWA</i> capabilities are supported by
    * a specified <i>EndPoint</i>.
    * <p>
    * This method builds a comma delimited string of 'key' abbreviations
    * from the resource bundle.  It is meant to indicate to the user
    * which capabilities the <i>EndPoint</i> supports.
    * <p>
    * Cycling thru all <i>BWA</i> capabilities the method is polluted with
    * calls to the <i>EndPointUtilities</i> class to
    * determine capability-specific support.
    *
    * @param endpoint <i>EndPoint</i> being tested for support of BWA capabilities
    * @param bundle <i>ResourceBundle</i> instance
    * @return String a comma delimited string of BWA capability abbreviations
    *         supported by the <i>EndPoint</i> specified.
    */
   private String getFeatures( EndPoint endpoint, ResourceBundle bundle ) {
      // The order of the checks below fixes the order of the abbreviations in the result.
      StringBuffer supportedFeatures = new StringBuffer();

      // Build a comma separated list of capabilities supported by the endpoint
      if ( EndPointUtilities.isWCMCapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "WCM_ABBREVIATION" ) + "," );

      if ( EndPointUtilities.isSICapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "WSI_ABBREVIATION" ) + "," );

      if ( EndPointUtilities.isQoSCapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "QOS_ABBREVIATION" ) + "," );

      if ( EndPointUtilities.isSTICapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "STI_ABBREVIATION" ) + "," );

      if ( EndPointUtilities.isSTIRecordCapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "STIR_ABBREVIATION" ) + "," );

      if ( EndPointUtilities.isCSWICapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "WSA_ABBREVIATION" ) + "," );

      if ( EndPointUtilities.isTECCapable( endpoint ) )
         supportedFeatures.append( bundle.getString( "TEC_FEATURE" ) + "," );

         
      // Remove the last comma
      if ( supportedFeatures.length() < 1 )
         return "";
      else
         return supportedFeatures.toString().substring( 0, supportedFeatures.length() - 1 );
   }


   /**
    * Determines a resource bundle key based on the state of the
    * specified <i>EndPoint</i>.
    *
    * @param endpointState A state that an <i>EndPoint</i> may be in.
    * @return String the corresponding bundle key.
    */
   private String getStateKey( String endpointState ) {
      String result = null;

      // The comparisons are exact and case-sensitive. A null state throws NullPointerException,
      // and an unmatched state returns null.
      if ( endpointState.equals( "INSTALLED" ) ) {
         result = "ENDPOINTS_INSTALLED";
      }
      else if ( endpointState.equals( "RECORDED" ) ) {
         result = "ENDPOINTS_RECORDED";
      }
      else if ( endpointState.equals( "INITIAL" ) ) {
         result = "ENDPOINTS_INITIAL";
      }

      return result;
   }
   
   
   /**
    * Determines a resource bundle key based on the Operating System or
    * Platform of the specified <i>EndPoint</i>.
    *
    * @param endpoint An <i>EndPoint</i> instance.
    * @return String the corresponding bundle key.
    */
   private String getPlatformKey( EndPoint endpoint ) {
      // The operating system is encoded in the third byte of the feature flags
      int os = endpoint.getFeatures() & EndPoint.INTERPMASK;
      String result = null;

      // The mask keeps bits 16 to 23. For example, features 0x020005 mask to 0x020000, which is
      // SOLARIS and maps to OS_SOLARIS.
      if ( os == EndPoint.WINDOWS ) {
         result = "OS_WINDOWS";
      }
      else if ( os == EndPoint.SOLARIS ) {
         result = "OS_SOLARIS";
      }
      else if ( os == EndPoint.AIX ) {
         result = "OS_AIX";
      }
      else if ( os == EndPoint.LINUX ) {
         result = "OS_LINUX";
      }
      else if ( os == EndPoint.HPUX ) {
         result = "OS_HPUX";
      }
      else {
         // Any other byte value, including 0, maps to the unknown key.
         result = "OS_UNKNOWN";
      }

      return result;
   }
}
