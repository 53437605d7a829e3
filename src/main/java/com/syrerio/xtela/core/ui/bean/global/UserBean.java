/*
 * Builds a three-column table of user accounts (ID, name, description) for a sortable UI list and
 * blocks deletion of two built-in accounts. The constructor makes one sort link per column, then
 * setUsers loads every user and passes parallel raw, display and save arrays to the base table
 * through setData. Column headers and the table title come from a resource bundle in the bean's
 * locale. setSortOrder replaces one column's link when a sort is applied.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.logging.ui.LogService;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class UserBean extends GenericTableBean
{
	public static final String TABLE_NAME_KEY = "ACCOUNTS_TABLE_NAME";
	public static final String UPDATE = "update";
	public static final String USER_NAME = "name";
	public static final String USER_DESCRIPTION = "description";
	public static final String USER_PASSWORD = "password";
	public static final String USER_PASSWORD_CONFIRM = "confirmPassword";
	public static final String USER_PASSWORD_OLD = "oldPassword";
	public static final String USER_ID_NEW = "newUserID";
	public static final String USER_ID = "userID";
	public static final int USER_ID_COLUMN = 0;

	/**
	 * Replaced by a new Vector on each setUsers call.
	 */
	Vector users = new Vector();
	/**
	 * The order of these keys fixes column order and the index in each sort link; USER_ID_COLUMN
	 * must stay the index of "USER_ID".
	 */
	private final String[] columnNameKeys={"USER_ID","NAME",
											"DESCRIPTION"};
	private Vector columnTasks = new Vector();
  
	public UserBean()
	{
		int len = columnNameKeys.length;
		for(int i=0;i<len;++i)
		{
			// For example, column 1 gets "ManageUsers&sortorder=2&sortcolumn=1".
			columnTasks.addElement(
				new StringBuffer().append("ManageUsers&sortorder=2&sortcolumn=")
								  .append(i)
								  .toString());
		}
		setUsers();
	}

	public void setUsers()
	{
		users = new Vector();
	  
		try
		{
		  // If the database fails partway, the table is built from the users read so far, possibly
		  // none.
		  Enumeration allUsers = User.getUsers();
		  while( allUsers.hasMoreElements() )
			  users.addElement( (User) allUsers.nextElement() );
		}
		catch( DBSyncException e)
		{
		  if (LogService.isLogging)
			  LogService.exceptionMessage(this,"setUsers()",e,"BWAUG0002E");
		}
		catch( DBNoSuchElementException d )
		{
		  if (LogService.isLogging)
			  LogService.exceptionBenign(this, "setUsers()" , d );
		}  
		int size = users.size();
		int columnCount = columnNameKeys.length;
		String[][] newData = new String[size][columnCount];
		String[][] newDisplayData = new String[size][columnCount];
		String[][] newSaveData = new String[size][columnCount];
		
		for( int i = 0 ; i < size ; i ++ )
		{
			User u = (User) users.elementAt(i);
	 
			// Raw data keeps nulls while display data shows null names or descriptions as empty
			// strings; the save column is always empty.
			newData[i][0] = u.getUserid() ;
			newDisplayData[i][0] = newData[i][0] ;
			newSaveData[i][0] = "" ;
			
			newData[i][1] = u.getUsername();
			newDisplayData[i][1] = ( newData[i][1] == null ) ? "" : newData[i][1];
			newSaveData[i][1] = "";
			
			newData[i][2] = u.getDescr() ;
			newDisplayData[i][2] = ( newData[i][2] == null ) ? "" : newData[i][2] ;
			newSaveData[i][2] = "";
		}
		
		setData( newData , newDisplayData , newSaveData ) ;
	}
	
	public boolean canDeleteRow()
	{
		// The comparison is case-sensitive, so only the exact IDs "admin" and "install" are
		// protected.
		if(getValueAt(USER_ID_COLUMN).equals("admin") ||
		   getValueAt(USER_ID_COLUMN).equals("install"))
			return false;
		return true;
	}
	public String getColumnNameAt(int columnIndex)
	{
		ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle",getLocale());
		String colName = "";
        	// An out-of-range index yields an empty header instead of an exception.
        	if(isValidColumnIndex(columnIndex))
        	    colName = rb.getString(columnNameKeys[columnIndex]);
        	return colName;
	}
	public String getColumnTaskAt(int columnIndex)
	{
		String colTask = "";
    	    if(isValidColumnIndex(columnIndex))
    	            colTask = (String) columnTasks.elementAt(columnIndex);
    	    return colTask;
	}
	public int getColumnCount()
	{
		return columnNameKeys.length;
	}
	public String getTableName()
	{
		ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.xtela.core.ui.resources.UniversalResourceBundle",getLocale());
		return rb.getString(TABLE_NAME_KEY);
	}
	public String getTableSelectionUUID()
	{
		return "";
	}
	public void setSortOrder(int column, int sortOrder)
	{
		// Unlike the constructor's links, this one starts with the calling task name; for example,
		// task X, order 1 and column 2 give "X&sortorder=1&sortcolumn=2".
		String newColTask = new StringBuffer()
											.append(getCallingTaskName())
											.append("&")
											.append("sortorder").append("=").append(sortOrder)
											.append("&")
											.append("sortcolumn").append("=").append(column)
											.toString();
		// Removing and reinserting at the same index keeps the other links in place. An index
		// outside the Vector makes removeElementAt throw.
		columnTasks.removeElementAt(column);
		columnTasks.insertElementAt(newColTask,column);

	}

}
