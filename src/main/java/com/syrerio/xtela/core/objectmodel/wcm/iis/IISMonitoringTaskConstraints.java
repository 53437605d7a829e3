/*
 * Wraps the inherited m_values store with typed threshold accessors: the per-second rates are read
 * and written as doubles, the other monitors as ints, and both kinds pass -1 as the default so an
 * unset limit can be told from a set one. Each getter and setter pair shares one key spelled in
 * both places. The web server status is a string read with no default, and the normalization is an
 * int that also defaults to -1.
 */
package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskConstraints;

/**
 * Constraints of an IIS monitoring job: the thresholds of the server and ASP monitors (the rates
 * per second as decimals), the expected server status ("Running", or "" for none) and the
 * normalization of the job. A threshold never set reads as -1.
 */
public class IISMonitoringTaskConstraints extends WCMTaskConstraints implements TaskConstraintsIF
{
	/**
	 * Builds an instance with no UUID; IISMonitoringAbstractTask.newConstraints uses the UUID form
	 * instead.
	 */
	public IISMonitoringTaskConstraints()
	{
		super();
	}

	/**
	 * Passes the job's UUID on to WCMTaskConstraints unchanged.
	 */
	public IISMonitoringTaskConstraints(String UUID)
	{
		super(UUID);
	}

	public double getBytesReceivedPerSecConstraint()
	{
		// Returns -1 until a value is set, so a fresh instance gives -1.0 here. Because -1 is also
		// a value a caller can store, calling setBytesReceivedPerSecConstraint(-1) reads back
		// exactly like never setting it.
		return m_values.getDouble("BytesReceivedPerSecConstraint", -1);
	}

	public void setBytesReceivedPerSecConstraint(double value)
	{
		m_values.set("BytesReceivedPerSecConstraint", value);
	}

	public double getBytesSentPerSecConstraint()
	{
		return m_values.getDouble("BytesSentPerSecConstraint", -1);
	}

	public void setBytesSentPerSecConstraint(double value)
	{
		m_values.set("BytesSentPerSecConstraint", value);
	}

	/**
	 * The ASP rate thresholds use the same double type and -1 default as the server rates.
	 */
	public double getErrorsPerSecASPConstraint()
	{
		return m_values.getDouble("ErrorsPerSecASPConstraint", -1);
	}

	public void setErrorsPerSecASPConstraint(double value)
	{
		m_values.set("ErrorsPerSecASPConstraint", value);
	}

	public double getRequestsPerSecConstraint()
	{
		return m_values.getDouble("RequestsPerSecConstraint", -1);
	}

	public void setRequestsPerSecConstraint(double value)
	{
		m_values.set("RequestsPerSecConstraint", value);
	}

	public double getTransactionsPerSecASPConstraint()
	{
		return m_values.getDouble("TransactionsPerSecASPConstraint", -1);
	}

	public void setTransactionsPerSecASPConstraint(double value)
	{
		m_values.set("TransactionsPerSecASPConstraint", value);
	}

	/**
	 * From here the thresholds are ints; the default is still -1, so a stored 0 reads back as 0
	 * and stays distinct from the unset -1.
	 */
	public int getCurrentAnonymousConnectionsConstraint()
	{
		return m_values.getInt("CurrentAnonymousConnectionsConstraint", -1);
	}

	public void setCurrentAnonymousConnectionsConstraint(int value)
	{
		m_values.set("CurrentAnonymousConnectionsConstraint", value);
	}

	public int getCurrentSessionsASPConstraint()
	{
		return m_values.getInt("CurrentSessionsASPConstraint", -1);
	}

	public void setCurrentSessionsASPConstraint(int value)
	{
		m_values.set("CurrentSessionsASPConstraint", value);
	}

	public int getMemoryAllocatedASPConstraint()
	{
		return m_values.getInt("MemoryAllocatedASPConstraint", -1);
	}

	public void setMemoryAllocatedASPConstraint(int value)
	{
		m_values.set("MemoryAllocatedASPConstraint", value);
	}

	/**
	 * Read as an int like the other non-rate thresholds, so a value such as 85 is stored and
	 * returned as 85 with no scaling.
	 */
	public int getPercentageCacheHitsConstraint()
	{
		return m_values.getInt("PercentageCacheHitsConstraint", -1);
	}

	public void setPercentageCacheHitsConstraint(int value)
	{
		m_values.set("PercentageCacheHitsConstraint", value);
	}

	public int getRequestExecutionTimeASPConstraint()
	{
		return m_values.getInt("RequestExecutionTimeASPConstraint", -1);
	}

	public void setRequestExecutionTimeASPConstraint(int value)
	{
		m_values.set("RequestExecutionTimeASPConstraint", value);
	}

	public int getRequestWaitTimeASPConstraint()
	{
		return m_values.getInt("RequestWaitTimeASPConstraint", -1);
	}

	public void setRequestWaitTimeASPConstraint(int value)
	{
		m_values.set("RequestWaitTimeASPConstraint", value);
	}

	public int getRequestsExecutingASPConstraint()
	{
		return m_values.getInt("RequestsExecutingASPConstraint", -1);
	}

	public void setRequestsExecutingASPConstraint(int value)
	{
		m_values.set("RequestsExecutingASPConstraint", value);
	}

	public int getRequestsQueuedASPConstraint()
	{
		return m_values.getInt("RequestsQueuedASPConstraint", -1);
	}

	public void setRequestsQueuedASPConstraint(int value)
	{
		m_values.set("RequestsQueuedASPConstraint", value);
	}

	public int getTransactionsPendingASPConstraint()
	{
		return m_values.getInt("TransactionsPendingASPConstraint", -1);
	}

	public void setTransactionsPendingASPConstraint(int value)
	{
		m_values.set("TransactionsPendingASPConstraint", value);
	}

	public String getWebServerStatusConstraint()
	{
		// No default is passed here, unlike the numeric getters, so an unset status reads as
		// whatever m_values.getString gives for a missing key.
		return m_values.getString("WebServerStatusConstraint");
	}

	public void setWebServerStatusConstraint(String value)
	{
		m_values.setString("WebServerStatusConstraint", value);
	}

	public int getNormalization()
	{
		// Shares the -1 default with the thresholds, so a normalization never set reads as -1.
		return m_values.getInt("Normalization", -1);
	}

	public void setNormalization(int value)
	{
		m_values.set("Normalization", value);
	}
}
