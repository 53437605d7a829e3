/*
 * Holds a system monitoring job's settings in the inherited m_values store: scalar rate and flag
 * pairs for the machine-wide memory and CPU monitors, named resource lists, per-entry rates and
 * flags written by index, event log filters and the interpreter string. Each getter meets its
 * setter only through a literal key string. Rates are read with 0 as the fallback, while flags and
 * string lists are read with no fallback argument. isEventLogMonitorActive works its answer out
 * from the four filter lists instead of a stored flag. SystemMonitoringAbstractTask creates an
 * instance through newParameters with the job's UUID.
 */
package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskParameters;

/**
 * Parameters of an endpoint (system) monitoring job: the sampling rates and on/off flags of the
 * memory and CPU monitors; the processes, files, UNIX file systems, NT services and NT logical
 * disks watched, each list with a sampling rate and a flag per entry and monitor (entry i of a
 * list belongs to name i; an entry never set reads as 0 or off); the NT event log filters; and the
 * interpreter of the endpoint (SOLARIS, WIN32-NT), which the task sets when it starts there.
 */
public class SystemMonitoringTaskParameters extends WCMTaskParameters implements TaskParametersIF
{
	public SystemMonitoringTaskParameters()
	{
		super();
	}

	public SystemMonitoringTaskParameters(String UUID)
	{
		super(UUID);
	}

	public long getPercentageMemoryUsedSamplingRate()
	{
		// An unset rate reads as 0, the same as an explicit 0, so a caller cannot tell the two
		// apart.
		return m_values.getLong("PercentageMemoryUsedSamplingRate", 0);
	}

	public void setPercentageMemoryUsedSamplingRate(long value)
	{
		m_values.set("PercentageMemoryUsedSamplingRate", value);
	}

	public boolean isPercentageMemoryUsedMonitorActive()
	{
		// The rate and the flag are separate keys, so turning the flag on does not supply a rate,
		// which stays at 0 until setPercentageMemoryUsedSamplingRate is called.
		return m_values.getBoolean("PercentageMemoryUsedMonitorActive");
	}

	public void setPercentageMemoryUsedMonitorActive(boolean value)
	{
		m_values.set("PercentageMemoryUsedMonitorActive", value);
	}

	/**
	 * System, user and total CPU each keep their own rate and flag keys, so each can run at a
	 * different rate or be switched off on its own.
	 */
	public long getSystemPercentageCPUSamplingRate()
	{
		return m_values.getLong("SystemPercentageCPUSamplingRate", 0);
	}

	public void setSystemPercentageCPUSamplingRate(long value)
	{
		m_values.set("SystemPercentageCPUSamplingRate", value);
	}

	public boolean isSystemPercentageCPUMonitorActive()
	{
		return m_values.getBoolean("SystemPercentageCPUMonitorActive");
	}

	public void setSystemPercentageCPUMonitorActive(boolean value)
	{
		m_values.set("SystemPercentageCPUMonitorActive", value);
	}

	public long getUserPercentageCPUSamplingRate()
	{
		return m_values.getLong("UserPercentageCPUSamplingRate", 0);
	}

	public void setUserPercentageCPUSamplingRate(long value)
	{
		m_values.set("UserPercentageCPUSamplingRate", value);
	}

	public boolean isUserPercentageCPUMonitorActive()
	{
		return m_values.getBoolean("UserPercentageCPUMonitorActive");
	}

	public void setUserPercentageCPUMonitorActive(boolean value)
	{
		m_values.set("UserPercentageCPUMonitorActive", value);
	}

	public long getTotalPercentageCPUSamplingRate()
	{
		return m_values.getLong("TotalPercentageCPUSamplingRate", 0);
	}

	public void setTotalPercentageCPUSamplingRate(long value)
	{
		m_values.set("TotalPercentageCPUSamplingRate", value);
	}

	public boolean isTotalPercentageCPUMonitorActive()
	{
		return m_values.getBoolean("TotalPercentageCPUMonitorActive");
	}

	public void setTotalPercentageCPUMonitorActive(boolean value)
	{
		m_values.set("TotalPercentageCPUMonitorActive", value);
	}

	public String[] getProcessNames()
	{
		// These names are the index base for the per-process accessors below: with names {"httpd",
		// "java"}, setNumThreadsSamplingRate(1, 60) sets the thread-count rate of "java".
		return m_values.getStrings("ProcessNames");
	}

