package com.syrerio.xtela.core.objectmodel.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base class of the WCM management Task objects: a job whose parameters name the operation the
 * endpoint runs; they are stored under the job's UUID. The subclass sets the type and makes its
 * parameters for an ID; only parameters of that class are accepted.
 */
public abstract class WCMManageAbstractTask extends Task
{
	public WCMManageAbstractTask()
	{
	}

	public WCMManageAbstractTask(String UUID)
	{
		super(UUID);
	}

	/**
	 * The job's parameters stored under UUID, not yet read.
	 */
	protected abstract TaskParameters newParameters(String UUID);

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
	 * Removes the job, then its parameters.
	 */
	public void destroy() throws DBDeleteException
	{
		super.destroy();
		if (!m_taskParametersID.equals(""))
			newParameters(m_taskParametersID).delete();
		m_taskParameters = null;
	}
}
