/*
 * Moves a job's UNIX file system monitor settings between the job objects and the string-keyed
 * store inherited from EndpointMonitoringData. setData reads names and active flags from the
 * parameters, thresholds from the constraints and priorities from the event priority list, and
 * writes each one through the inherited setters. The getters go the other way and read the indexed
 * keys back with getString and getInt into arrays of fixed length TOTAL_ENTRIES. setData writes
 * only the slots the job has, while the getters always read every slot up to TOTAL_ENTRIES.
 */
package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

/**
 * Holds the UNIX file system monitor settings of the EndpointMonitoringUNIXSubtask view for up to
 * TOTAL_ENTRIES file systems: percentage used, MB used, inodes free and percentage inodes free.
 * Keys ending in an underscore are prefixes with the entry index appended, so FS_NAME_ + 3 gives
 * "FS_NAME_3". Each monitor has one sampling rate and one violation and recovery priority for all
 * file systems.
 */
public class EndpointMonitoringUNIXData extends EndpointMonitoringData {
    public static final String FS_NAME_ = "FS_NAME_";

    public static final String IS_PERCENTAGE_FS_USED_MONITOR_ACTIVE_ = "IS_PERCENTAGE_FS_USED_MONITOR_ACTIVE_";
    public static final String PERCENTAGE_FS_USED_VALUE_ = "PERCENTAGE_FS_USED_VALUE_";
    public static final String PERCENTAGE_FS_USED_SAMPLING_RATE = "PERCENTAGE_FS_USED_SAMPLING_RATE";
    public static final String PERCENTAGE_FS_USED_VIOLATION = "PERCENTAGE_FS_USED_VIOLATION";
    public static final String PERCENTAGE_FS_USED_RECOVERY = "PERCENTAGE_FS_USED_RECOVERY";

    public static final String IS_MB_FS_USED_MONITOR_ACTIVE_ = "IS_MB_FS_USED_MONITOR_ACTIVE_";
    public static final String MB_FS_USED_VALUE_ = "MB_FS_USED_VALUE_";
    public static final String MB_FS_USED_SAMPLING_RATE = "MB_FS_USED_SAMPLING_RATE";
    public static final String MB_FS_USED_VIOLATION = "MB_FS_USED_VIOLATION";
    public static final String MB_FS_USED_RECOVERY = "MB_FS_USED_RECOVERY";

    public static final String IS_INODES_FREE_MONITOR_ACTIVE_ = "IS_INODES_FREE_MONITOR_ACTIVE_";
    public static final String INODES_FREE_VALUE_ = "INODES_FREE_VALUE_";
    public static final String INODES_FREE_SAMPLING_RATE = "INODES_FREE_SAMPLING_RATE";
    public static final String INODES_FREE_VIOLATION = "INODES_FREE_VIOLATION";
    public static final String INODES_FREE_RECOVERY = "INODES_FREE_RECOVERY";

    public static final String IS_PERCENTAGE_INODES_FREE_MONITOR_ACTIVE_ = "IS_PERCENTAGE_INODES_FREE_MONITOR_ACTIVE_";
    public static final String PERCENTAGE_INODES_FREE_VALUE_ = "PERCENTAGE_INODES_FREE_VALUE_";
    public static final String PERCENTAGE_INODES_FREE_SAMPLING_RATE = "PERCENTAGE_INODES_FREE_SAMPLING_RATE";
    public static final String PERCENTAGE_INODES_FREE_VIOLATION = "PERCENTAGE_INODES_FREE_VIOLATION";
    public static final String PERCENTAGE_INODES_FREE_RECOVERY = "PERCENTAGE_INODES_FREE_RECOVERY";