	public void setProcessNames(String[] values)
	{
		// This setter writes only the ProcessNames key and leaves the indexed rates and flags as
		// they are. After removing or reordering names, shift those entries to match, or they
		// attach to a different name.
		m_values.setStrings("ProcessNames", values);
	}

	public String[] getFileNames()
	{
		// Each file is watched for size, existence and change, with one rate and one flag per
		// monitor, found by the file's index in this list.
		return m_values.getStrings("FileNames");
	}

	public void setFileNames(String[] values)
	{
		m_values.setStrings("FileNames", values);
	}

	public String[] getFSNames()
	{
		// UNIX file system names index the four file system rates and flags below and the FS
		// arrays in SystemMonitoringTaskConstraints.
		return m_values.getStrings("FSNames");
	}

	public void setFSNames(String[] values)
	{
		m_values.setStrings("FSNames", values);
	}

	public String[] getNTServiceNames()
	{
		// NT service names index the service status rate and flag.
		return m_values.getStrings("NTServiceNames");
	}

	public void setNTServiceNames(String[] values)
	{
		m_values.setStrings("NTServiceNames", values);
	}

	public String[] getLogicalDiskNames()
	{
		// Logical disk names index the disk percentage and megabyte rates and flags.
		return m_values.getStrings("LogicalDiskNames");
	}

	public void setLogicalDiskNames(String[] values)
	{
		m_values.setStrings("LogicalDiskNames", values);
	}

	public String[] getLogFilters()
	{
		// The four filter lists drive isEventLogMonitorActive: setting any of them to a non-empty
		// array turns event log watching on, and there is no separate flag.
		return m_values.getStrings("LogFilters");
	}

	public void setLogFilters(String[] values)
	{
		m_values.setStrings("LogFilters", values);
	}

	public String[] getSeverityFilters()
	{
		return m_values.getStrings("SeverityFilters");
	}

	public void setSeverityFilters(String[] values)
	{
		m_values.setStrings("SeverityFilters", values);
	}

	public String[] getEventNumberFilters()
	{
		return m_values.getStrings("EventNumberFilters");
	}

	public void setEventNumberFilters(String[] values)
	{
		m_values.setStrings("EventNumberFilters", values);
	}

	public String[] getSourceFilters()
	{
		return m_values.getStrings("SourceFilters");
	}

	public void setSourceFilters(String[] values)
	{
		m_values.setStrings("SourceFilters", values);
	}

	/**
	 * getNumThreadsSamplingRate(i) and getNumThreadsSamplingRates() read the same key, one slot or
	 * the whole list, so a rate set by index appears at that position in the array.
	 */
	public long getNumThreadsSamplingRate(int index)
	{
		return m_values.getLong("NumThreadsSamplingRate", index, 0);
	}

	public long[] getNumThreadsSamplingRates()
	{
		return m_values.getLongs("NumThreadsSamplingRate", 0);
	}

	public void setNumThreadsSamplingRate(int index, long value)
	{
		m_values.set("NumThreadsSamplingRate", index, value);
	}

	public long getPercentageCPUSamplingRate(int index)
	{
		return m_values.getLong("PercentageCPUSamplingRate", index, 0);
	}

	public long[] getPercentageCPUSamplingRates()
	{
		return m_values.getLongs("PercentageCPUSamplingRate", 0);
	}

	public void setPercentageCPUSamplingRate(int index, long value)
	{
		m_values.set("PercentageCPUSamplingRate", index, value);
	}

	public long getPercentageMemorySamplingRate(int index)
	{
		return m_values.getLong("PercentageMemorySamplingRate", index, 0);
	}

	public long[] getPercentageMemorySamplingRates()
	{
		return m_values.getLongs("PercentageMemorySamplingRate", 0);
	}

	public void setPercentageMemorySamplingRate(int index, long value)
	{
		m_values.set("PercentageMemorySamplingRate", index, value);
	}

	/**
	 * The per-process flags are thread count, CPU, memory and process status. Process status has a
	 * flag but no rate accessor here, and no threshold array in SystemMonitoringTaskConstraints.
	 */
	public boolean isNumThreadsMonitorActive(int index)
	{
		return m_values.getBoolean("NumThreadsMonitorActive", index);
	}

