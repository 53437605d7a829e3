/*
 * Message codes that serve as keys into the bundle named by BUNDLE, plus the numeric ranges that
 * ReportErrorMessageBundle.isValidationError and isDBError apply. Those two methods check only the
 * four characters at positions 5 to 8 of a code. "BWMRU9005E" gives 9005, which is at least
 * VALIDATION_LOW, so it counts as a validation error. "BWPRQ0101E" gives 101, which falls in
 * DB_LOW to DB_HIGH, so it counts as a database error. The letters in a code play no part in
 * either check.
 */
package com.syrerio.xtela.report.ui.resources;

public class ReportErrorMessageConstants
{
    static public final String BUNDLE = "com.syrerio.xtela.report.ui.resources.ReportErrorMessageBundle";
    //
    // The low end of the range of numbers used for validation error codes.
    //
    static public final int VALIDATION_LOW = 9000;
    //
    // The range of numbers used for database error codes.
    //
    static public final int DB_LOW = 1;
    /**
     * Both bounds are inclusive. Any code whose digits are 0101 or 0102 falls in this range,
     * whatever its letter prefix.
     */
    static public final int DB_HIGH = 999;

       
    /**
     * The digits 9038 make isValidationError return true for this code as well.
     */
    static public final String ERRORPREFIX = "BWAUG9038I";

    static public final String NO_ENDPOINTS_SELECTED =
        "BWMRU9001I";
    static public final String NO_JOBS_SELECTED = "BWMRU9002I";
    static public final String TOO_MANY_JOBS_SELECTED =
        "BWMRU9003I";
    static public final String TOO_MANY_ENDPOINTS_SELECTED =
        "BWMRU9004I";

    static public final String TOO_MANY_TASKS_SELECTED =
        "BWMRU9005E";

    static public final String ENDTIME_LESSTHAN_STARTTIME =
        "BWMRU9006I";

    static public final String NO_TASKS_SELECTED = "BWMRU9007I";


    static public final String MULTIPLE_EPS_MULTIPLE_TASKS_NOTALLOWED =
        "BWMRU9008I";

    static public final String INVALID_NUMBER_FORMAT =
        "BWMRU9009I";

    static public final String MAX_NO_SHOULD_BE_POSITIVE_INTEGER =
        "BWMRU9010I";


    static public final String NO_REPORTS = "BWCRC0101E";
    static public final String NO_CURRENT_DATA = "BWCRC0102E";
    static public final String TASK_ENDED = "BWCRC0103E";

    static public final String UNEXPECTED_EXCEPTION_TITLE = "BWCRC0104E";   
   
    static public final String XSERVER_ERROR = "BWPRE0101E"; 
 
    static public final String PAV_FILE_NOT_FOUND_ERROR = "BWPRE0102E"; 

    static public final String DATABASE_ACCESS_ERROR = "BWPRQ0101E";
   
   
    static public final String  REPORT_QUERY_EXCEPTION = "BWPRQ0102E";

    static public final String INVALID_INPUT_EXCEPTION ="BWPRI0101E";
   
    static public final String UNEXPECTED_EXCEPTION = "BWPRI0102E";
    
    /**
     * These two keys do not follow the code pattern. Here substring(5,9) gives "RICA", which fails
     * to parse, so both range checks return false.
     */
    static public final String HISTORICAL_TASK_START = "HISTORICAL_TASK_START";
    static public final String HISTORICAL_TASK_END = "HISTORICAL_TASK_END";

}
