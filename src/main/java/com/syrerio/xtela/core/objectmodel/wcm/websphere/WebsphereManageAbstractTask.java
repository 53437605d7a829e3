package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.wcm.WCMManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the WebSphere management Task objects (type Task.WASMANAGETASK): a job whose
 * WebsphereManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class WebsphereManageAbstractTask extends WCMManageAbstractTask
{
	public WebsphereManageAbstractTask()
	{
		m_type = Task.WASMANAGETASK;
	}

	public WebsphereManageAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.WASMANAGETASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new WebsphereManageTaskParameters(UUID);
	}
}