    /**
     * Copies the job's settings into this bean; does nothing unless all four arguments are
     * present. The rates are taken from the first file system, and a threshold of -1 leaves its
     * key unset.
     */
    public void setData(SystemMonitoringTaskParameters parameters, SystemMonitoringTaskConstraints constraints, SystemMonitoringAbstractTask taskObj, EventPriorityList eventPriorityList) {
        if (parameters != null && constraints != null && taskObj != null && eventPriorityList != null) {
            String[] fsNames = parameters.getFSNames();
            // With no file systems there is no entry 0 to read, so the four rate keys are left
            // unset.
            if (fsNames.length > 0) {
                setLong(PERCENTAGE_FS_USED_SAMPLING_RATE, parameters.getPercentageFSUsedRate(0));
                setLong(MB_FS_USED_SAMPLING_RATE, parameters.getMBFSUsedRate(0));
                setLong(INODES_FREE_SAMPLING_RATE, parameters.getINodesFSFreeRate(0));
                setLong(PERCENTAGE_INODES_FREE_SAMPLING_RATE, parameters.getPercentageINodesFSFreeRate(0));
            }
            // Entry i of every per-entry key describes fsNames[i]. Indices at or past
            // TOTAL_ENTRIES are stored but never read back by the getters below.
            for (int i = 0; i < fsNames.length; i++) {
                setString(FS_NAME_ + i, fsNames[i]);
                setBoolean(IS_PERCENTAGE_FS_USED_MONITOR_ACTIVE_ + i, parameters.isPercentageFSUsedMonitorActive(i));
                setBoolean(IS_MB_FS_USED_MONITOR_ACTIVE_ + i, parameters.isMBFSUsedMonitorActive(i));
                setBoolean(IS_INODES_FREE_MONITOR_ACTIVE_ + i, parameters.isINodesFSFreeMonitorActive(i));
                setBoolean(IS_PERCENTAGE_INODES_FREE_MONITOR_ACTIVE_ + i, parameters.isPercentageINodesFSFreeMonitorActive(i));
            }
            // Each threshold array is walked over its own length, not fsNames.length, so
            // thresholds line up with names only by position. For example, {500, -1} from
            // getFSMBUsedConstraints sets MB_FS_USED_VALUE_0 to 500 and leaves MB_FS_USED_VALUE_1
            // unset.
            setConstraints(PERCENTAGE_FS_USED_VALUE_, constraints.getFSPercentageUsedConstraints());
            setConstraints(MB_FS_USED_VALUE_, constraints.getFSMBUsedConstraints());
            setConstraints(INODES_FREE_VALUE_, constraints.getFSINodesFreeConstraints());
            setConstraints(PERCENTAGE_INODES_FREE_VALUE_, constraints.getFSPercentageINodesFreeConstraints());

            // Unlike the rates, the priorities are written even when the job has no file systems.
            // The two inode-free monitors take the lower-violation priorities, and the two
            // used-space monitors take the upper-violation ones.
            setInt(PERCENTAGE_FS_USED_VIOLATION, eventPriorityList.getEP_PFSU_UPPERVIOLATION());
            setInt(PERCENTAGE_FS_USED_RECOVERY, eventPriorityList.getEP_PFSU_RECOVERY());
            setInt(MB_FS_USED_VIOLATION, eventPriorityList.getEP_MFSU_UPPERVIOLATION());
            setInt(MB_FS_USED_RECOVERY, eventPriorityList.getEP_MFSU_RECOVERY());
            setInt(INODES_FREE_VIOLATION, eventPriorityList.getEP_IFSF_LOWERVIOLATION());
            setInt(INODES_FREE_RECOVERY, eventPriorityList.getEP_IFSF_RECOVERY());
            setInt(PERCENTAGE_INODES_FREE_VIOLATION, eventPriorityList.getEP_PIFSF_LOWERVIOLATION());
            setInt(PERCENTAGE_INODES_FREE_RECOVERY, eventPriorityList.getEP_PIFSF_RECOVERY());
        }
    }

    /**
     * A default slot is skipped, not cleared, so any value already stored under that key stays.
     * The key index is the array position, so later slots keep their numbers when an earlier one
     * is skipped.
     */
    private void setConstraints(String prefix, int[] values) {
        for (int i = 0; i < values.length; i++) {
            if (!isDefaultConstraint(values[i])) {
                setInt(prefix + i, values[i]);
            }
        }
    }

    /**
     * Always TOTAL_ENTRIES names, "" for a slot not set.
     */
    public String[] getFSNames() {
        // The array has TOTAL_ENTRIES slots however many names setData stored, and slot i reads
        // key FS_NAME_i.
        String[] values = new String[TOTAL_ENTRIES];
        for (int i = 0; i < values.length; i++) {
            values[i] = getString(FS_NAME_ + i);
        }
        return values;
    }

    /**
     * Each of these returns TOTAL_ENTRIES values, -1 for a slot not set or not a number.
     */
    public int[] getFSPercentageUsedConstraints() {
        // Together with setConstraints this gives a round trip: a -1 threshold that setData
        // skipped reads back as -1 because its key is unset.
        return getIntEntries(PERCENTAGE_FS_USED_VALUE_);
    }

    public int[] getFSMBUsedConstraints() {
        return getIntEntries(MB_FS_USED_VALUE_);
    }

    public int[] getFSINodesFreeConstraints() {
        return getIntEntries(INODES_FREE_VALUE_);
    }

    public int[] getFSPercentageINodesFreeConstraints() {
        return getIntEntries(PERCENTAGE_INODES_FREE_VALUE_);
    }

    /**
     * Builds each key as the prefix plus the index, so INODES_FREE_VALUE_ + 2 reads
     * INODES_FREE_VALUE_2. The fallback for unset or non-numeric values is left to getInt.
     */
    private int[] getIntEntries(String prefix) {
        int[] values = new int[TOTAL_ENTRIES];
        for (int i = 0; i < values.length; i++) {
            values[i] = getInt(prefix + i);
        }
        return values;
    }
}
