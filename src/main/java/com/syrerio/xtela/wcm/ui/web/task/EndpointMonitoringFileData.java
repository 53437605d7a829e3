/*
 * Bean for file monitoring endpoints, holding up to ten file entries plus shared sampling rates
 * and event priorities. Each entry has a name, size, exists and changed monitor flags, a size
 * limit and an exists flag. setData, called from syncData, copies a stored task into these keys,
 * and the getters read them back as arrays of ten. Numbered keys are the base constant plus the
 * index, so the loops build the same names as the fixed constants. The exists flag shown in the UI
 * is the inverse of the stored exists constraint, and both directions flip it.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;

public class EndpointMonitoringFileData extends EndpointMonitoringData {
    /**
     * Sampling rates and violation and recovery priorities are single values for all files, not
     * per index.
     */
    public static final String SIZE_SAMPLING_RATE = "sizeSamplingRate";
    public static final String SIZE_VIOLATION = "sizeViolation";
    public static final String SIZE_RECOVERY = "sizeRecovery";
    public static final String EXISTS_SAMPLING_RATE = "existsSamplingRate";
    public static final String EXISTS_VIOLATION = "existsViolation";
    public static final String EXISTS_RECOVERY = "existsRecovery";
    public static final String CHANGED_SAMPLING_RATE = "changedSamplingRate";
    public static final String CHANGED_VIOLATION = "changedViolation";
    public static final String CHANGED_RECOVERY = "changedRecovery";
    /**
     * Base prefix for per-file keys; FILE_NAME_ + 3 gives "fileName3", the same key as
     * FILE_NAME_3.
     */
    public static final String FILE_NAME_ = "fileName";
    public static final String FILE_NAME_0 = "fileName0";
    public static final String FILE_NAME_1 = "fileName1";
    public static final String FILE_NAME_2 = "fileName2";
    public static final String FILE_NAME_3 = "fileName3";
    public static final String FILE_NAME_4 = "fileName4";
    public static final String FILE_NAME_5 = "fileName5";
    public static final String FILE_NAME_6 = "fileName6";
    public static final String FILE_NAME_7 = "fileName7";
    public static final String FILE_NAME_8 = "fileName8";
    public static final String FILE_NAME_9 = "fileName9";
    
    /**
     * Per-file flag for whether size monitoring is active, keyed by index.
     */
    public static final String IS_SIZE_MONITOR_ACTIVE_ = "isSizeMonitorActive";
    public static final String IS_SIZE_MONITOR_ACTIVE_0 = "isSizeMonitorActive0";
    public static final String IS_SIZE_MONITOR_ACTIVE_1 = "isSizeMonitorActive1";
    public static final String IS_SIZE_MONITOR_ACTIVE_2 = "isSizeMonitorActive2";
    public static final String IS_SIZE_MONITOR_ACTIVE_3 = "isSizeMonitorActive3";
    public static final String IS_SIZE_MONITOR_ACTIVE_4 = "isSizeMonitorActive4";
    public static final String IS_SIZE_MONITOR_ACTIVE_5 = "isSizeMonitorActive5";
    public static final String IS_SIZE_MONITOR_ACTIVE_6 = "isSizeMonitorActive6";
    public static final String IS_SIZE_MONITOR_ACTIVE_7 = "isSizeMonitorActive7";
    public static final String IS_SIZE_MONITOR_ACTIVE_8 = "isSizeMonitorActive8";
    public static final String IS_SIZE_MONITOR_ACTIVE_9 = "isSizeMonitorActive9";
    /**
     * Per-file size limit; setSizeConstraints does not write an entry whose stored value is -1.
     */
    public static final String SIZE_VALUE_ = "sizeValue";
    public static final String SIZE_VALUE_0 = "sizeValue0";
    public static final String SIZE_VALUE_1 = "sizeValue1";
    public static final String SIZE_VALUE_2 = "sizeValue2";
    public static final String SIZE_VALUE_3 = "sizeValue3";
    public static final String SIZE_VALUE_4 = "sizeValue4";
    public static final String SIZE_VALUE_5 = "sizeValue5";
    public static final String SIZE_VALUE_6 = "sizeValue6";
    public static final String SIZE_VALUE_7 = "sizeValue7";
    public static final String SIZE_VALUE_8 = "sizeValue8";
    public static final String SIZE_VALUE_9 = "sizeValue9";
    
    /**
     * Per-file flag for whether exists-status monitoring is active.
     */
    public static final String IS_EXISTS_MONITOR_ACTIVE_ = "isExistsMonitorActive";
    public static final String IS_EXISTS_MONITOR_ACTIVE_0 = "isExistsMonitorActive0";
    public static final String IS_EXISTS_MONITOR_ACTIVE_1 = "isExistsMonitorActive1";
    public static final String IS_EXISTS_MONITOR_ACTIVE_2 = "isExistsMonitorActive2";
    public static final String IS_EXISTS_MONITOR_ACTIVE_3 = "isExistsMonitorActive3";
    public static final String IS_EXISTS_MONITOR_ACTIVE_4 = "isExistsMonitorActive4";
    public static final String IS_EXISTS_MONITOR_ACTIVE_5 = "isExistsMonitorActive5";
    public static final String IS_EXISTS_MONITOR_ACTIVE_6 = "isExistsMonitorActive6";
    public static final String IS_EXISTS_MONITOR_ACTIVE_7 = "isExistsMonitorActive7";
    public static final String IS_EXISTS_MONITOR_ACTIVE_8 = "isExistsMonitorActive8";
    public static final String IS_EXISTS_MONITOR_ACTIVE_9 = "isExistsMonitorActive9";
    /**
     * Per-file UI exists flag, held as the inverse of the stored exists constraint.
     */
    public static final String EXISTS_ = "exists";
    public static final String EXISTS_0 = "exists0";
    public static final String EXISTS_1 = "exists1";
    public static final String EXISTS_2 = "exists2";
    public static final String EXISTS_3 = "exists3";
    public static final String EXISTS_4 = "exists4";
    public static final String EXISTS_5 = "exists5";
    public static final String EXISTS_6 = "exists6";
    public static final String EXISTS_7 = "exists7";
    public static final String EXISTS_8 = "exists8";
    public static final String EXISTS_9 = "exists9";
    
    /**
     * Per-file flag for whether changed-status monitoring is active.
     */
    public static final String IS_CHANGED_MONITOR_ACTIVE_ = "isChangedMonitorActive";
    public static final String IS_CHANGED_MONITOR_ACTIVE_0 = "isChangedMonitorActive0";
    public static final String IS_CHANGED_MONITOR_ACTIVE_1 = "isChangedMonitorActive1";
    public static final String IS_CHANGED_MONITOR_ACTIVE_2 = "isChangedMonitorActive2";
    public static final String IS_CHANGED_MONITOR_ACTIVE_3 = "isChangedMonitorActive3";
    public static final String IS_CHANGED_MONITOR_ACTIVE_4 = "isChangedMonitorActive4";
    public static final String IS_CHANGED_MONITOR_ACTIVE_5 = "isChangedMonitorActive5";
    public static final String IS_CHANGED_MONITOR_ACTIVE_6 = "isChangedMonitorActive6";
    public static final String IS_CHANGED_MONITOR_ACTIVE_7 = "isChangedMonitorActive7";
    public static final String IS_CHANGED_MONITOR_ACTIVE_8 = "isChangedMonitorActive8";
    public static final String IS_CHANGED_MONITOR_ACTIVE_9 = "isChangedMonitorActive9";
    
    /**
     * Fills the bean only when all four arguments are non-null. Otherwise nothing is written, and
     * after syncData's clear the bean stays empty.
     */
    public void setData(SystemMonitoringTaskParameters parameters,SystemMonitoringTaskConstraints constraints, SystemMonitoringAbstractTask taskObj, EventPriorityList eventPriorityList) {
        if (parameters != null && constraints != null && taskObj != null && eventPriorityList != null) {
            // The file name count set here bounds the monitor-flag loops that follow.
            setFileNames(parameters.getFileNames());
            
            // Sampling rates come from entry 0 only; with no file names these keys are left unset.
            if (parameters.getFileNames().length > 0) {
                setLong(SIZE_SAMPLING_RATE, parameters.getSizeSamplingRate(0));
                setLong(EXISTS_SAMPLING_RATE, parameters.getExistStatusSamplingRate(0));
                setLong(CHANGED_SAMPLING_RATE, parameters.getChangedStatusSamplingRate(0));
            }
            
            // EXISTS_VIOLATION and EXISTS_RECOVERY are not set here, because their priorities
            // depend on the exists flag and are chosen at the end.
            setInt(SIZE_VIOLATION, eventPriorityList.getEP_FS_UPPERVIOLATION());
            setInt(SIZE_RECOVERY, eventPriorityList.getEP_FS_RECOVERY());
            setInt(CHANGED_VIOLATION, eventPriorityList.getEP_FC_STATUS_CHANGED());
            
            setSizeMonitorActive(parameters);
            setExistsStatusMonitorActive(parameters);
            setChangedStatusMonitorActive(parameters);
            setSizeConstraints(constraints.getSizeConstraints());
            setExistsStatusConstraints(constraints.getExistStatusConstraints());
            
            // Reads the "exists" flags in the bean, so it runs after setExistsStatusConstraints
            // has written them from the constraints.
            setExistsViolationAndRecovery(parameters, eventPriorityList);
        }
    }

    /**
     * Chooses the exists priorities from the exists flag of the first non-empty file name. For
     * example, names {"", "a.log"} with exists1 true give the EXIST and EXIST_RECOVERY priorities.
     * With no named file, neither key is set.
     */
    public void setExistsViolationAndRecovery(SystemMonitoringTaskParameters parameters, EventPriorityList eventPriorityList) {
        String[] fileNames = parameters.getFileNames();
        for (int i = 0; i < fileNames.length; i++) {
            if (fileNames[i] != null && !fileNames[i].equals("")) {
                if (getBoolean(EXISTS_+i)) {
                    setInt(EXISTS_VIOLATION, eventPriorityList.getEP_FMES_EXIST());
                    setInt(EXISTS_RECOVERY, eventPriorityList.getEP_FMES_EXIST_RECOVERY());
                } else {
                    setInt(EXISTS_VIOLATION, eventPriorityList.getEP_FMES_NOT_EXIST());
                    setInt(EXISTS_RECOVERY, eventPriorityList.getEP_FMES_NOT_EXIST_RECOVERY());
                }
                // Only the first named file decides, so later entries cannot override the shared
                // pair.
                break;
            }
        }
    }
    
    /**
     * These flag loops run over the stored file name count, not TOTAL_ENTRIES, so only slots the
     * task has are written.
     */
    public void setSizeMonitorActive(SystemMonitoringTaskParameters parameters) {
        for (int i = 0; i < parameters.getFileNames().length; i++) {
            setBoolean(IS_SIZE_MONITOR_ACTIVE_+i, parameters.isSizeMonitorActive(i));
        }
    }
    
    public void setExistsStatusMonitorActive(SystemMonitoringTaskParameters parameters) {
        for (int i = 0; i < parameters.getFileNames().length; i++) {
            setBoolean(IS_EXISTS_MONITOR_ACTIVE_+i, parameters.isExistStatusMonitorActive(i));
        }
    }
    
    public void setChangedStatusMonitorActive(SystemMonitoringTaskParameters parameters) {
        for (int i = 0; i < parameters.getFileNames().length; i++) {
            setBoolean(IS_CHANGED_MONITOR_ACTIVE_+i, parameters.isChangedStatusMonitorActive(i));
        }
    }
    
    
    /**
     * Always returns TOTAL_ENTRIES names, reading each numbered key whether or not it was set.
     */
    public String[] getFileNames() {
        String[] fileNames = new String[TOTAL_ENTRIES];
        for (int i = 0; i < fileNames.length; i++) {
            fileNames[i] = getString(FILE_NAME_+i);
        }
        return fileNames;
    }
    
    /**
     * Writes only as many entries as given; slots beyond the array keep their current values.
     */
    public void setFileNames(String[] fileNames) {
        for (int i = 0; i < fileNames.length; i++) {
             setString(FILE_NAME_+i, fileNames[i]);
        }
    }
    
    /**
     * Returns ten size limits read back from the numbered keys.
     */
    public long[] getSizeConstraints() {
        long[] sizeConstraint = new long[TOTAL_ENTRIES];
        for (int i = 0; i < sizeConstraint.length; i++) {
            sizeConstraint[i] = getLong(SIZE_VALUE_+i);
        }
        return sizeConstraint;
    }
    
    /**
     * Entries equal to -1 are skipped, so their key stays unset; e.g. {500, -1} writes sizeValue0
     * = 500 and leaves sizeValue1 alone.
     */
    public void setSizeConstraints(long[] sizeValues) {
        for (int i = 0; i < sizeValues.length; i++) {
            if (!isDefaultConstraint(sizeValues[i])) {
                setLong(SIZE_VALUE_+i, sizeValues[i]);
            }
        }
    }
    
    // The UI "exists" values are the inverse of the stored constraint values
    public String[] getExistsStatusConstraints() {
        // Builds ten values from the exists keys, turning "true" into "false" and the reverse in
        // any case; any other string is returned as read.
        String[] existsStatusValues = new String[TOTAL_ENTRIES];
        for (int i = 0; i < existsStatusValues.length; i++) {
            existsStatusValues[i] = getString(EXISTS_+i);
            if (existsStatusValues[i].equalsIgnoreCase("true")) {
                existsStatusValues[i] = "false";
            } else if (existsStatusValues[i].equalsIgnoreCase("false")) {
                existsStatusValues[i] = "true";
            }
        }
        return existsStatusValues;
    }
    
    /**
     * A null array is ignored. Matching is case-sensitive: "false" becomes "true", "true" becomes
     * "false", and any other value leaves that key unchanged.
     */
    public void setExistsStatusConstraints(String[] existsStatusValues) {
    	if(existsStatusValues != null){
        for (int i = 0; i < existsStatusValues.length; i++) {
            if (existsStatusValues[i].equals("false")) {
                setString(EXISTS_+i, "true");
            } else if (existsStatusValues[i].equals("true")) {
                setString(EXISTS_+i, "false");
            }
        }
    	}
    }
    
}