	public void setNumThreadsMonitorActive(int index, boolean value)
	{
		m_values.set("NumThreadsMonitorActive", index, value);
	}

	public boolean isPercentageCPUMonitorActive(int index)
	{
		return m_values.getBoolean("PercentageCPUMonitorActive", index);
	}

	public void setPercentageCPUMonitorActive(int index, boolean value)
	{
		m_values.set("PercentageCPUMonitorActive", index, value);
	}

	public boolean isPercentageMemoryMonitorActive(int index)
	{
		return m_values.getBoolean("PercentageMemoryMonitorActive", index);
	}

	public void setPercentageMemoryMonitorActive(int index, boolean value)
	{
		m_values.set("PercentageMemoryMonitorActive", index, value);
	}

	public boolean isProcessStatusMonitorActive(int index)
	{
		return m_values.getBoolean("ProcessStatusMonitorActive", index);
	}

	public void setProcessStatusMonitorActive(int index, boolean value)
	{
		m_values.set("ProcessStatusMonitorActive", index, value);
	}

	/**
	 * The file monitors have no array getter, unlike the process rates, so the whole set is read
	 * one index at a time, up to the number of file names.
	 */
	public long getSizeSamplingRate(int index)
	{
		return m_values.getLong("SizeSamplingRate", index, 0);
	}

	public void setSizeSamplingRate(int index, long value)
	{
		m_values.set("SizeSamplingRate", index, value);
	}

	public long getExistStatusSamplingRate(int index)
	{
		return m_values.getLong("ExistStatusSamplingRate", index, 0);
	}

	/**
	 * Writes the key ExistStatusSamplingRate, the same key getExistStatusSamplingRate reads, even
	 * though the method name is shorter.
	 */
	public void setExistStatusRate(int index, long value)
	{
		m_values.set("ExistStatusSamplingRate", index, value);
	}

	/**
	 * Changed status has a rate and a flag but no threshold in SystemMonitoringTaskConstraints,
	 * which holds only sizes and exist status for files.
	 */
	public long getChangedStatusSamplingRate(int index)
	{
		return m_values.getLong("ChangedStatusSamplingRate", index, 0);
	}

	public void setChangedStatusSamplingRate(int index, long value)
	{
		m_values.set("ChangedStatusSamplingRate", index, value);
	}

	public boolean isSizeMonitorActive(int index)
	{
		return m_values.getBoolean("SizeMonitorActive", index);
	}

	public void setSizeMonitorActive(int index, boolean value)
	{
		m_values.set("SizeMonitorActive", index, value);
	}

	public boolean isExistStatusMonitorActive(int index)
	{
		return m_values.getBoolean("ExistStatusMonitorActive", index);
	}

	public void setExistStatusMonitorActive(int index, boolean value)
	{
		m_values.set("ExistStatusMonitorActive", index, value);
	}

	public boolean isChangedStatusMonitorActive(int index)
	{
		return m_values.getBoolean("ChangedStatusMonitorActive", index);
	}

	public void setChangedStatusMonitorActive(int index, boolean value)
	{
		m_values.set("ChangedStatusMonitorActive", index, value);
	}

	/**
	 * The service status rate is indexed by NT service name, and the two disk rates below are
	 * indexed by logical disk name.
	 */
	public long getServiceStatusSamplingRate(int index)
	{
		return m_values.getLong("ServiceStatusSamplingRate", index, 0);
	}

	public void setServiceStatusSamplingRate(int index, long value)
	{
		m_values.set("ServiceStatusSamplingRate", index, value);
	}

	public long getPercentageDiskUsedSamplingRate(int index)
	{
		return m_values.getLong("PercentageDiskUsedSamplingRate", index, 0);
	}

	public void setPercentageDiskUsedSamplingRate(int index, long value)
	{
		m_values.set("PercentageDiskUsedSamplingRate", index, value);
	}

	public long getMBDiskUsedSamplingRate(int index)
	{
		return m_values.getLong("MBDiskUsedSamplingRate", index, 0);
	}

	public void setMBDiskUsedSamplingRate(int index, long value)
	{
		m_values.set("MBDiskUsedSamplingRate", index, value);
	}

