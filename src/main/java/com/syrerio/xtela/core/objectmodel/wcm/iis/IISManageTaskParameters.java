package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;

/**
 * Parameters of an IIS management job: the operation (IIS_START or IIS_STOP) and the web site
 * (virtual host) whose server it starts or stops.
 */
public class IISManageTaskParameters extends ManageTaskParameters implements WebServerParametersIF
{
	public IISManageTaskParameters()
	{
		super();
	}

	public IISManageTaskParameters(String UUID)
	{
		super(UUID);
	}

	public String getWebSiteName()
	{
		return m_values.getString("WebSiteName");
	}

	public void setWebSiteName(String webSiteName)
	{
		m_values.setString("WebSiteName", webSiteName);
	}
}
