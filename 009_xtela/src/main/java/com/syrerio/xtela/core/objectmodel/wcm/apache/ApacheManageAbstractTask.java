package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the Apache management Task objects (type Task.APACHEMANAGETASK): a job whose
 * ApacheManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class ApacheManageAbstractTask extends Task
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

	/**
	 * Only ApacheManageTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof ApacheManageTaskParameters)
		{
			m_taskParameters = (ApacheManageTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to ApacheManageTask");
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
				ApacheManageTaskParameters parameters = new ApacheManageTaskParameters(m_taskParametersID);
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
			new ApacheManageTaskParameters(m_taskParametersID).delete();
		m_taskParameters = null;
	}
}
