package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.wcm.WCMMonitoringAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the Apache monitoring Task objects (type Task.APACHEMONITORINGTASK): a job with
 * ApacheMonitoringTaskParameters, ApacheMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class ApacheMonitoringAbstractTask extends WCMMonitoringAbstractTask
{
	public ApacheMonitoringAbstractTask()
	{
		m_type = Task.APACHEMONITORINGTASK;
	}

	public ApacheMonitoringAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.APACHEMONITORINGTASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new ApacheMonitoringTaskParameters(UUID);
	}

	protected TaskConstraints newConstraints(String UUID)
	{
		return new ApacheMonitoringTaskConstraints(UUID);
	}
}
