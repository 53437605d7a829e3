package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskConstraints;

/**
 * Constraints of an Apache monitoring job: the KB/s and requests/s thresholds, the expected server
 * status ("Running", or "" for none) and the normalization of the job. A threshold never set reads
 * as -1.
 */
public class ApacheMonitoringTaskConstraints extends WCMTaskConstraints implements TaskConstraintsIF
{
	public ApacheMonitoringTaskConstraints()
	{
		super();
	}

	public ApacheMonitoringTaskConstraints(String UUID)
	{
		super(UUID);
	}

	public double getKBytesPerSecConstraint()
	{
		return m_values.getDouble("KBytesPerSecConstraint", -1);
	}

	public void setKBytesPerSecConstraint(double value)
	{
		m_values.set("KBytesPerSecConstraint", value);
	}

	public double getRequestsPerSecConstraint()
	{
		return m_values.getDouble("RequestsPerSecConstraint", -1);
	}

	public void setRequestsPerSecConstraint(double value)
	{
		m_values.set("RequestsPerSecConstraint", value);
	}

	public String getWebServerStatusConstraint()
	{
		return m_values.getString("WebServerStatusConstraint");
	}

	public void setWebServerStatusConstraint(String value)
	{
		m_values.setString("WebServerStatusConstraint", value);
	}

	public int getNormalization()
	{
		return m_values.getInt("Normalization", -1);
	}

	public void setNormalization(int value)
	{
		m_values.set("Normalization", value);
	}
}
