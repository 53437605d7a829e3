/*
 * Turns a vector of EndPoint objects into a nine-column table for GenericTableBean. setEndpoints
 * fills three parallel [row][column] arrays, then hands them to setData. Column headings come from
 * the shared DisplayStringResource. Each column also has a task string that a heading click
 * issues: the constructor seeds every column with sortorder 2 and its own index, and setSortOrder
 * later replaces single entries. getColumnNameAt and getColumnTaskAt return "" for any index that
 * isValidColumnIndex rejects.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringConstants;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;
import com.syrerio.xtela.core.ui.web.util.EndPointUtilities;

import java.util.Date;
import java.util.MissingResourceException;
import java.util.Vector;

public class DisplayEndpointsBean extends GenericTableBean 
{
	/**
	 * Must stay above columnNames. Instance field initializers run in textual order, so moving it
	 * below would leave display null while the headings are built.
	 */
	private DisplayStringResource display = DisplayStringResource.instance(); 

	public static final String TABLE_NAME = "Endpoints";
	/**
	 * The order of these headings fixes the column indexes that setEndpoints fills (0 name through
	 * 8 platform) and that the sortcolumn values in columnTasks refer to.
	 */
	private final String[] columnNames = { display.getString(DisplayStringConstants.ENDPOINT_TABLE_NAME),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_DESC),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_IPADDRESS),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_STATE),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_FEATURES),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_OWNER),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_CREATED),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_CREATOR),
												display.getString(DisplayStringConstants.ENDPOINT_TABLE_PLATFORM) };

	//holds the task that will be called with each columns sort request
	private Vector columnTasks = new Vector();

	// -----------------------------------------------------
	public DisplayEndpointsBean() {
	// -----------------------------------------------------				
		//build the vector which will hold the task for each column
		//when selected, it makes a call to DisplayEndpoints task with the
		//appropriate name-value arguements
		for ( int i=0; i<columnNames.length; i++ ) {
			// For i = 3 this yields "DisplayEndpoints&sortorder=2&sortcolumn=3", so index i of
			// columnTasks always matches heading i.
			columnTasks.addElement(new StringBuffer("DisplayEndpoints&")
						.append("sortorder").append("=").append(2)
						.append("&").append("sortcolumn").append("=").append(i).toString());
		}//for
	}//constructor
	
	// -----------------------------------------------------
	public String getEmptyTableMessage() {
	// -----------------------------------------------------					
		String returnValue = GenericUIBean.errors.getString("NO_ENDPOINTS");
		// The message comes from the errors bundle shared through GenericUIBean, under the key
		// NO_ENDPOINTS.
		return returnValue;
	}

	// -----------------------------------------------------
	public void setEndpoints(Vector vEnd) {
	// -----------------------------------------------------					
		
		int size = vEnd.size();
		int sizeColumns = columnNames.length;
		// Row i of each array describes element i of vEnd. An empty vector gives zero-row arrays,
		// and a null vEnd throws NullPointerException at size().
		String[][] table = new String[size][sizeColumns];
		String[][] displayValues = new String[size][sizeColumns];
		String[][] background = new String[size][sizeColumns];
		
		for (int i=0; i<size; i++) {
			
			// An element that is not an EndPoint throws ClassCastException here, and no rows are
			// passed to setData.
			EndPoint ep = (EndPoint) vEnd.elementAt(i);
			//set all values for each cell
			table[i][0] = ep.getName();
			// The name is copied without a null check, so a null name stays null in displayValues.
			// Every other text column replaces null with "".
			displayValues[i][0] = table[i][0];
			background[i][0] = "";
			table[i][1] = ep.getDescription();
			displayValues[i][1] = (table[i][1]==null?"":table[i][1]);
			background[i][1] = "";
			table[i][2] = ep.getIpaddress();
			displayValues[i][2] = (table[i][2]==null?"":table[i][2]);
			background[i][2] = "";
			table[i][3] = ep.getState();
			displayValues[i][3] = (table[i][3]==null?"":table[i][3]);
			background[i][3] = "";
			table[i][4] = getFeatures(ep);
			displayValues[i][4] = (table[i][4]==null?"":table[i][4]);
			background[i][4] = "";
			table[i][5] = ep.getOwner_userID();
			displayValues[i][5] = (table[i][5]==null?"":table[i][5]);
			background[i][5] = "";
			// The creation time is stored in two forms. The table cell holds the GMT text from
			// Date.toGMTString, while displayValues holds the raw millisecond count as a decimal
			// string.
			long uCreated = ep.getCreationTimestamp();
			Date dateCreated = new Date(uCreated);
			table[i][6] = dateCreated.toGMTString();
			displayValues[i][6] = String.valueOf(uCreated);
			background[i][6] = "";
			table[i][7] = ep.getCreator();
			displayValues[i][7] = (table[i][7]==null?"":table[i][7]);
			background[i][7] = "";
			String platform = "";
			try {
				// The mask keeps only bits 16 to 23 of the feature word, and the hex text of the
				// result is used as the resource key. For example, 0x12345678 masked gives
				// 0x00340000, which becomes the key "340000". A key absent from the bundle throws
				// MissingResourceException, which is turned into the Unknown label.
				platform = display.getString(Integer.toHexString(ep.getFeatures() & 0x00FF0000));
			} catch (MissingResourceException mre) {
				platform = display.getString(DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_UNKNOWN);
			}
			table[i][8] = platform;
			displayValues[i][8] = (table[i][8]==null?"":table[i][8]);
			background[i][8] = "";
		}//for

		setData(table,displayValues,background);
		
	}//setEndpoints

	// -----------------------------------------------------
	//Used to get the array of column headings
	public String getColumnNameAt(int columnNumber) {
	// -----------------------------------------------------				
		String returnValue = new String("");
		// An out-of-range column yields an empty heading instead of an exception.
		if (isValidColumnIndex(columnNumber)) {
			returnValue = columnNames[columnNumber];
		}
		return returnValue;
	}
	// -----------------------------------------------------
	//Used to get the name of the task to call when a column 
	//heading is pressed
	public String getColumnTaskAt(int columnNumber) {
	// -----------------------------------------------------									
		String returnValue = new String("");
		if (isValidColumnIndex(columnNumber)) {
			returnValue = (String)columnTasks.elementAt(columnNumber);
		}
		return returnValue;
	}	
		
	// -----------------------------------------------------
	public int getColumnCount() {
	// -----------------------------------------------------					
		return columnNames.length;
	}//getColumnCount			

	// -----------------------------------------------------
	public String getTableName() {
	// -----------------------------------------------------	
		return DisplayEndpointsBean.TABLE_NAME;
	
	}//getTableName
	
	// -----------------------------------------------------
	public String getTableSelectionUUID() {
	// -----------------------------------------------------	
		return "";
	
	}//getTableSelectionUUID
	
	// -----------------------------------------------------
	public void setSortOrder(int column, int sortOrder) {
	// -----------------------------------------------------			
		String taskName = new StringBuffer(String.valueOf(getCallingTaskName())).append("&")
							.append("sortorder").append("=").append(sortOrder)
							.append("&").append("sortcolumn").append("=").append(column).toString();
		// Removing and then inserting at the same index keeps every other column's task in place.
		// The column must be a valid index, or Vector throws ArrayIndexOutOfBoundsException.
		columnTasks.removeElementAt(column);
		columnTasks.insertElementAt(taskName,column);
		
	}//setSortOrder
	
	/**
	 * Checks six capabilities in a fixed order and appends a label plus a comma for each one
	 * present. An endpoint with SI and TEC capability gives "WSI,TEC", and one with none gives "".
	 * Only the STR label is looked up in the bundle; the other labels are literals.
	 */
	private String getFeatures(EndPoint ep) {
		StringBuffer featureDisplay = new StringBuffer();
		if (EndPointUtilities.isSICapable(ep)) {
			featureDisplay = featureDisplay.append("WSI").append(",");
		}//if
		if (EndPointUtilities.isQoSCapable(ep)) {
			featureDisplay = featureDisplay.append("QoSM").append(",");
		}//if
		if (EndPointUtilities.isSTICapable(ep)) {
			featureDisplay = featureDisplay.append("STI").append(",");
		}//if
		if (EndPointUtilities.isSTIRecordCapable(ep)) {
			featureDisplay = featureDisplay.append(display.getString(DisplayStringConstants.STR)).append(",");
		}//if
		if (EndPointUtilities.isCSWICapable(ep)) {
			featureDisplay = featureDisplay.append("WSA").append(",");
		}//if
		if (EndPointUtilities.isTECCapable(ep)) {
			featureDisplay = featureDisplay.append("TEC").append(",");
		}//if
		if (featureDisplay.length() < 1) {
			return "";
		} 
		else {
			// Cuts off the comma that follows the last label.
			return featureDisplay.toString().substring(0, featureDisplay.length() - 1);
		}//ifelse
		
	}//getFeatures

}//DisplayEndpointsBean
