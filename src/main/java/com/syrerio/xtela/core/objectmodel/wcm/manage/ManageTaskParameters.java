package com.syrerio.xtela.core.objectmodel.wcm.manage;

import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskParameters;

/**
 * Parameters of a WCM management job: the operation the endpoint runs (SYSTEM_RESTART,
 * APACHE_START, IIS_STOP, WAS_START_APP ...); "" when none is chosen.
 */
public abstract class ManageTaskParameters extends WCMTaskParameters
{
	public ManageTaskParameters()
	{
		super();
	}

	public ManageTaskParameters(String UUID)
	{
		super(UUID);
	}

	public String getOperation()
	{
		return m_values.getString("Operation");
	}

	public void setOperation(String operation)
	{
		m_values.setString("Operation", operation);
	}
}
