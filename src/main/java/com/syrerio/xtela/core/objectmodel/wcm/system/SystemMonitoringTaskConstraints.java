/*
 * Holds the thresholds a system monitoring job compares its samples with, as typed values in the
 * inherited m_values store under fixed string keys. Each getter and its setter share one literal
 * key, so renaming the key on only one side means a stored value is no longer read back. Scalar
 * thresholds cover machine-wide memory and CPU. Array thresholds hold one slot per watched
 * process, file, NT service, logical disk or UNIX file system, in the order of the matching name
 * list in SystemMonitoringTaskParameters. SystemMonitoringAbstractTask builds an instance through
 * newConstraints with the job's UUID.
 */
package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskConstraints;

/**
 * Constraints of an endpoint (system) monitoring job: the memory and CPU percentages; per entry of
 * the parameters' lists the process, file size and exists status ("true" / "false"), NT service
 * status, NT disk and UNIX file system thresholds; and the normalization of the job. A threshold
 * never set reads as -1.
 */
public class SystemMonitoringTaskConstraints extends WCMTaskConstraints implements TaskConstraintsIF
{
	public SystemMonitoringTaskConstraints()
	{
		super();
	}

	public SystemMonitoringTaskConstraints(String UUID)
	{
		super(UUID);
	}

	public int getPercentageMemoryUsedConstraint()
	{
		// -1 is passed with the key as the value for an unset threshold, so a caller checks for
		// -1, not 0, to tell a missing threshold from a zero one.
		return m_values.getInt("PercentageMemoryUsedConstraint", -1);
	}

	public void setPercentageMemoryUsedConstraint(int value)
	{
		m_values.set("PercentageMemoryUsedConstraint", value);
	}

	/**
	 * System, user and total CPU thresholds sit under three separate keys, so setting one leaves
	 * the other two at their own stored or -1 values.
	 */
	public int getSystemPercentageCPUConstraint()
	{
		return m_values.getInt("SystemPercentageCPUConstraint", -1);
	}

	public void setSystemPercentageCPUConstraint(int value)
	{
		m_values.set("SystemPercentageCPUConstraint", value);
	}

	public int getUserPercentageCPUConstraint()
	{
		return m_values.getInt("UserPercentageCPUConstraint", -1);
	}

	public void setUserPercentageCPUConstraint(int value)
	{
		m_values.set("UserPercentageCPUConstraint", value);
	}

	public int getTotalPercentageCPUConstraint()
	{
		return m_values.getInt("TotalPercentageCPUConstraint", -1);
	}

	public void setTotalPercentageCPUConstraint(int value)
	{
		m_values.set("TotalPercentageCPUConstraint", value);
	}

	public int getNormalization()
	{
		// Normalization is stored with the thresholds and uses the same -1 fallback.
		return m_values.getInt("Normalization", -1);
	}

	public void setNormalization(int value)
	{
		m_values.set("Normalization", value);
	}

	/**
	 * File sizes use a long array, unlike the int arrays below, so a size threshold above
	 * Integer.MAX_VALUE fits.
	 */
	public long[] getSizeConstraints()
	{
		return m_values.getLongs("SizeConstraints", -1);
	}

	public void setSizeConstraints(long[] values)
	{
		// Unlike the sampling rates in SystemMonitoringTaskParameters, the thresholds have no
		// per-index setter, so changing one slot means passing the full array.
		m_values.setLongs("SizeConstraints", values);
	}

	public String[] getExistStatusConstraints()
	{
		// The exist status is text per file, and no fallback argument is passed, unlike the
		// numeric lists.
		return m_values.getStrings("ExistStatusConstraints");
	}

	public void setExistStatusConstraints(String[] values)
	{
		m_values.setStrings("ExistStatusConstraints", values);
	}

	/**
	 * Process thresholds form three parallel arrays (thread count, CPU percentage, memory
	 * percentage), and slot i of each belongs to process name i. The per-process CPU key is
	 * separate from the machine-wide CPU keys above.
	 */
	public int[] getNThreadsConstraints()
	{
		return m_values.getInts("NThreadsConstraints", -1);
	}

	public void setNThreadsConstraints(int[] values)
	{
		m_values.setInts("NThreadsConstraints", values);
	}

	public int[] getPercentageCPUConstraints()
	{
		return m_values.getInts("PercentageCPUConstraints", -1);
	}

	public void setPercentageCPUConstraints(int[] values)
	{
		m_values.setInts("PercentageCPUConstraints", values);
	}

	public int[] getPercentageMemoryConstraints()
	{
		return m_values.getInts("PercentageMemoryConstraints", -1);
	}

	public void setPercentageMemoryConstraints(int[] values)
	{
		m_values.setInts("PercentageMemoryConstraints", values);
	}

	/**
	 * The logical disk thresholds are the percentage used and the megabytes used, one slot per NT
	 * logical disk name.
	 */
	public int[] getPercentageDiskUsedConstraints()
	{
		return m_values.getInts("PercentageDiskUsedConstraints", -1);
	}

	public void setPercentageDiskUsedConstraints(int[] values)
	{
		m_values.setInts("PercentageDiskUsedConstraints", values);
	}

	public int[] getMBDiskUsedConstraints()
	{
		return m_values.getInts("MBDiskUsedConstraints", -1);
	}

	public void setMBDiskUsedConstraints(int[] values)
	{
		m_values.setInts("MBDiskUsedConstraints", values);
	}

	public String[] getServiceStatusConstraints()
	{
		// Service status is held as text per NT service rather than as a number, so no -1 fallback
		// applies.
		return m_values.getStrings("ServiceStatusConstraints");
	}

	public void setServiceStatusConstraints(String[] values)
	{
		m_values.setStrings("ServiceStatusConstraints", values);
	}

	/**
	 * There are four parallel int arrays for UNIX file systems (percentage used, megabytes used,
	 * free inodes, free inode percentage), and slot i belongs to file system name i.
	 */
	public int[] getFSPercentageUsedConstraints()
	{
		return m_values.getInts("FSPercentageUsedConstraints", -1);
	}

	public void setFSPercentageUsedConstraints(int[] values)
	{
		m_values.setInts("FSPercentageUsedConstraints", values);
	}

	public int[] getFSMBUsedConstraints()
	{
		return m_values.getInts("FSMBUsedConstraints", -1);
	}

	public void setFSMBUsedConstraints(int[] values)
	{
		m_values.setInts("FSMBUsedConstraints", values);
	}

	public int[] getFSINodesFreeConstraints()
	{
		return m_values.getInts("FSINodesFreeConstraints", -1);
	}

	public void setFSINodesFreeConstraints(int[] values)
	{
		m_values.setInts("FSINodesFreeConstraints", values);
	}

	public int[] getFSPercentageINodesFreeConstraints()
	{
		return m_values.getInts("FSPercentageINodesFreeConstraints", -1);
	}

	public void setFSPercentageINodesFreeConstraints(int[] values)
	{
		m_values.setInts("FSPercentageINodesFreeConstraints", values);
	}
}