	/**
	 * The file system rate keys end in Rate rather than SamplingRate and differ from the FS
	 * constraint keys, so use the exact key text when relating the two classes.
	 */
	public long getPercentageFSUsedRate(int index)
	{
		return m_values.getLong("PercentageFSUsedRate", index, 0);
	}

	public void setPercentageFSUsedRate(int index, long value)
	{
		m_values.set("PercentageFSUsedRate", index, value);
	}

	public long getMBFSUsedRate(int index)
	{
		return m_values.getLong("MBFSUsedRate", index, 0);
	}

	public void setMBFSUsedRate(int index, long value)
	{
		m_values.set("MBFSUsedRate", index, value);
	}

	public long getINodesFSFreeRate(int index)
	{
		return m_values.getLong("INodesFSFreeRate", index, 0);
	}

	public void setINodesFSFreeRate(int index, long value)
	{
		m_values.set("INodesFSFreeRate", index, value);
	}

	public long getPercentageINodesFSFreeRate(int index)
	{
		return m_values.getLong("PercentageINodesFSFreeRate", index, 0);
	}

	public void setPercentageINodesFSFreeRate(int index, long value)
	{
		m_values.set("PercentageINodesFSFreeRate", index, value);
	}

	/**
	 * Service and disk flags pair by index with the rates above, under separate keys.
	 */
	public boolean isServiceStatusMonitorActive(int index)
	{
		return m_values.getBoolean("ServiceStatusMonitorActive", index);
	}

	public void setServiceStatusMonitorActive(int index, boolean value)
	{
		m_values.set("ServiceStatusMonitorActive", index, value);
	}

	public boolean isPercentageDiskUsedMonitorActive(int index)
	{
		return m_values.getBoolean("PercentageDiskUsedMonitorActive", index);
	}

	public void setPercentageDiskUsedMonitorActive(int index, boolean value)
	{
		m_values.set("PercentageDiskUsedMonitorActive", index, value);
	}

	public boolean isMBDiskUsedMonitorActive(int index)
	{
		return m_values.getBoolean("MBDiskUsedMonitorActive", index);
	}

	public void setMBDiskUsedMonitorActive(int index, boolean value)
	{
		m_values.set("MBDiskUsedMonitorActive", index, value);
	}

	/**
	 * The four file system flags pair by index with the four file system rates, each flag under
	 * its own key.
	 */
	public boolean isPercentageFSUsedMonitorActive(int index)
	{
		return m_values.getBoolean("PercentageFSUsedMonitorActive", index);
	}

	public void setPercentageFSUsedMonitorActive(int index, boolean value)
	{
		m_values.set("PercentageFSUsedMonitorActive", index, value);
	}

	public boolean isMBFSUsedMonitorActive(int index)
	{
		return m_values.getBoolean("MBFSUsedMonitorActive", index);
	}

	public void setMBFSUsedMonitorActive(int index, boolean value)
	{
		m_values.set("MBFSUsedMonitorActive", index, value);
	}

	public boolean isINodesFSFreeMonitorActive(int index)
	{
		return m_values.getBoolean("INodesFSFreeMonitorActive", index);
	}

	public void setINodesFSFreeMonitorActive(int index, boolean value)
	{
		m_values.set("INodesFSFreeMonitorActive", index, value);
	}

	public boolean isPercentageINodesFSFreeMonitorActive(int index)
	{
		return m_values.getBoolean("PercentageINodesFSFreeMonitorActive", index);
	}

	public void setPercentageINodesFSFreeMonitorActive(int index, boolean value)
	{
		m_values.set("PercentageINodesFSFreeMonitorActive", index, value);
	}

	public String getInterp()
	{
		// Read with no fallback argument, so code that branches on the platform has to handle
		// whatever m_values returns before this value has been set.
		return m_values.getString("Interp");
	}

	public void setInterp(String value)
	{
		m_values.setString("Interp", value);
	}

	/**
	 * The NT event log is watched when any event filter is set.
	 */
	public boolean isEventLogMonitorActive()
	{
		// Evaluated left to right with short-circuiting: with LogFilters empty and SeverityFilters
		// {"Error"}, the second test returns true and the last two lists are not read. With all
		// four lists empty, the result is false.
		return getLogFilters().length > 0 || getSeverityFilters().length > 0
				|| getEventNumberFilters().length > 0 || getSourceFilters().length > 0;
	}
}
