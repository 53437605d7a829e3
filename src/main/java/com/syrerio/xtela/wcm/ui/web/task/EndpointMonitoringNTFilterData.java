/*
 * Holds the Windows NT event-log filter inputs of the endpoint monitoring wizard as indexed string
 * properties. Each value is keyed by one of four prefixes plus a slot number, and each slot has a
 * parallel NT_EVENT_FILTER_ flag. setData spreads the filter arrays of the job parameters into
 * those properties and raises the flag for every slot that has a value in any of the four arrays.
 * The filter getters go the other way: getActiveFilters keeps only the flagged slots and compacts
 * them through checkForValues, so the subtask can copy them back into the job parameters.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

/**
 * Value object that represents the User Inputs
 * for the Endpoint Monitoring task creation wizard.
 */


public class EndpointMonitoringNTFilterData
    extends EndpointMonitoringData
{
    /**
     * Prefix for the per-slot on/off flag, stored under NT_EVENT_FILTER_ plus the slot number. One
     * flag governs that index in all four filter prefixes below, and the numbered constants spell
     * out the keys for slots 0 to 9.
     */
    public static final String NT_EVENT_FILTER_ = "NT_EVENT_FILTER_";
    public static final String NT_EVENT_FILTER_0 = NT_EVENT_FILTER_ + 0;
    public static final String NT_EVENT_FILTER_1 = NT_EVENT_FILTER_ + 1;
    public static final String NT_EVENT_FILTER_2 = NT_EVENT_FILTER_ + 2;
    public static final String NT_EVENT_FILTER_3 = NT_EVENT_FILTER_ + 3;
    public static final String NT_EVENT_FILTER_4 = NT_EVENT_FILTER_ + 4;
    public static final String NT_EVENT_FILTER_5 = NT_EVENT_FILTER_ + 5;
    public static final String NT_EVENT_FILTER_6 = NT_EVENT_FILTER_ + 6;
    public static final String NT_EVENT_FILTER_7 = NT_EVENT_FILTER_ + 7;
    public static final String NT_EVENT_FILTER_8 = NT_EVENT_FILTER_ + 8;
    public static final String NT_EVENT_FILTER_9 = NT_EVENT_FILTER_ + 9;


    /**
     * Key prefixes for the four filter arrays; slot i of each is stored under the prefix plus i,
     * e.g. NT_LOG_3.
     */
    public static final String NT_LOG_ = "NT_LOG_";
    public static final String NT_LOG_0 = NT_LOG_ + 0;
    public static final String NT_LOG_1 = NT_LOG_ + 1;
    public static final String NT_LOG_2 = NT_LOG_ + 2;
    public static final String NT_LOG_3 = NT_LOG_ + 3;
    public static final String NT_LOG_4 = NT_LOG_ + 4;
    public static final String NT_LOG_5 = NT_LOG_ + 5;
    public static final String NT_LOG_6 = NT_LOG_ + 6;
    public static final String NT_LOG_7 = NT_LOG_ + 7;
    public static final String NT_LOG_8 = NT_LOG_ + 8;
    public static final String NT_LOG_9 = NT_LOG_ + 9;


    public static final String NT_SEVERITY_ = "NT_SEVERITY_";
    public static final String NT_SEVERITY_0 = NT_SEVERITY_ + 0;
    public static final String NT_SEVERITY_1 = NT_SEVERITY_ + 1;
    public static final String NT_SEVERITY_2 = NT_SEVERITY_ + 2;
    public static final String NT_SEVERITY_3 = NT_SEVERITY_ + 3;
    public static final String NT_SEVERITY_4 = NT_SEVERITY_ + 4;
    public static final String NT_SEVERITY_5 = NT_SEVERITY_ + 5;
    public static final String NT_SEVERITY_6 = NT_SEVERITY_ + 6;
    public static final String NT_SEVERITY_7 = NT_SEVERITY_ + 7;
    public static final String NT_SEVERITY_8 = NT_SEVERITY_ + 8;
    public static final String NT_SEVERITY_9 = NT_SEVERITY_ + 9;

    public static final String NT_EVENT_NUMBER_ = "NT_EVENT_NUMBER_";
    public static final String NT_EVENT_NUMBER_0 = NT_EVENT_NUMBER_ + 0;
    public static final String NT_EVENT_NUMBER_1 = NT_EVENT_NUMBER_ + 1;
    public static final String NT_EVENT_NUMBER_2 = NT_EVENT_NUMBER_ + 2;
    public static final String NT_EVENT_NUMBER_3 = NT_EVENT_NUMBER_ + 3;
    public static final String NT_EVENT_NUMBER_4 = NT_EVENT_NUMBER_ + 4;
    public static final String NT_EVENT_NUMBER_5 = NT_EVENT_NUMBER_ + 5;
    public static final String NT_EVENT_NUMBER_6 = NT_EVENT_NUMBER_ + 6;
    public static final String NT_EVENT_NUMBER_7 = NT_EVENT_NUMBER_ + 7;
    public static final String NT_EVENT_NUMBER_8 = NT_EVENT_NUMBER_ + 8;
    public static final String NT_EVENT_NUMBER_9 = NT_EVENT_NUMBER_ + 9;

    public static final String NT_SOURCE_ = "NT_SOURCE_";
    public static final String NT_SOURCE_0 = NT_SOURCE_ + 0;
    public static final String NT_SOURCE_1 = NT_SOURCE_ + 1;
    public static final String NT_SOURCE_2 = NT_SOURCE_ + 2;
    public static final String NT_SOURCE_3 = NT_SOURCE_ + 3;
    public static final String NT_SOURCE_4 = NT_SOURCE_ + 4;
    public static final String NT_SOURCE_5 = NT_SOURCE_ + 5;
    public static final String NT_SOURCE_6 = NT_SOURCE_ + 6;
    public static final String NT_SOURCE_7 = NT_SOURCE_ + 7;
    public static final String NT_SOURCE_8 = NT_SOURCE_ + 8;
    public static final String NT_SOURCE_9 = NT_SOURCE_ + 9;

    public EndpointMonitoringNTFilterData()
    {
    }


    /**
     * Loads the filter arrays only; the constraints, job and event priority list arguments are not
     * read here. The arrays are stored before the flags are set because setActiveFilters reads the
     * stored values back. Flags are only ever set to "true", never cleared, so a caller reloading
     * an existing bean has to empty its map first, as the filter subtask's populateBean does.
     * Nothing is written when jobParams is null.
     */
    public void setData(SystemMonitoringTaskParameters jobParams, SystemMonitoringTaskConstraints jobConstraints, SystemMonitoringAbstractTask job, EventPriorityList jobEPList)
    {
        if (jobParams != null){
            setStringArray(NT_LOG_, jobParams.getLogFilters());
            setStringArray(NT_SEVERITY_, jobParams.getSeverityFilters());
            setStringArray(NT_EVENT_NUMBER_, jobParams.getEventNumberFilters());
            setStringArray(NT_SOURCE_, jobParams.getSourceFilters());

            //set flags
            setActiveFilters(NT_LOG_);
            setActiveFilters(NT_SEVERITY_);
            setActiveFilters(NT_EVENT_NUMBER_);
            setActiveFilters(NT_SOURCE_);
        }
    }

    /**
     * Reads TOTAL_ENTRIES slots for the prefix, e.g. NT_SOURCE_0, NT_SOURCE_1 and onward, keeping
     * whatever getString returns for keys that were never set.
     */
    public String[] getStringArray(String propertyPrefix)
    {
        String[] valuesArray = new String[TOTAL_ENTRIES];
        for (int i = 0; i < valuesArray.length; i++) {
            valuesArray[i] = getString(propertyPrefix + i);
        }
        return valuesArray;
    }

    /**
     * Writes one property per element, so only as many slots as the array holds are touched and
     * later slots keep their earlier values. The array must be non-null because its length is
     * read.
     */
    public void setStringArray(String propertyPrefix, String[] valuesArray)
    {
        for (int i = 0; i < valuesArray.length; i++) {
            setString(propertyPrefix + i, valuesArray[i]);
        }
    }

    /**
     * Marks slot i active when the stored value under prefix plus i is neither null nor empty; for
     * example a stored NT_LOG_2 of "Application" sets NT_EVENT_FILTER_2 to "true".
     */
    public void setActiveFilters(String propertyPrefix){
        String[] values = getStringArray(propertyPrefix);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && !values[i].equals("")){
                setString(NT_EVENT_FILTER_ + i, "true");
            }
        }
    }

    /**
     * Blanks each slot whose flag is null, empty or "false", then compacts the rest. Because the
     * flag is shared, an unset NT_EVENT_FILTER_2 removes entry 2 from all four filter arrays
     * alike.
     */
    public String[] getActiveFilters(String propertyPrefix){
        String[] values = getStringArray(propertyPrefix);
        for (int i = 0; i < values.length; i++) {
            String flag = getString(NT_EVENT_FILTER_ + i);
            if (flag == null || flag.equals("") || flag.equals("false")){
                values[i] = null;
            }
        }
        return checkForValues(values);
    }


    //Custom get/set methods for passing data to taskParams

    public String[] getLogFilters(){
        return getActiveFilters(NT_LOG_);
    }

    public String[] getSeverityFilters(){
        return getActiveFilters(NT_SEVERITY_);
    }

    public String[] getEventNumberFilters(){
        return getActiveFilters(NT_EVENT_NUMBER_);
    }

    public String[] getSourceFilters(){
        return getActiveFilters(NT_SOURCE_);
    }

    /**
     * Counts the kept entries in a first pass so the result can be sized exactly, then copies them
     * in order in a second pass. Null, empty and literal "false" entries are dropped, so {"A",
     * null, "", "B"} becomes {"A", "B"}. Positions shift, with "B" moving from index 3 to index 1,
     * and an all-empty input yields a zero-length array.
     */
    public String[] checkForValues(String[] valuesArray)
    {
        //this method does a preliminary validation check on the metric-related data in case
        //it is not properly filled in with values.

        int count = 0;
        for (int i = 0; i < valuesArray.length; i++) {
            if (valuesArray[i] != null && !valuesArray[i].equals("") && !valuesArray[i].equals("false")){
                count++;
            }
        }
        String[] newArray = new String[count];

        int k = 0;
        for (int i = 0; i < valuesArray.length; i++) {
            if (valuesArray[i] != null && !valuesArray[i].equals("") && !valuesArray[i].equals("false")){
                newArray[k] = valuesArray[i];
                k++;
            }
        }
        return newArray;
    }
}
