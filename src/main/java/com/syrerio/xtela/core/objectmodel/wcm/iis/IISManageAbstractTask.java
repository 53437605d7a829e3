package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.wcm.WCMManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the IIS management Task objects (type Task.IISMANAGETASK): a job whose
 * IISManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class IISManageAbstractTask extends WCMManageAbstractTask
{
	public IISManageAbstractTask()
	{
		m_type = Task.IISMANAGETASK;
	}

	public IISManageAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.IISMANAGETASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new IISManageTaskParameters(UUID);
	}
}
