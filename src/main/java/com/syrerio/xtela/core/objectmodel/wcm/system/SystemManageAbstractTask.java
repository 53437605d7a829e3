package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.wcm.WCMManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the endpoint management Task objects (type Task.SYSTEMMANAGETASK): a job whose
 * SystemManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class SystemManageAbstractTask extends WCMManageAbstractTask
{
	public SystemManageAbstractTask()
	{
		m_type = Task.SYSTEMMANAGETASK;
	}

	public SystemManageAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.SYSTEMMANAGETASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new SystemManageTaskParameters(UUID);
	}
}
