package com.syrerio.xtela.core.objectmodel.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.IllegalConstraintsException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the WCM monitoring Task objects: a job with parameters, constraints and an event
 * priority list, each stored under the job's UUID. The subclass sets the type and makes its
 * parameters and constraints for an ID; only objects of those classes are accepted. The
 * parameters are handled as in WCMManageAbstractTask.
 */
public abstract class WCMMonitoringAbstractTask extends ConstrainedTask
{
	public WCMMonitoringAbstractTask()
	{
	}

	public WCMMonitoringAbstractTask(String UUID)
	{
		super(UUID);
	}

	/**
	 * The job's parameters stored under UUID, not yet read.
	 */
	protected abstract TaskParameters newParameters(String UUID);

	/**
	 * The job's constraints stored under UUID, not yet read.
	 */
	protected abstract TaskConstraints newConstraints(String UUID);

	/**
	 * Only constraints of the class newConstraints makes are accepted.
	 */
	public void setTaskConstraints(TaskConstraints cons) throws IllegalConstraintsException
	{
		TaskConstraints own = newConstraints("");
		if (own.getClass().isInstance(cons))
		{
			m_taskConstraints = cons;
			m_taskConstraintsID = cons.getUUID();
		}
		else
			throw new IllegalConstraintsException("Invalid taskConstraints passed to " + m_type);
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
				TaskConstraints constraints = newConstraints(m_taskConstraintsID);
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
	 * Only parameters of the class newParameters makes are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		TaskParameters own = newParameters("");
		if (own.getClass().isInstance(params))
		{
			m_taskParameters = (TaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to " + m_type);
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
				TaskParameters parameters = newParameters(m_taskParametersID);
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
			newParameters(m_taskParametersID).delete();
		if (!m_taskConstraintsID.equals(""))
			newConstraints(m_taskConstraintsID).delete();
		m_taskParameters = null;
		m_taskConstraints = null;
	}
}
