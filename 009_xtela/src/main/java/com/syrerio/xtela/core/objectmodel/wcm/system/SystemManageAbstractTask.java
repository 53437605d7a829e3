package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the endpoint management Task objects (type Task.SYSTEMMANAGETASK): a job whose
 * SystemManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class SystemManageAbstractTask extends Task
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

	/**
	 * Only SystemManageTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof SystemManageTaskParameters)
		{
			m_taskParameters = (SystemManageTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to SystemManageTask");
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
				SystemManageTaskParameters parameters = new SystemManageTaskParameters(m_taskParametersID);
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
			new SystemManageTaskParameters(m_taskParametersID).delete();
		m_taskParameters = null;
	}
}
