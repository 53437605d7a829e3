package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the Apache monitoring Task objects (type Task.APACHEMONITORINGTASK).
 */
public class ApacheMonitoringAbstractTask extends Task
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
}
