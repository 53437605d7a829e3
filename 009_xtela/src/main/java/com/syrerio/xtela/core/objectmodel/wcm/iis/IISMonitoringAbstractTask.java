package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.IllegalConstraintsException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;

/**
 * Base class of the IIS monitoring Task objects (type Task.IISMONITORINGTASK): a job with
 * IISMonitoringTaskParameters, IISMonitoringTaskConstraints and an event priority list,
 * each stored under the job's UUID.
 */
public class IISMonitoringAbstractTask extends ConstrainedTask
{
	public IISMonitoringAbstractTask()
	{
		m_type = Task.IISMONITORINGTASK;
	}

	public IISMonitoringAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.IISMONITORINGTASK;
	}

	/**
	 * Only IISMonitoringTaskConstraints are accepted.
	 */
	public void setTaskConstraints(TaskConstraints cons) throws IllegalConstraintsException
	{
		if (cons instanceof IISMonitoringTaskConstraints)
		{
			m_taskConstraints = cons;
			m_taskConstraintsID = cons.getUUID();
		}
		else
			throw new IllegalConstraintsException("Invalid taskConstraints passed to IISMonitoringTask");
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
				TaskConstraints constraints = new IISMonitoringTaskConstraints(m_taskConstraintsID);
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
	 * Only IISMonitoringTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof IISMonitoringTaskParameters)
		{
			m_taskParameters = (IISMonitoringTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to IISMonitoringTask");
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
				IISMonitoringTaskParameters parameters = new IISMonitoringTaskParameters(m_taskParametersID);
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
			new IISMonitoringTaskParameters(m_taskParametersID).delete();
		if (!m_taskConstraintsID.equals(""))
			new IISMonitoringTaskConstraints(m_taskConstraintsID).delete();
		m_taskParameters = null;
		m_taskConstraints = null;
	}
}
