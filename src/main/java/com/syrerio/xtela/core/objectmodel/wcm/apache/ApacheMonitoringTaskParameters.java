/*
 * Each accessor pair reads and writes one named key of the inherited m_values store, so a getter
 * and its setter are tied only by spelling the same key literal; changing the key on one side
 * alone splits them. The rate getters pass 0 as the default for a key never set, while the flag
 * and text getters pass no default, so their unset value is whatever m_values returns. The class
 * keeps no fields of its own; all state lives in m_values.
 */
package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;

/**
 * Parameters of an Apache monitoring job: the web site (virtual host) watched, the path of its
 * configuration file (set by the task on the endpoint), the URL that tells the server's
 * availability, and the sampling rate and on/off flag of each monitor.
 */
public class ApacheMonitoringTaskParameters extends WCMTaskParameters implements TaskParametersIF,
		WebServerParametersIF
{
	/**
	 * Builds an instance with no UUID; ApacheMonitoringAbstractTask.newParameters uses the UUID
	 * form instead.
	 */
	public ApacheMonitoringTaskParameters()
	{
		super();
	}

	/**
	 * ApacheMonitoringAbstractTask.newParameters calls this with the job's UUID, which is passed
	 * on unchanged to WCMTaskParameters.
	 */
	public ApacheMonitoringTaskParameters(String UUID)
	{
		super(UUID);
	}

	public long getKBytesPerSecSamplingRate()
	{
		// A rate never stored reads as 0, not the -1 that the constraint thresholds use: a fresh
		// instance returns 0 here until setKBytesPerSecSamplingRate is called, and after
		// setKBytesPerSecSamplingRate(60) it returns 60.
		return m_values.getLong("KBytesPerSecSamplingRate", 0);
	}

	public void setKBytesPerSecSamplingRate(long value)
	{
		m_values.set("KBytesPerSecSamplingRate", value);
	}

	public long getRequestsPerSecSamplingRate()
	{
		return m_values.getLong("RequestsPerSecSamplingRate", 0);
	}

	public void setRequestsPerSecSamplingRate(long value)
	{
		m_values.set("RequestsPerSecSamplingRate", value);
	}

	public long getWebServerStatusSamplingRate()
	{
		return m_values.getLong("WebServerStatusSamplingRate", 0);
	}

	public void setWebServerStatusSamplingRate(long value)
	{
		m_values.set("WebServerStatusSamplingRate", value);
	}

	/**
	 * This setter and the ones after it, through FailedConnectionsCount, each store a long under
	 * the monitor's name with the SamplingRate suffix, the same layout the getters above read.
	 */
	public void setServerFailuresCountSamplingRate(long value)
	{
		m_values.set("ServerFailuresCountSamplingRate", value);
	}

	public void setLoginCountSamplingRate(long value)
	{
		m_values.set("LoginCountSamplingRate", value);
	}

	public void setHitCountSamplingRate(long value)
	{
		m_values.set("HitCountSamplingRate", value);
	}

	public void setFailedPagesSamplingRate(long value)
	{
		m_values.set("FailedPagesSamplingRate", value);
	}

	public void setFailedLoginCountSamplingRate(long value)
	{
		m_values.set("FailedLoginCountSamplingRate", value);
	}

	public void setFailedConnectionsCountSamplingRate(long value)
	{
		m_values.set("FailedConnectionsCountSamplingRate", value);
	}

	public boolean isKBytesPerSecMonitorActive()
	{
		// The on/off flag is a key separate from the rate, so a monitor can hold a rate while
		// switched off, or be switched on while its rate still reads as the 0 default.
		return m_values.getBoolean("KBytesPerSecMonitorActive");
	}

	public void setKBytesPerSecMonitorActive(boolean value)
	{
		m_values.set("KBytesPerSecMonitorActive", value);
	}

	public boolean isRequestsPerSecMonitorActive()
	{
		return m_values.getBoolean("RequestsPerSecMonitorActive");
	}

	public void setRequestsPerSecMonitorActive(boolean value)
	{
		m_values.set("RequestsPerSecMonitorActive", value);
	}

	public boolean isWebServerStatusMonitorActive()
	{
		return m_values.getBoolean("WebServerStatusMonitorActive");
	}

	public void setWebServerStatusMonitorActive(boolean value)
	{
		m_values.set("WebServerStatusMonitorActive", value);
	}

	public boolean isServerFailuresCountMonitorActive()
	{
		return m_values.getBoolean("ServerFailuresCountMonitorActive");
	}

	public void setServerFailuresCountMonitorActive(boolean value)
	{
		m_values.set("ServerFailuresCountMonitorActive", value);
	}

	public boolean isLoginCountMonitorActive()
	{
		return m_values.getBoolean("LoginCountMonitorActive");
	}

	public void setLoginCountMonitorActive(boolean value)
	{
		m_values.set("LoginCountMonitorActive", value);
	}

	public boolean isHitCountMonitorActive()
	{
		return m_values.getBoolean("HitCountMonitorActive");
	}

	public void setHitCountMonitorActive(boolean value)
	{
		m_values.set("HitCountMonitorActive", value);
	}

	public boolean isFailedPagesMonitorActive()
	{
		return m_values.getBoolean("FailedPagesMonitorActive");
	}

	public void setFailedPagesMonitorActive(boolean value)
	{
		m_values.set("FailedPagesMonitorActive", value);
	}

	public boolean isFailedLoginCountMonitorActive()
	{
		return m_values.getBoolean("FailedLoginCountMonitorActive");
	}

	public void setFailedLoginCountMonitorActive(boolean value)
	{
		m_values.set("FailedLoginCountMonitorActive", value);
	}

	public boolean isFailedConnectionsCountMonitorActive()
	{
		return m_values.getBoolean("FailedConnectionsCountMonitorActive");
	}

	public void setFailedConnectionsCountMonitorActive(boolean value)
	{
		m_values.set("FailedConnectionsCountMonitorActive", value);
	}

	public boolean isSuccessfulLoginCountMonitorActive()
	{
		return m_values.getBoolean("LoginCountMonitorActive");
	}

	public String getURLToCheckAvailability()
	{
		// The URL is stored and returned as given; this class does no parsing or checking of it.
		return m_values.getString("URLToCheckAvailability");
	}

	public void setURLToCheckAvailability(String value)
	{
		m_values.setString("URLToCheckAvailability", value);
	}

	public String getWebSiteName()
	{
		// Both this getter and getWebSite read the WebSiteName key, so setWebSiteName changes the
		// result of each.
		return m_values.getString("WebSiteName");
	}

	public void setWebSiteName(String value)
	{
		m_values.setString("WebSiteName", value);
	}

	public String getWebSite()
	{
		// Second name for getWebSiteName, reading the same key.
		return m_values.getString("WebSiteName");
	}

	public String getPathToConfigFile()
	{
		// Returns whatever setPathToConfigFile last stored under PathToConfigFile, with no default
		// passed.
		return m_values.getString("PathToConfigFile");
	}

	public void setPathToConfigFile(String value)
	{
		m_values.setString("PathToConfigFile", value);
	}
}
