package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;
import com.syrerio.xtela.core.task.Task;

/**
 * Base class of the WebSphere management Task objects (type Task.WASMANAGETASK): a job whose
 * WebsphereManageTaskParameters name the operation the endpoint runs; they are stored under the
 * job's UUID.
 */
public class WebsphereManageAbstractTask extends Task
{
	public WebsphereManageAbstractTask()
	{
		m_type = Task.WASMANAGETASK;
	}

	public WebsphereManageAbstractTask(String UUID)
	{
		super(UUID);
		m_type = Task.WASMANAGETASK;
	}

	/**
	 * Only WebsphereManageTaskParameters are accepted.
	 */
	public void setParameters(Parameters params) throws IllegalParametersException
	{
		if (params instanceof WebsphereManageTaskParameters)
		{
			m_taskParameters = (WebsphereManageTaskParameters) params;
			m_taskParametersID = m_taskParameters.getUUID();
		}
		else
			throw new IllegalParametersException("Invalid parameters passed to WebsphereManageTask");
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
				WebsphereManageTaskParameters parameters = new WebsphereManageTaskParameters(m_taskParametersID);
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
			new WebsphereManageTaskParameters(m_taskParametersID).delete();
		m_taskParameters = null;
	}
}
