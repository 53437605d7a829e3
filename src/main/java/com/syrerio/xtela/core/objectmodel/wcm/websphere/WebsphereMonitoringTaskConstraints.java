/*
 * Holds the thresholds a WebSphere monitoring job compares its samples with, each under its own
 * literal key in the inherited m_values store. Server status, count and percentage thresholds are
 * ints, and the three time thresholds (database connection wait, EJB method response, servlet
 * response) are longs. Every getter passes -1 as the fallback. Keys follow the monitor names in
 * WebsphereMonitoringTaskParameters but end in Constraint, and some monitors there have no
 * threshold here. WebsphereMonitoringAbstractTask builds an instance through newConstraints with
 * the job's UUID.
 */
package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.wcm.TaskConstraintsIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskConstraints;

/**
 * Constraints of a WebSphere monitoring job: the expected admin and application server status (2:
 * not available), the thresholds of the JVM, database pool, EJB, ORB and servlet monitors, and
 * the normalization of the job. A threshold never set reads as -1.
 */
public class WebsphereMonitoringTaskConstraints extends WCMTaskConstraints implements TaskConstraintsIF
{
	public WebsphereMonitoringTaskConstraints()
	{
		super();
	}

	public WebsphereMonitoringTaskConstraints(String UUID)
	{
		super(UUID);
	}

	public int getAdminServerStatusConstraint()
	{
		// The admin and application server status use separate keys, so each server's expected
		// status is set on its own.
		return m_values.getInt("AdminServerStatusConstraint", -1);
	}

	public void setAdminServerStatusConstraint(int value)
	{
		m_values.set("AdminServerStatusConstraint", value);
	}

	public int getAppServerStatusConstraint()
	{
		return m_values.getInt("AppServerStatusConstraint", -1);
	}

	public void setAppServerStatusConstraint(int value)
	{
		m_values.set("AppServerStatusConstraint", value);
	}

	public int getDBConnCreatedConstraint()
	{
		// There are three int database pool thresholds (connections created, percentage of the
		// pool maximum, threads). The wait time threshold is a long further down.
		return m_values.getInt("DBConnCreatedConstraint", -1);
	}

	public void setDBConnCreatedConstraint(int value)
	{
		m_values.set("DBConnCreatedConstraint", value);
	}

	public int getDBConnPercentMaxConstraint()
	{
		return m_values.getInt("DBConnPercentMaxConstraint", -1);
	}

	public void setDBConnPercentMaxConstraint(int value)
	{
		m_values.set("DBConnPercentMaxConstraint", value);
	}

	public int getDBConnThreadsConstraint()
	{
		return m_values.getInt("DBConnThreadsConstraint", -1);
	}

	public void setDBConnThreadsConstraint(int value)
	{
		m_values.set("DBConnThreadsConstraint", value);
	}

	public int getEJBAliveNumConstraint()
	{
		// The EJB alive count and method call thresholds are ints. The EJB method response time
		// threshold is a long further down.
		return m_values.getInt("EJBAliveNumConstraint", -1);
	}

	public void setEJBAliveNumConstraint(int value)
	{
		m_values.set("EJBAliveNumConstraint", value);
	}

	public int getEJBMethodCallsConstraint()
	{
		return m_values.getInt("EJBMethodCallsConstraint", -1);
	}

	public void setEJBMethodCallsConstraint(int value)
	{
		m_values.set("EJBMethodCallsConstraint", value);
	}

	public int getJVMPercentUsedConstraint()
	{
		return m_values.getInt("JVMPercentUsedConstraint", -1);
	}

	public void setJVMPercentUsedConstraint(int value)
	{
		m_values.set("JVMPercentUsedConstraint", value);
	}

	public int getORBThreadsAvgActiveConstraint()
	{
		// The threshold key is ORBThreadsAvgActiveConstraint, while the parameters use
		// ORBThreadsAvgMonitorActive and ORBThreadsAvgMonitorActiveRate, so match them by exact
		// string.
		return m_values.getInt("ORBThreadsAvgActiveConstraint", -1);
	}

	public void setORBThreadsAvgActiveConstraint(int value)
	{
		m_values.set("ORBThreadsAvgActiveConstraint", value);
	}

	public int getORBThreadsAvgNumConstraint()
	{
		return m_values.getInt("ORBThreadsAvgNumConstraint", -1);
	}

	public void setORBThreadsAvgNumConstraint(int value)
	{
		m_values.set("ORBThreadsAvgNumConstraint", value);
	}

	public int getORBThreadsPercentMaxConstraint()
	{
		return m_values.getInt("ORBThreadsPercentMaxConstraint", -1);
	}

	public void setORBThreadsPercentMaxConstraint(int value)
	{
		m_values.set("ORBThreadsPercentMaxConstraint", value);
	}

	public int getServletEngActiveSessionsConstraint()
	{
		// The active sessions threshold pairs with the parameters' ServletEngMonitorActiveSessions
		// keys, and the servlets loaded threshold pairs with ServletsLoaded.
		return m_values.getInt("ServletEngActiveSessionsConstraint", -1);
	}

	public void setServletEngActiveSessionsConstraint(int value)
	{
		m_values.set("ServletEngActiveSessionsConstraint", value);
	}

	public int getServletsLoadedConstraint()
	{
		return m_values.getInt("ServletsLoadedConstraint", -1);
	}

	public void setServletsLoadedConstraint(int value)
	{
		m_values.set("ServletsLoadedConstraint", value);
	}

	public long getDBConnWaitTimeConstraint()
	{
		// The time thresholds are longs but keep the same -1 fallback as the int thresholds, so
		// the unset marker is the same at both widths.
		return m_values.getLong("DBConnWaitTimeConstraint", -1);
	}

	public void setDBConnWaitTimeConstraint(long value)
	{
		m_values.set("DBConnWaitTimeConstraint", value);
	}

	public long getEJBMethodRespTimeConstraint()
	{
		return m_values.getLong("EJBMethodRespTimeConstraint", -1);
	}

	public void setEJBMethodRespTimeConstraint(long value)
	{
		m_values.set("EJBMethodRespTimeConstraint", value);
	}

	public long getServletResponseTimeConstraint()
	{
		return m_values.getLong("ServletResponseTimeConstraint", -1);
	}

	public void setServletResponseTimeConstraint(long value)
	{
		m_values.set("ServletResponseTimeConstraint", value);
	}

	public int getNormalization()
	{
		// Uses the same key text and -1 fallback as the Normalization of
		// SystemMonitoringTaskConstraints.
		return m_values.getInt("Normalization", -1);
	}

	public void setNormalization(int value)
	{
		m_values.set("Normalization", value);
	}
}
