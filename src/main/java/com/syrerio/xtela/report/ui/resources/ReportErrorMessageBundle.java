package com.syrerio.xtela.report.ui.resources;

import java.util.ListResourceBundle;

public class ReportErrorMessageBundle extends ListResourceBundle
{
    /**
     * Returns the shared table itself. ListResourceBundle reads it once when the bundle is loaded.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Keys come from ReportErrorMessageConstants, so each code is spelled in one place.
     * HISTORICAL_TASK_START and HISTORICAL_TASK_END are plain words rather than codes, so neither
     * classification method below counts them.
     */
    static final Object[][] contents =
    {
    
		{ReportErrorMessageConstants.NO_ENDPOINTS_SELECTED,
        "No endpoints were selected."
        },
        
        {ReportErrorMessageConstants.NO_JOBS_SELECTED,
        "No endpoints/jobs were selected."
        },

        { ReportErrorMessageConstants.TOO_MANY_JOBS_SELECTED,
        "The number of jobs selected exceeded the default limit of 5."
        },

        { ReportErrorMessageConstants.TOO_MANY_ENDPOINTS_SELECTED,
        "The number of endpoints selected exceeded the default limit of 5."
        },

        { ReportErrorMessageConstants.TOO_MANY_TASKS_SELECTED,
        "The number of jobs selected exceeded the default limit of 5."
        },

        { ReportErrorMessageConstants.NO_TASKS_SELECTED,
        "No jobs were selected."
        },

        { ReportErrorMessageConstants.MULTIPLE_EPS_MULTIPLE_TASKS_NOTALLOWED,
        "Selection of Multiple Endpoints and Multiple Tasks not allowed."
        },

        { ReportErrorMessageConstants.ENDTIME_LESSTHAN_STARTTIME,
        "The end time is less than or equal to start time."
        },

        {
            ReportErrorMessageConstants.NO_REPORTS,
            "This item is not being monitored."
        },
        {
            ReportErrorMessageConstants.NO_CURRENT_DATA,
            "No data available."
        },
        {
            ReportErrorMessageConstants.TASK_ENDED,
            "Task has ended."
        },
        {
            ReportErrorMessageConstants.HISTORICAL_TASK_START,
            "Historical Data Collection has started."
        },
        {
            ReportErrorMessageConstants.HISTORICAL_TASK_END,
            "Historical Data Collection is complete."
        },
        {
            ReportErrorMessageConstants.ERRORPREFIX,
            "Invalid Input :"
        },
        { ReportErrorMessageConstants.UNEXPECTED_EXCEPTION_TITLE,
        "Unexpected Error"
        },
        { ReportErrorMessageConstants.XSERVER_ERROR,
        "Your XServer or DISPLAY variable has a problem."
        },

        {
            ReportErrorMessageConstants.PAV_FILE_NOT_FOUND_ERROR,
            "Page Analyzer Viewer Report data file is not found on " +
            "Management Server."
        },

        { ReportErrorMessageConstants.DATABASE_ACCESS_ERROR,
        "Error Accessing Database. Please Check " + "Database Status."
        },

        { ReportErrorMessageConstants.REPORT_QUERY_EXCEPTION,
        "Error Accessing Database."
        },

        { ReportErrorMessageConstants.INVALID_INPUT_EXCEPTION,
        "Invalid Input Error."
        },

        { ReportErrorMessageConstants.UNEXPECTED_EXCEPTION,
        "Unexpected Error."
        },
        { ReportErrorMessageConstants.INVALID_NUMBER_FORMAT,
        "Invalid number format error."
        },
        { ReportErrorMessageConstants.MAX_NO_SHOULD_BE_POSITIVE_INTEGER,
        "Max number of reports retrieved should be a positive integer"
        }
    };
    
	/**
	 * isValidationError
	 *
	 * Method to check the error code is from validation.  This is done 
	 * by parsing the substring of the error string to an integer
	 * and checking if it is 9000 or above.

	 * @param errorCode 	the error string to be parsed.
	 * 
	 * @return 	"boolean"	Indicates a validation error will return true 
	 * 				otherwise false 
	 */				
    static public boolean isValidationError(String errorCode) {
    	boolean isError = false;
    	try {
    		// Characters 5 to 8 are the four digits after the five-letter prefix. For example,
    		// "BWMRU9003I" gives 9003, which is 9000 or above, so the result is true. "BWCRC0101E"
    		// gives 101, so the result is false.
    		if (Integer.parseInt(errorCode.substring(5,9)) >= ReportErrorMessageConstants.VALIDATION_LOW ) { 
   			isError = true;
   		}
   	} catch (NumberFormatException numberFormatException) {}
  	return isError;
    }

	/**
	 * isDBError
	 *
	 * Method to check the error code is from DB.  This is done 
	 * by parsing the substring of the error string to an integer
	 * and checking if it falls between 1 and 999.

	 * @param errorCode 	the error string to be parsed.
	 * 
	 * @return 	"boolean"	Indicates a database error will return true 
	 * 				otherwise false 
	 */				
    static public boolean isDBError(String errorCode) {
    	boolean isError = false;
    	try { 
    		// Only the number is checked, not the prefix, so "BWPRQ0101E" and "BWCRC0101E" both
    		// give 101 and both count. "BWMRU9001I" gives 9001 and does not. A short string or
    		// null throws, as in isValidationError.
    		int codenum = Integer.parseInt(errorCode.substring(5,9));
    		// The digits "0000" give 0, so they fall outside the range.
    		if ((codenum >= ReportErrorMessageConstants.DB_LOW) && (codenum <= ReportErrorMessageConstants.DB_HIGH )) {
    			isError = true;
    		}
    	} catch (NumberFormatException numberFormatException) {} 
    	return isError;
    }
    
}
