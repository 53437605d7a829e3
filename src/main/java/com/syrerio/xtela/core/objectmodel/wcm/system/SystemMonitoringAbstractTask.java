package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.wcm.WCMMonitoringAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the endpoint system monitoring Task objects (type Task.SYSTEMMONITORINGTASK): a job with
 * SystemMonitoringTaskParameters, SystemMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class SystemMonitoringAbstractTask extends WCMMonitoringAbstractTask
{
	public SystemMonitoringAbstractTask()
	{
		m_type = Task.SYSTEMMONITORINGTASK;
	}

	public SystemMonitoringAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.SYSTEMMONITORINGTASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new SystemMonitoringTaskParameters(UUID);
	}

	protected TaskConstraints newConstraints(String UUID)
	{
		return new SystemMonitoringTaskConstraints(UUID);
	}
}
