package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the WebSphere monitoring Task objects (type Task.WASMONITORINGTASK).
 */
public class WebsphereMonitoringAbstractTask extends Task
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
}
