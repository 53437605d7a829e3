package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the IIS management Task objects (type Task.IISMANAGETASK): a job whose
 * IISManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class IISManageAbstractTask extends Task
{
	public IISManageAbstractTask()
	{
		m_type = Task.IISMANAGETASK;
	}

	public IISManageAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.IISMANAGETASK;
	}

	/**
	 * Only IISManageTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof IISManageTaskParameters)
		{
			m_taskParameters = (IISManageTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to IISManageTask");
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
				IISManageTaskParameters parameters = new IISManageTaskParameters(m_taskParametersID);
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
			new IISManageTaskParameters(m_taskParametersID).delete();
		m_taskParameters = null;
	}
}
