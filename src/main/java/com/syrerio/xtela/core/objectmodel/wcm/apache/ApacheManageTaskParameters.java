package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;

/**
 * Parameters of an Apache management job: the operation (APACHE_START, APACHE_STOP, APACHE_START_ADMIN or APACHE_STOP_ADMIN) and the web site
 * (virtual host) whose server it starts or stops.
 */
public class ApacheManageTaskParameters extends ManageTaskParameters implements WebServerParametersIF
{
	public ApacheManageTaskParameters()
	{
		super();
	}

	public ApacheManageTaskParameters(String UUID)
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
