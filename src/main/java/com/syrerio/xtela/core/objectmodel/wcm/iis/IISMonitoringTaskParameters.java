/*
 * Holds, for each monitor of the server and its ASP engine, a long sampling rate and a boolean
 * on/off flag as two keys of the inherited m_values store, named after the monitor with the
 * suffixes SamplingRate and MonitorActive; the web site name and the availability URL are kept as
 * strings. Rates read back as 0 when never set, while flags and strings are read with no default,
 * so their unset value is whatever m_values returns. A getter and its setter are tied only by
 * using the same key literal, so renaming a key on one side alone splits them.
 */
package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;

/**
 * Parameters of an IIS monitoring job: the web site watched (the task replaces it on the endpoint by
 * the site's name there), the URL that tells the server's availability, and the sampling rate and
 * on/off flag of each monitor of the server and of its ASP engine.
 */
public class IISMonitoringTaskParameters extends WCMTaskParameters implements TaskParametersIF,
		WebServerParametersIF
{
	/**
	 * Builds parameters with no UUID; IISMonitoringAbstractTask.newParameters uses the other
	 * constructor.
	 */
	public IISMonitoringTaskParameters()
	{
		super();
	}

	/**
	 * IISMonitoringAbstractTask.newParameters calls this with the job's UUID, which is passed on
	 * unchanged to WCMTaskParameters.
	 */
	public IISMonitoringTaskParameters(String UUID)
	{
		super(UUID);
	}

	public long getBytesReceivedPerSecSamplingRate()
	{
		// Returns 0 for a monitor whose rate was never set: a fresh instance gives 0 here, and
		// after setBytesReceivedPerSecSamplingRate(30) it gives 30. The 0 default differs from the
		// -1 used by the thresholds in IISMonitoringTaskConstraints.
		return m_values.getLong("BytesReceivedPerSecSamplingRate", 0);
	}

	public void setBytesReceivedPerSecSamplingRate(long value)
	{
		m_values.set("BytesReceivedPerSecSamplingRate", value);
	}

	public boolean isBytesReceivedPerSecMonitorActive()
	{
		// Rate and flag are separate keys, so a monitor can hold a rate while switched off, or be
		// switched on while its rate still reads as the 0 default; a caller that needs both must
		// set both.
		return m_values.getBoolean("BytesReceivedPerSecMonitorActive");
	}

	public void setBytesReceivedPerSecMonitorActive(boolean value)
	{
		m_values.set("BytesReceivedPerSecMonitorActive", value);
	}

	public long getBytesSentPerSecSamplingRate()
	{
		// The bytes sent monitor uses its own two keys, so setting the bytes received rate or flag
		// leaves these untouched.
		return m_values.getLong("BytesSentPerSecSamplingRate", 0);
	}

	public void setBytesSentPerSecSamplingRate(long value)
	{
		m_values.set("BytesSentPerSecSamplingRate", value);
	}

	public boolean isBytesSentPerSecMonitorActive()
	{
		return m_values.getBoolean("BytesSentPerSecMonitorActive");
	}

	public void setBytesSentPerSecMonitorActive(boolean value)
	{
		m_values.set("BytesSentPerSecMonitorActive", value);
	}

	/**
	 * The connection count monitor keeps a long rate like the per-second monitors, while its
	 * threshold in IISMonitoringTaskConstraints is an int rather than a double.
	 */
	public long getCurrentAnonymousConnectionsSamplingRate()
	{
		return m_values.getLong("CurrentAnonymousConnectionsSamplingRate", 0);
	}

	public void setCurrentAnonymousConnectionsSamplingRate(long value)
	{
		m_values.set("CurrentAnonymousConnectionsSamplingRate", value);
	}

	public boolean isCurrentAnonymousConnectionsMonitorActive()
	{
		return m_values.getBoolean("CurrentAnonymousConnectionsMonitorActive");
	}

	public void setCurrentAnonymousConnectionsMonitorActive(boolean value)
	{
		m_values.set("CurrentAnonymousConnectionsMonitorActive", value);
	}

	/**
	 * The ASP monitors follow the same rate and flag layout as the server monitors; their keys
	 * carry an ASP infix, so CurrentSessionsASPSamplingRate and CurrentSessionsASPMonitorActive
	 * are this monitor's two entries.
	 */
	public long getCurrentSessionsASPSamplingRate()
	{
		return m_values.getLong("CurrentSessionsASPSamplingRate", 0);
	}

	public void setCurrentSessionsASPSamplingRate(long value)
	{
		m_values.set("CurrentSessionsASPSamplingRate", value);
	}

	public boolean isCurrentSessionsASPMonitorActive()
	{
		return m_values.getBoolean("CurrentSessionsASPMonitorActive");
	}

	public void setCurrentSessionsASPMonitorActive(boolean value)
	{
		m_values.set("CurrentSessionsASPMonitorActive", value);
	}

	/**
	 * Its threshold, ErrorsPerSecASPConstraint in IISMonitoringTaskConstraints, is a double,
	 * matching the other per-second rates.
	 */
	public long getErrorsPerSecASPSamplingRate()
	{
		return m_values.getLong("ErrorsPerSecASPSamplingRate", 0);
	}

	public void setErrorsPerSecASPSamplingRate(long value)
	{
		m_values.set("ErrorsPerSecASPSamplingRate", value);
	}

	public boolean isErrorsPerSecASPMonitorActive()
	{
		return m_values.getBoolean("ErrorsPerSecASPMonitorActive");
	}

	public void setErrorsPerSecASPMonitorActive(boolean value)
	{
		m_values.set("ErrorsPerSecASPMonitorActive", value);
	}

	/**
	 * Count monitors such as this one store their rate as a long in the same way as the rate
	 * monitors; nothing in the key or the type marks which kind of monitor it belongs to.
	 */
	public long getFailedConnectionsCountSamplingRate()
	{
		return m_values.getLong("FailedConnectionsCountSamplingRate", 0);
	}

	public void setFailedConnectionsCountSamplingRate(long value)
	{
		m_values.set("FailedConnectionsCountSamplingRate", value);
	}

	public boolean isFailedConnectionsCountMonitorActive()
	{
		return m_values.getBoolean("FailedConnectionsCountMonitorActive");
	}

	public void setFailedConnectionsCountMonitorActive(boolean value)
	{
		m_values.set("FailedConnectionsCountMonitorActive", value);
	}

	/**
	 * Uses the FailedLoginCount keys, which are separate from the SuccessfulLoginCount keys
	 * further down, so each of the two login monitors is set and switched on by itself.
	 */
	public long getFailedLoginCountSamplingRate()
	{
		return m_values.getLong("FailedLoginCountSamplingRate", 0);
	}

	public void setFailedLoginCountSamplingRate(long value)
	{
		m_values.set("FailedLoginCountSamplingRate", value);
	}

	public boolean isFailedLoginCountMonitorActive()
	{
		return m_values.getBoolean("FailedLoginCountMonitorActive");
	}

	public void setFailedLoginCountMonitorActive(boolean value)
	{
		m_values.set("FailedLoginCountMonitorActive", value);
	}

	public long getFailedPagesSamplingRate()
	{
		return m_values.getLong("FailedPagesSamplingRate", 0);
	}

	public void setFailedPagesSamplingRate(long value)
	{
		m_values.set("FailedPagesSamplingRate", value);
	}

	public boolean isFailedPagesMonitorActive()
	{
		return m_values.getBoolean("FailedPagesMonitorActive");
	}

	public void setFailedPagesMonitorActive(boolean value)
	{
		m_values.set("FailedPagesMonitorActive", value);
	}

	/**
	 * Reads the HitCountSamplingRate key, with the same 0 default when it was never set.
	 */
	public long getHitCountSamplingRate()
	{
		return m_values.getLong("HitCountSamplingRate", 0);
	}

	public void setHitCountSamplingRate(long value)
	{
		m_values.set("HitCountSamplingRate", value);
	}

	public boolean isHitCountMonitorActive()
	{
		return m_values.getBoolean("HitCountMonitorActive");
	}

	public void setHitCountMonitorActive(boolean value)
	{
		m_values.set("HitCountMonitorActive", value);
	}

	/**
	 * Its threshold in IISMonitoringTaskConstraints is an int under MemoryAllocatedASPConstraint,
	 * while the rate here is a long.
	 */
	public long getMemoryAllocatedASPSamplingRate()
	{
		return m_values.getLong("MemoryAllocatedASPSamplingRate", 0);
	}

	public void setMemoryAllocatedASPSamplingRate(long value)
	{
		m_values.set("MemoryAllocatedASPSamplingRate", value);
	}

	public boolean isMemoryAllocatedASPMonitorActive()
	{
		return m_values.getBoolean("MemoryAllocatedASPMonitorActive");
	}

	public void setMemoryAllocatedASPMonitorActive(boolean value)
	{
		m_values.set("MemoryAllocatedASPMonitorActive", value);
	}

	/**
	 * The percentage monitor keeps its rate as a long like every other monitor; the percentage
	 * limit itself is the int PercentageCacheHitsConstraint in IISMonitoringTaskConstraints.
	 */
	public long getPercentageCacheHitsSamplingRate()
	{
		return m_values.getLong("PercentageCacheHitsSamplingRate", 0);
	}

	public void setPercentageCacheHitsSamplingRate(long value)
	{
		m_values.set("PercentageCacheHitsSamplingRate", value);
	}

	public boolean isPercentageCacheHitsMonitorActive()
	{
		return m_values.getBoolean("PercentageCacheHitsMonitorActive");
	}

	public void setPercentageCacheHitsMonitorActive(boolean value)
	{
		m_values.set("PercentageCacheHitsMonitorActive", value);
	}

	/**
	 * The two ASP time monitors, execution time here and wait time next, each have their own rate
	 * and flag keys and their own int threshold in IISMonitoringTaskConstraints.
	 */
	public long getRequestExecutionTimeASPSamplingRate()
	{
		return m_values.getLong("RequestExecutionTimeASPSamplingRate", 0);
	}

	public void setRequestExecutionTimeASPSamplingRate(long value)
	{
		m_values.set("RequestExecutionTimeASPSamplingRate", value);
	}

	public boolean isRequestExecutionTimeASPMonitorActive()
	{
		return m_values.getBoolean("RequestExecutionTimeASPMonitorActive");
	}

	public void setRequestExecutionTimeASPMonitorActive(boolean value)
	{
		m_values.set("RequestExecutionTimeASPMonitorActive", value);
	}

	public long getRequestWaitTimeASPSamplingRate()
	{
		return m_values.getLong("RequestWaitTimeASPSamplingRate", 0);
	}

	public void setRequestWaitTimeASPSamplingRate(long value)
	{
		m_values.set("RequestWaitTimeASPSamplingRate", value);
	}

	public boolean isRequestWaitTimeASPMonitorActive()
	{
		return m_values.getBoolean("RequestWaitTimeASPMonitorActive");
	}

	public void setRequestWaitTimeASPMonitorActive(boolean value)
	{
		m_values.set("RequestWaitTimeASPMonitorActive", value);
	}

	/**
	 * Each ASP request outcome, from disconnected through timed out, has its own pair of keys;
	 * switching one on changes no other outcome's flag.
	 */
	public long getRequestsDisconnectedASPSamplingRate()
	{
		return m_values.getLong("RequestsDisconnectedASPSamplingRate", 0);
	}

	public void setRequestsDisconnectedASPSamplingRate(long value)
	{
		m_values.set("RequestsDisconnectedASPSamplingRate", value);
	}

	public boolean isRequestsDisconnectedASPMonitorActive()
	{
		return m_values.getBoolean("RequestsDisconnectedASPMonitorActive");
	}

	public void setRequestsDisconnectedASPMonitorActive(boolean value)
	{
		m_values.set("RequestsDisconnectedASPMonitorActive", value);
	}

	/**
	 * Of the ASP request counters, only RequestsExecutingASP and RequestsQueuedASP have a matching
	 * threshold in IISMonitoringTaskConstraints.
	 */
	public long getRequestsExecutingASPSamplingRate()
	{
		return m_values.getLong("RequestsExecutingASPSamplingRate", 0);
	}

	public void setRequestsExecutingASPSamplingRate(long value)
	{
		m_values.set("RequestsExecutingASPSamplingRate", value);
	}

	public boolean isRequestsExecutingASPMonitorActive()
	{
		return m_values.getBoolean("RequestsExecutingASPMonitorActive");
	}

	public void setRequestsExecutingASPMonitorActive(boolean value)
	{
		m_values.set("RequestsExecutingASPMonitorActive", value);
	}

	public long getRequestsFailedASPSamplingRate()
	{
		return m_values.getLong("RequestsFailedASPSamplingRate", 0);
	}

	public void setRequestsFailedASPSamplingRate(long value)
	{
		m_values.set("RequestsFailedASPSamplingRate", value);
	}

	public boolean isRequestsFailedASPMonitorActive()
	{
		return m_values.getBoolean("RequestsFailedASPMonitorActive");
	}

	public void setRequestsFailedASPMonitorActive(boolean value)
	{
		m_values.set("RequestsFailedASPMonitorActive", value);
	}

	public long getRequestsNotAuthorizedASPSamplingRate()
	{
		return m_values.getLong("RequestsNotAuthorizedASPSamplingRate", 0);
	}

	public void setRequestsNotAuthorizedASPSamplingRate(long value)
	{
		m_values.set("RequestsNotAuthorizedASPSamplingRate", value);
	}

	public boolean isRequestsNotAuthorizedASPMonitorActive()
	{
		return m_values.getBoolean("RequestsNotAuthorizedASPMonitorActive");
	}

	public void setRequestsNotAuthorizedASPMonitorActive(boolean value)
	{
		m_values.set("RequestsNotAuthorizedASPMonitorActive", value);
	}

	public long getRequestsNotFoundASPSamplingRate()
	{
		return m_values.getLong("RequestsNotFoundASPSamplingRate", 0);
	}

	public void setRequestsNotFoundASPSamplingRate(long value)
	{
		m_values.set("RequestsNotFoundASPSamplingRate", value);
	}

	public boolean isRequestsNotFoundASPMonitorActive()
	{
		return m_values.getBoolean("RequestsNotFoundASPMonitorActive");
	}

	public void setRequestsNotFoundASPMonitorActive(boolean value)
	{
		m_values.set("RequestsNotFoundASPMonitorActive", value);
	}

	/**
	 * This monitor's threshold is the double RequestsPerSecConstraint in
	 * IISMonitoringTaskConstraints, the same key name the Apache constraints use.
	 */
	public long getRequestsPerSecSamplingRate()
	{
		return m_values.getLong("RequestsPerSecSamplingRate", 0);
	}

	public void setRequestsPerSecSamplingRate(long value)
	{
		m_values.set("RequestsPerSecSamplingRate", value);
	}

	public boolean isRequestsPerSecMonitorActive()
	{
		return m_values.getBoolean("RequestsPerSecMonitorActive");
	}

	public void setRequestsPerSecMonitorActive(boolean value)
	{
		m_values.set("RequestsPerSecMonitorActive", value);
	}

	public long getRequestsQueuedASPSamplingRate()
	{
		return m_values.getLong("RequestsQueuedASPSamplingRate", 0);
	}

	public void setRequestsQueuedASPSamplingRate(long value)
	{
		m_values.set("RequestsQueuedASPSamplingRate", value);
	}

	public boolean isRequestsQueuedASPMonitorActive()
	{
		return m_values.getBoolean("RequestsQueuedASPMonitorActive");
	}

	public void setRequestsQueuedASPMonitorActive(boolean value)
	{
		m_values.set("RequestsQueuedASPMonitorActive", value);
	}

	/**
	 * Stored like the other ASP counters: the rate reads as 0 until
	 * setRequestsSucceededASPSamplingRate stores a value.
	 */
	public long getRequestsSucceededASPSamplingRate()
	{
		return m_values.getLong("RequestsSucceededASPSamplingRate", 0);
	}

	public void setRequestsSucceededASPSamplingRate(long value)
	{
		m_values.set("RequestsSucceededASPSamplingRate", value);
	}

	public boolean isRequestsSucceededASPMonitorActive()
	{
		return m_values.getBoolean("RequestsSucceededASPMonitorActive");
	}

	public void setRequestsSucceededASPMonitorActive(boolean value)
	{
		m_values.set("RequestsSucceededASPMonitorActive", value);
	}

	public long getRequestsTimedOutASPSamplingRate()
	{
		return m_values.getLong("RequestsTimedOutASPSamplingRate", 0);
	}

	public void setRequestsTimedOutASPSamplingRate(long value)
	{
		m_values.set("RequestsTimedOutASPSamplingRate", value);
	}

	public boolean isRequestsTimedOutASPMonitorActive()
	{
		return m_values.getBoolean("RequestsTimedOutASPMonitorActive");
	}

	/**
	 * Writes the RequestsTimedOutASPMonitorActive key that isRequestsTimedOutASPMonitorActive
	 * reads, so the two form one pair although the setter name lacks the ASP infix.
	 */
	public void setRequestsTimedOutMonitorActive(boolean value)
	{
		m_values.set("RequestsTimedOutASPMonitorActive", value);
	}

	/**
	 * Reads the ServerFailuresCountSamplingRate key, the same key name that the Apache monitoring
	 * parameters write.
	 */
	public long getServerFailuresCountSamplingRate()
	{
		return m_values.getLong("ServerFailuresCountSamplingRate", 0);
	}

	public void setServerFailuresCountSamplingRate(long value)
	{
		m_values.set("ServerFailuresCountSamplingRate", value);
	}

	public boolean isServerFailuresCountMonitorActive()
	{
		return m_values.getBoolean("ServerFailuresCountMonitorActive");
	}

	public void setServerFailuresCountMonitorActive(boolean value)
	{
		m_values.set("ServerFailuresCountMonitorActive", value);
	}

	/**
	 * The successful login monitor reads and writes its own SuccessfulLoginCount keys for both
	 * rate and flag.
	 */
	public long getSuccessfulLoginCountSamplingRate()
	{
		return m_values.getLong("SuccessfulLoginCountSamplingRate", 0);
	}

	public void setSuccessfulLoginCountSamplingRate(long value)
	{
		m_values.set("SuccessfulLoginCountSamplingRate", value);
	}

	public boolean isSuccessfulLoginCountMonitorActive()
	{
		return m_values.getBoolean("SuccessfulLoginCountMonitorActive");
	}

	public void setSuccessfulLoginCountMonitorActive(boolean value)
	{
		m_values.set("SuccessfulLoginCountMonitorActive", value);
	}

	/**
	 * The two ASP total counters, requests here and transactions next, each keep a long rate and a
	 * flag under their own keys.
	 */
	public long getTotalRequestsASPSamplingRate()
	{
		return m_values.getLong("TotalRequestsASPSamplingRate", 0);
	}

	public void setTotalRequestsASPSamplingRate(long value)
	{
		m_values.set("TotalRequestsASPSamplingRate", value);
	}

	public boolean isTotalRequestsASPMonitorActive()
	{
		return m_values.getBoolean("TotalRequestsASPMonitorActive");
	}

	public void setTotalRequestsASPMonitorActive(boolean value)
	{
		m_values.set("TotalRequestsASPMonitorActive", value);
	}

	public long getTotalTransactionsASPSamplingRate()
	{
		return m_values.getLong("TotalTransactionsASPSamplingRate", 0);
	}

	public void setTotalTransactionsASPSamplingRate(long value)
	{
		m_values.set("TotalTransactionsASPSamplingRate", value);
	}

	public boolean isTotalTransactionsASPMonitorActive()
	{
		return m_values.getBoolean("TotalTransactionsASPMonitorActive");
	}

	/**
	 * Writes the TotalTransactionsASPMonitorActive key that isTotalTransactionsASPMonitorActive
	 * reads, so the two form one pair although the setter name lacks the ASP infix.
	 */
	public void setTotalTransactionsMonitorActive(boolean value)
	{
		m_values.set("TotalTransactionsASPMonitorActive", value);
	}

	/**
	 * The ASP transaction outcome monitors, aborted, committed and pending, each keep their own
	 * rate and flag keys; only the pending one has a threshold in IISMonitoringTaskConstraints.
	 */
	public long getTransactionsAbortedASPSamplingRate()
	{
		return m_values.getLong("TransactionsAbortedASPSamplingRate", 0);
	}

	public void setTransactionsAbortedASPSamplingRate(long value)
	{
		m_values.set("TransactionsAbortedASPSamplingRate", value);
	}

	public boolean isTransactionsAbortedASPMonitorActive()
	{
		return m_values.getBoolean("TransactionsAbortedASPMonitorActive");
	}

	public void setTransactionsAbortedASPMonitorActive(boolean value)
	{
		m_values.set("TransactionsAbortedASPMonitorActive", value);
	}

	public long getTransactionsCommittedASPSamplingRate()
	{
		return m_values.getLong("TransactionsCommittedASPSamplingRate", 0);
	}

	public void setTransactionsCommittedASPSamplingRate(long value)
	{
		m_values.set("TransactionsCommittedASPSamplingRate", value);
	}

	public boolean isTransactionsCommittedASPMonitorActive()
	{
		return m_values.getBoolean("TransactionsCommittedASPMonitorActive");
	}

	public void setTransactionsCommittedASPMonitorActive(boolean value)
	{
		m_values.set("TransactionsCommittedASPMonitorActive", value);
	}

	public long getTransactionsPendingASPSamplingRate()
	{
		return m_values.getLong("TransactionsPendingASPSamplingRate", 0);
	}

	public void setTransactionsPendingASPSamplingRate(long value)
	{
		m_values.set("TransactionsPendingASPSamplingRate", value);
	}

	public boolean isTransactionsPendingASPMonitorActive()
	{
		return m_values.getBoolean("TransactionsPendingASPMonitorActive");
	}

	public void setTransactionsPendingASPMonitorActive(boolean value)
	{
		m_values.set("TransactionsPendingASPMonitorActive", value);
	}

	/**
	 * Its threshold, TransactionsPerSecASPConstraint, is a double in IISMonitoringTaskConstraints,
	 * like the other per-second rates.
	 */
	public long getTransactionsPerSecASPSamplingRate()
	{
		return m_values.getLong("TransactionsPerSecASPSamplingRate", 0);
	}

	public void setTransactionsPerSecASPSamplingRate(long value)
	{
		m_values.set("TransactionsPerSecASPSamplingRate", value);
	}

	public boolean isTransactionsPerSecASPMonitorActive()
	{
		return m_values.getBoolean("TransactionsPerSecASPMonitorActive");
	}

	public void setTransactionsPerSecASPMonitorActive(boolean value)
	{
		m_values.set("TransactionsPerSecASPMonitorActive", value);
	}

	public long getWebServerStatusSamplingRate()
	{
		// The status monitor's threshold is the string WebServerStatusConstraint in
		// IISMonitoringTaskConstraints, not a number, though its sampling rate here is a long like
		// any other monitor's.
		return m_values.getLong("WebServerStatusSamplingRate", 0);
	}

	public void setWebServerStatusSamplingRate(long value)
	{
		m_values.set("WebServerStatusSamplingRate", value);
	}

	public boolean isWebServerStatusMonitorActive()
	{
		return m_values.getBoolean("WebServerStatusMonitorActive");
	}

	public void setWebServerStatusMonitorActive(boolean value)
	{
		m_values.set("WebServerStatusMonitorActive", value);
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
		// Returns the last value stored under WebSiteName, so once the task has replaced it on the
		// endpoint with the site's name there, the name first set is no longer held here.
		return m_values.getString("WebSiteName");
	}

	public void setWebSiteName(String value)
	{
		m_values.setString("WebSiteName", value);
	}
}
