package com.syrerio.xtela.wcm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

/**
 * Holds the NT service and NT logical disk monitor settings of the EndpointMonitoringNTSubtask
 * view for up to TOTAL_ENTRIES services and disks. Keys ending in an underscore are prefixes with
 * the entry index appended, so SERVICE_NAME_ + 3 gives "SERVICE_NAME_3". Each kind of monitor has
 * one sampling rate and one violation and recovery priority for all its entries.
 */
public class EndpointMonitoringNTData extends EndpointMonitoringData {
    public static final String SERVICE_NAME_ = "SERVICE_NAME_";
    public static final String IS_SERVICE_STATUS_MONITOR_ACTIVE_ = "IS_SERVICE_STATUS_MONITOR_ACTIVE_";
    /**
     * The status the service should have: "running" or "not running".
     */
    public static final String SERVICE_STATUS_VALUE_ = "SERVICE_STATUS_VALUE_";
    public static final String SERVICE_STATUS_SAMPLING_RATE = "SERVICE_STATUS_SAMPLING_RATE";
    public static final String SERVICE_STATUS_VIOLATION = "SERVICE_STATUS_VIOLATION";
    public static final String SERVICE_STATUS_RECOVERY = "SERVICE_STATUS_RECOVERY";

    public static final String DISK_NAME_ = "DISK_NAME_";
    public static final String IS_PERCENTAGE_DISK_USED_MONITOR_ACTIVE_ = "IS_PERCENTAGE_DISK_USED_MONITOR_ACTIVE_";
    public static final String PERCENTAGE_DISK_USED_VALUE_ = "PERCENTAGE_DISK_USED_VALUE_";
    public static final String PERCENTAGE_DISK_USED_SAMPLING_RATE = "PERCENTAGE_DISK_USED_SAMPLING_RATE";
    public static final String PERCENTAGE_DISK_USED_VIOLATION = "PERCENTAGE_DISK_USED_VIOLATION";
    public static final String PERCENTAGE_DISK_USED_RECOVERY = "PERCENTAGE_DISK_USED_RECOVERY";
    public static final String IS_MB_DISK_USED_MONITOR_ACTIVE_ = "IS_MB_DISK_USED_MONITOR_ACTIVE_";
    public static final String MB_DISK_USED_VALUE_ = "MB_DISK_USED_VALUE_";
    public static final String MB_DISK_USED_SAMPLING_RATE = "MB_DISK_USED_SAMPLING_RATE";
    public static final String MB_DISK_USED_VIOLATION = "MB_DISK_USED_VIOLATION";
    public static final String MB_DISK_USED_RECOVERY = "MB_DISK_USED_RECOVERY";

