package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;

/**
 * Parameters of an endpoint management job: the operation (SYSTEM_RESTART).
 */
public class SystemManageTaskParameters extends ManageTaskParameters
{
	public SystemManageTaskParameters()
	{
		super();
	}

	public SystemManageTaskParameters(String UUID)
	{
		super(UUID);
	}
}
