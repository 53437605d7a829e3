package com.syrerio.report.wcm.taskcontroller;

import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.task.ExecutionFailedException;

/**
 * Does the work of a monitoring task for its task controller: the task passes its constraints,
 * ids and parameters, then calls start(), execute() at each run and stop().
 */
interface MonitoringTaskDelegateIF
{
	public void setTaskConstraints(TaskConstraintsIF taskConstraints);

	public void setTaskParameters(TaskParametersIF taskParameters);

	public void setTaskID(String taskID);

	public void setEndpointID(String endpointID);

	public boolean start();

	public void execute() throws ExecutionFailedException;

	public void stop(int how);
}
