package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.wcm.WCMMonitoringAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the WebSphere monitoring Task objects (type Task.WASMONITORINGTASK): a job with
 * WebsphereMonitoringTaskParameters, WebsphereMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class WebsphereMonitoringAbstractTask extends WCMMonitoringAbstractTask
{
	public WebsphereMonitoringAbstractTask()
	{
		m_type = Task.WASMONITORINGTASK;
	}

	public WebsphereMonitoringAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.WASMONITORINGTASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new WebsphereMonitoringTaskParameters(UUID);
	}

	protected TaskConstraints newConstraints(String UUID)
	{
		return new WebsphereMonitoringTaskConstraints(UUID);
	}
}
