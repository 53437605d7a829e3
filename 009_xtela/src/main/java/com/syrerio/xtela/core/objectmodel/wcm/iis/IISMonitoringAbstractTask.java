package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the IIS monitoring Task objects (type Task.IISMONITORINGTASK).
 */
public class IISMonitoringAbstractTask extends Task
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
}
