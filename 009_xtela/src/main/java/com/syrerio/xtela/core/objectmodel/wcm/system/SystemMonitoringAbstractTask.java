package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the endpoint system monitoring Task objects (type Task.SYSTEMMONITORINGTASK).
 */
public class SystemMonitoringAbstractTask extends Task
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
}
