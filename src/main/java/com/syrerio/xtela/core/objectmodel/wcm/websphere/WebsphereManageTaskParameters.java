package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.manage.ManageTaskParameters;

/**
 * Parameters of a WebSphere management job: the operation (WAS_START_APP, WAS_STOP_APP,
 * WAS_START_ADMIN or WAS_STOP_ADMIN), the application server it starts or stops and the web site
 * (virtual host) chosen for the job.
 */
public class WebsphereManageTaskParameters extends ManageTaskParameters implements WebServerParametersIF
{
	public WebsphereManageTaskParameters()
	{
		super();
	}

	public WebsphereManageTaskParameters(String UUID)
	{
		super(UUID);
	}

	public String getApplicationServer()
	{
		return m_values.getString("ApplicationServer");
	}

	public void setApplicationServer(String applicationServer)
	{
		m_values.setString("ApplicationServer", applicationServer);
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
