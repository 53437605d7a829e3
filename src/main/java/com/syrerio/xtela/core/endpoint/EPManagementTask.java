package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.objectmodel.wcm.system.SystemManageAbstractTask;
import com.syrerio.xtela.core.task.ExecutionFailedException;

/**
 * Runs an endpoint management job (Task.SYSTEMMANAGETASK, operation SYSTEM_RESTART) on the
 * endpoint: at its schedule it restarts the agent through EndpointDriver.restartEndpoint with the
 * job's id, which marks the job COMPLETED and ends this agent once the start script is spawned.
 */
public class EPManagementTask extends SystemManageAbstractTask
{
	public EPManagementTask(String UUID)
	{
		super(UUID);
	}

	public void execute() throws ExecutionFailedException
	{
		EndpointDriver.restartEndpoint(getTaskID());
	}
}
