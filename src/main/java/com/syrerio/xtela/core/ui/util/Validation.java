package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.resources.LabelResource;
import com.syrerio.xtela.logging.ui.LogService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/*
Base class for validation, with default implementations and shared utility methods.
*/

public class Validation {
	// string resource variable that can be re-used by all subclasses.
	protected static final LabelResource labelResource = new LabelResource();
	
	public Validation(){}
	
	/*
	Default validation of task parameters; reports that it cannot validate
	and returns null.
	*/
	static public List isValid(TaskParameters taskSubParam,
	                                    boolean isOnRF){
		// Null is also what vectorToErrList returns for no errors, so callers see this default as
		// passing.
		System.out.println("Unable to validate.");
		return null;
	}
	
	/*
	Default validation of task constraints; reports that it cannot validate
	and returns null.
	*/
	static public List isValid(TaskConstraints taskSubCons,
	                                    boolean isOnRF){
		// Null is also what vectorToErrList returns for no errors, so callers see this default as
		// passing.
		System.out.println("Unable to validate.");
		return null;
	}
	
	/****************************UTILITY METHODS**********************************/
	
	/*
	Utility methods for check null.
	*/
   static public boolean isNull(String value){
   	// Whitespace-only strings count as null too, because the value is trimmed first.
   	if ((value == null) || (value.trim().equals("")))
   		return true;
   	return false;
   }

	/*
	Utility methods for checking for a -1 time.
	*/
	static protected boolean isMinusOneTime(long chkVal){
		if ( chkVal == -1 )
			return true;
		else
			return false;
	}

	/*
	Utility methods for checking correct times.
	*/
	static protected boolean isCorrectTime(long chkVal){
		// Accepts -1 as a sentinel and any non-negative value. This is the same as chkVal >= -1.
		if ( isMinusOneTime(chkVal) )
			return true;
		else
			return ( chkVal >= 0 );
	}
	
	/*
	Utility methods for checking zero times.
	*/
	static protected boolean isZeroTime(long chkVal){
		// True for every value >= 0, not just zero.
		if ( chkVal < 0 )
			return false;
		else
			return true;
	}

	/*
	Utility methods for checking URL correct format.
	*/
	static protected void isCorrectFormatOfURL(String chkVal) 
	  throws MalformedURLException{
		// The URL object is discarded. Only the parse, and its exception, matter.
		new URL(chkVal);
	}

	/*
	Utility method for checking correct IP address.
	*/
	static protected void isCorrectFormatOfIP(String ipAddress) 
	  throws IllegalArgumentException{
 		byte ip[] = new byte[4];

	  	//Create a parse string
		StringTokenizer st = new StringTokenizer(ipAddress,".");

		try{
 			// Only the first four dot-separated tokens are checked. "1.2.3.4.5" passes. Fewer than
 			// four tokens throw through NoSuchElementException. Repeated dots are merged, so
 			// "1..2.3.4" passes.
 			for(int i = 0; i < ip.length; i++){
				int c = Integer.parseInt(st.nextToken());
				if (c < 0 || c > 255){
					throw new NumberFormatException();
				}
				// The parsed bytes are filled in but never returned.
				ip[i] = (byte)c;
			}
		}
 		catch (NoSuchElementException nsex){
 			throw new IllegalArgumentException(ipAddress + " is not an internet address");
	 	}
 		catch (NumberFormatException nfex){
 			throw new IllegalArgumentException(ipAddress + " is not an internet address");
		}
	}

	/*
	Single utility method for checking that min and max page size are valid.
	*/
	static protected List isCorrectMinMaxPageSize(long min, long max){
		// -1 is allowed for either size. min >= max always fails, so min=-1, max=-1 gives
		// maxLTmin, and so does min=10, max=10.
		Vector errorList = new Vector();
		if ( min < -1 )
			errorList.add(labelResource.getString("minPageSize"));
		if ( max < -1 )
			errorList.add(labelResource.getString("maxPageSize"));
		if ( min >= max )
			errorList.add(labelResource.getString("maxLTmin"));
		return errorList;
	}
	
	/*
	Utility method for checking that parameter is unique; always treats it as unique.
	*/
	static protected boolean isUniqueParameterName(String nameChk, 
	                                               Enumeration enumeration){
		// The arguments are ignored and the result is always true.
		return true;
	}
	
	/*
	Utility method for checking that constraint is unique; always treats it as unique.
	*/
	static protected boolean isUniqueConstraintName(String nameChk, 
	                                                Enumeration enumeration){
		// The arguments are ignored and the result is always true.
		return true;
	}

	/*
	Utility method to translate Vector to List to return from isValid method.
	Returns null when there are no errors.
	*/
	static protected List vectorToErrList(Vector errVec){
		// Null means no errors, so callers must test for null rather than for an empty list.
		if (errVec.size() == 0)
			return null;
		else
			return errVec;
	}

	/**
	 * Null, empty or whitespace-only names are never unique. The comparison ignores case.
	 */
	static public boolean isUniqueTaskName(String taskName) {
		if (isNull(taskName)) {
			return false;
		}
		try {
			// Checks the abstract task list and then each state list in turn. The first
			// case-insensitive match returns false.
			Enumeration abstractTasks = Task.getAbstractTasks();

			while (abstractTasks.hasMoreElements()) {
				Task task = (Task) abstractTasks.nextElement();
				String name = task.getName();
				if (name.equalsIgnoreCase(taskName))
					return false;
			}

			Enumeration completeTasks = Task.getAbstractTasksByState(Task.COMPLETED);
			while (completeTasks.hasMoreElements()) {
				Task task = (Task) completeTasks.nextElement();
				String name = task.getName();
				if (name.equalsIgnoreCase(taskName))
					return false;
			}

			Enumeration incompleteTasks = Task.getAbstractTasksByState(Task.INCOMPLETE);
			while (incompleteTasks.hasMoreElements()) {
				Task task = (Task) incompleteTasks.nextElement();
				String name = task.getName();
				if (name.equalsIgnoreCase(taskName))
					return false;
			}

			Enumeration recordedTasks = Task.getAbstractTasksByState(Task.RECORDED);
			while (recordedTasks.hasMoreElements()) {
				Task task = (Task) recordedTasks.nextElement();
				String name = task.getName();
				if (name.equalsIgnoreCase(taskName))
					return false;
			}
		} catch ( XtelaDBException xute ) {
			if (LogService.isLogging) {
				LogService.exceptionMessage(
					Validation.class.getName(),
					"isUniqueTaskName(String)",
					xute,
					"BWAUG0001E");
			}
		}
		// Also reached after a database error, which is logged. The name is then reported unique
		// even if some lists were not scanned.
		return true;
	}
    
    /**
     * Validate an EventPriorityList.
     * 
     * @param eventPriorities the list to check
     * @return true if the list is not null
     */
    static public boolean isValid(EventPriorityList eventPriorities){
    	// Only a null check. The list contents are not examined.
    	if (eventPriorities == null){
    		return false;
    	}
    	else return true;
    }
}
