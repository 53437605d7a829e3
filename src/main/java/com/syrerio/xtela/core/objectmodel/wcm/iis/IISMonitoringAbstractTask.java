package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.wcm.WCMMonitoringAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the IIS monitoring Task objects (type Task.IISMONITORINGTASK): a job with
 * IISMonitoringTaskParameters, IISMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class IISMonitoringAbstractTask extends WCMMonitoringAbstractTask
{
	public IISMonitoringAbstractTask()
	{
		m_type = Task.IISMONITORINGTASK;
	}

	public IISMonitoringAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.IISMONITORINGTASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new IISMonitoringTaskParameters(UUID);
	}

	protected TaskConstraints newConstraints(String UUID)
	{
		return new IISMonitoringTaskConstraints(UUID);
	}
}