    /**
     * Copies the job's settings into this bean; does nothing unless all four arguments are
     * present. The rates are taken from the first entry, and a threshold of -1 leaves its key
     * unset.
     */
    public void setData(SystemMonitoringTaskParameters parameters, SystemMonitoringTaskConstraints constraints, SystemMonitoringAbstractTask taskObj, EventPriorityList eventPriorityList) {
        if (parameters != null && constraints != null && taskObj != null && eventPriorityList != null) {
            String[] serviceNames = parameters.getNTServiceNames();
            String[] serviceStatus = constraints.getServiceStatusConstraints();
            if (serviceNames.length > 0) {
                setLong(SERVICE_STATUS_SAMPLING_RATE, parameters.getServiceStatusSamplingRate(0));
            }
            for (int i = 0; i < serviceNames.length; i++) {
                setString(SERVICE_NAME_ + i, serviceNames[i]);
                setBoolean(IS_SERVICE_STATUS_MONITOR_ACTIVE_ + i, parameters.isServiceStatusMonitorActive(i));
                if (i < serviceStatus.length) {
                    setString(SERVICE_STATUS_VALUE_ + i, serviceStatus[i]);
                }
            }
            // One pair covers all services; the first named service decides which one is shown,
            // as the subtask stores them.
            for (int i = 0; i < serviceNames.length; i++) {
                if (serviceNames[i] != null && !serviceNames[i].equals("")) {
                    if (getString(SERVICE_STATUS_VALUE_ + i).equals("not running")) {
                        setInt(SERVICE_STATUS_VIOLATION, eventPriorityList.getEP_SS_RUNNING());
                        setInt(SERVICE_STATUS_RECOVERY, eventPriorityList.getEP_SS_RUNNING_RECOVERY());
                    } else {
                        setInt(SERVICE_STATUS_VIOLATION, eventPriorityList.getEP_SS_NOT_RUNNING());
                        setInt(SERVICE_STATUS_RECOVERY, eventPriorityList.getEP_SS_NOT_RUNNING_RECOVERY());
                    }
                    break;
                }
            }

            String[] diskNames = parameters.getLogicalDiskNames();
            int[] percentages = constraints.getPercentageDiskUsedConstraints();
            int[] mbUsed = constraints.getMBDiskUsedConstraints();
            if (diskNames.length > 0) {
                setLong(PERCENTAGE_DISK_USED_SAMPLING_RATE, parameters.getPercentageDiskUsedSamplingRate(0));
                setLong(MB_DISK_USED_SAMPLING_RATE, parameters.getMBDiskUsedSamplingRate(0));
            }
            for (int i = 0; i < diskNames.length; i++) {
                setString(DISK_NAME_ + i, diskNames[i]);
                setBoolean(IS_PERCENTAGE_DISK_USED_MONITOR_ACTIVE_ + i, parameters.isPercentageDiskUsedMonitorActive(i));
                setBoolean(IS_MB_DISK_USED_MONITOR_ACTIVE_ + i, parameters.isMBDiskUsedMonitorActive(i));
                if (i < percentages.length && !isDefaultConstraint(percentages[i])) {
                    setInt(PERCENTAGE_DISK_USED_VALUE_ + i, percentages[i]);
                }
                if (i < mbUsed.length && !isDefaultConstraint(mbUsed[i])) {
                    setInt(MB_DISK_USED_VALUE_ + i, mbUsed[i]);
                }
            }
            setInt(PERCENTAGE_DISK_USED_VIOLATION, eventPriorityList.getEP_PDU_UPPERVIOLATION());
            setInt(PERCENTAGE_DISK_USED_RECOVERY, eventPriorityList.getEP_PDU_RECOVERY());
            setInt(MB_DISK_USED_VIOLATION, eventPriorityList.getEP_KDU_UPPERVIOLATION());
            setInt(MB_DISK_USED_RECOVERY, eventPriorityList.getEP_KDU_RECOVERY());
        }
    }

    /**
     * Always TOTAL_ENTRIES names, "" for a slot not set.
     */
    public String[] getNTServiceNames() {
        return getEntries(SERVICE_NAME_);
    }

    public String[] getServiceStatusConstraints() {
        return getEntries(SERVICE_STATUS_VALUE_);
    }

    public String[] getDiskNames() {
        return getEntries(DISK_NAME_);
    }

    /**
     * Always TOTAL_ENTRIES values, -1 for a slot not set or not a number.
     */
    public int[] getPercentageDiskUsedConstraints() {
        return getIntEntries(PERCENTAGE_DISK_USED_VALUE_);
    }

    public int[] getMBDiskUsedConstraints() {
        return getIntEntries(MB_DISK_USED_VALUE_);
    }

    private String[] getEntries(String prefix) {
        String[] values = new String[TOTAL_ENTRIES];
        for (int i = 0; i < values.length; i++) {
            values[i] = getString(prefix + i);
        }
        return values;
    }

    private int[] getIntEntries(String prefix) {
        int[] values = new int[TOTAL_ENTRIES];
        for (int i = 0; i < values.length; i++) {
            values[i] = getInt(prefix + i);
        }
        return values;
    }
}
