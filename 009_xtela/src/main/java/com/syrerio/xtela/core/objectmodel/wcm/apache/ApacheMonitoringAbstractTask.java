package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.IllegalConstraintsException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;

/**
 * Base class of the Apache monitoring Task objects (type Task.APACHEMONITORINGTASK): a job with
 * ApacheMonitoringTaskParameters, ApacheMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class ApacheMonitoringAbstractTask extends ConstrainedTask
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

	/**
	 * Only ApacheMonitoringTaskConstraints are accepted.
	 */
	public void setTaskConstraints(TaskConstraints cons) throws IllegalConstraintsException
	{
		if (cons instanceof ApacheMonitoringTaskConstraints)
		{
			m_taskConstraints = cons;
			m_taskConstraintsID = cons.getUUID();
		}
		else
			throw new IllegalConstraintsException("Invalid taskConstraints passed to ApacheMonitoringTask");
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
				TaskConstraints constraints = new ApacheMonitoringTaskConstraints(m_taskConstraintsID);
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
	 * Only ApacheMonitoringTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof ApacheMonitoringTaskParameters)
		{
			m_taskParameters = (ApacheMonitoringTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to ApacheMonitoringTask");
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
				ApacheMonitoringTaskParameters parameters = new ApacheMonitoringTaskParameters(m_taskParametersID);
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
			new ApacheMonitoringTaskParameters(m_taskParametersID).delete();
		if (!m_taskConstraintsID.equals(""))
			new ApacheMonitoringTaskConstraints(m_taskConstraintsID).delete();
		m_taskParameters = null;
		m_taskConstraints = null;
	}
}
