package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.IllegalConstraintsException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;

/**
 * Base class of the endpoint system monitoring Task objects (type Task.SYSTEMMONITORINGTASK): a job with
 * SystemMonitoringTaskParameters, SystemMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class SystemMonitoringAbstractTask extends ConstrainedTask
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

	/**
	 * Only SystemMonitoringTaskConstraints are accepted.
	 */
	public void setTaskConstraints(TaskConstraints cons) throws IllegalConstraintsException
	{
		if (cons instanceof SystemMonitoringTaskConstraints)
		{
			m_taskConstraints = cons;
			m_taskConstraintsID = cons.getUUID();
		}
		else
			throw new IllegalConstraintsException("Invalid taskConstraints passed to SystemMonitoringTask");
	}

	/**
	 * Read on first use; null when the job has none or they cannot be read.
	 */
	public TaskConstraints getTaskConstraints()
	{
		try
		{
			if (m_taskConstraints == null && !m_taskConstraintsID.equals(""))
			{
				TaskConstraints constraints = new SystemMonitoringTaskConstraints(m_taskConstraintsID);
				constraints.sync();
				m_taskConstraints = constraints;
			}
			return m_taskConstraints;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Only SystemMonitoringTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof SystemMonitoringTaskParameters)
		{
			m_taskParameters = (SystemMonitoringTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to SystemMonitoringTask");
	}

	/**
	 * Read on first use; null when the job has none or they cannot be read.
	 */
	public Parameters getParameters()
	{
		try
		{
			if (m_taskParameters == null && !m_taskParametersID.equals(""))
			{
				SystemMonitoringTaskParameters parameters = new SystemMonitoringTaskParameters(m_taskParametersID);
				parameters.sync();
				m_taskParameters = parameters;
			}
			return m_taskParameters;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Removes the job, then its parameters and constraints.
	 */
	public void destroy() throws DBDeleteException
	{
		super.destroy();
		if (!m_taskParametersID.equals(""))
			new SystemMonitoringTaskParameters(m_taskParametersID).delete();
		if (!m_taskConstraintsID.equals(""))
			new SystemMonitoringTaskConstraints(m_taskConstraintsID).delete();
		m_taskParameters = null;
		m_taskConstraints = null;
	}
}
