package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.wcm.WCMManageAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the Apache management Task objects (type Task.APACHEMANAGETASK): a job whose
 * ApacheManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class ApacheManageAbstractTask extends WCMManageAbstractTask
{
	public ApacheManageAbstractTask()
	{
		m_type = Task.APACHEMANAGETASK;
	}

	public ApacheManageAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.APACHEMANAGETASK;
	}

	protected TaskParameters newParameters(String UUID)
	{
		return new ApacheManageTaskParameters(UUID);
	}
}
