/*
 * Holds a WebSphere monitoring job's target and monitor settings in the inherited m_values store.
 * Strings name the web site, the application server and the resources the monitors watch. Each
 * monitor keeps a long rate, read with 0 as the fallback, and a boolean flag, each under its own
 * key. The ApplicationServer and WebSiteName keys have the same text as in
 * WebsphereManageTaskParameters. Rate and flag are independent, so enabling a monitor does not
 * supply its rate. WebsphereMonitoringAbstractTask creates an instance through newParameters with
 * the job's UUID.
 */
package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.wcm.TaskParametersIF;
import com.syrerio.xtela.core.objectmodel.wcm.WCMTaskParameters;
import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;

/**
 * Parameters of a WebSphere monitoring job: the web site and application server watched, the data
 * source, EJB container and EJB, servlet and servlet context (virtual host, web application) of
 * the resource monitors, and the sampling rate and on/off flag of each monitor.
 */
public class WebsphereMonitoringTaskParameters extends WCMTaskParameters implements TaskParametersIF,
		WebServerParametersIF
{
	public WebsphereMonitoringTaskParameters()
	{
		super();
	}

	public WebsphereMonitoringTaskParameters(String UUID)
	{
		super(UUID);
	}

	public String getApplicationServer()
	{
		// The application server is a plain string, and nothing here checks it against the web
		// site name.
		return m_values.getString("ApplicationServer");
	}

	public void setApplicationServer(String value)
	{
		m_values.setString("ApplicationServer", value);
	}

	public String getContainer()
	{
		// Container and EJB are single strings, so a job names at most one EJB target.
		return m_values.getString("Container");
	}

	public void setContainer(String value)
	{
		m_values.setString("Container", value);
	}

	public String getDataSource()
	{
		// Held as one string, so a job names at most one data source.
		return m_values.getString("DataSource");
	}

	public void setDataSource(String value)
	{
		m_values.setString("DataSource", value);
	}

	public String getEJB()
	{
		return m_values.getString("EJB");
	}

	public void setEJB(String value)
	{
		m_values.setString("EJB", value);
	}

	public String getServlet()
	{
		// Held as one string, so a job names at most one servlet.
		return m_values.getString("Servlet");
	}

	public void setServlet(String value)
	{
		m_values.setString("Servlet", value);
	}

	public String getServletContextVirtualHost()
	{
		// A servlet context is identified by two keys, the virtual host and the web application
		// name, which are read separately, so set both together.
		return m_values.getString("ServletContextVirtualHost");
	}

	public void setServletContextVirtualHost(String value)
	{
		m_values.setString("ServletContextVirtualHost", value);
	}

	public String getServletContextWebAppName()
	{
		return m_values.getString("ServletContextWebAppName");
	}

	public void setServletContextWebAppName(String value)
	{
		m_values.setString("ServletContextWebAppName", value);
	}

	public String getWebSiteName()
	{
		return m_values.getString("WebSiteName");
	}

	public void setWebSiteName(String value)
	{
		m_values.setString("WebSiteName", value);
	}

	public long getAdminServerStatusRate()
	{
		// Rate keys here end in Rate, not SamplingRate as in SystemMonitoringTaskParameters.
		return m_values.getLong("AdminServerStatusRate", 0);
	}

	public void setAdminServerStatusRate(long value)
	{
		m_values.set("AdminServerStatusRate", value);
	}

	public boolean isAdminServerStatusMonitorActive()
	{
		// Flags are read with no fallback argument. Turning a flag on leaves its rate at 0 until
		// the rate setter is called.
		return m_values.getBoolean("AdminServerStatusMonitorActive");
	}

	public void setAdminServerStatusMonitorActive(boolean value)
	{
		m_values.set("AdminServerStatusMonitorActive", value);
	}

	public long getAppServerStatusRate()
	{
		return m_values.getLong("AppServerStatusRate", 0);
	}

	public void setAppServerStatusRate(long value)
	{
		m_values.set("AppServerStatusRate", value);
	}

	public boolean isAppServerStatusMonitorActive()
	{
		return m_values.getBoolean("AppServerStatusMonitorActive");
	}

	public void setAppServerStatusMonitorActive(boolean value)
	{
		m_values.set("AppServerStatusMonitorActive", value);
	}

	/**
	 * There are four database connection monitors (created, percentage of maximum, threads, wait
	 * time), each with a rate and a flag. The wait time threshold in the constraints class is a
	 * long, while the other three are ints.
	 */
	public long getDBConnCreatedRate()
	{
		return m_values.getLong("DBConnCreatedRate", 0);
	}

	public void setDBConnCreatedRate(long value)
	{
		m_values.set("DBConnCreatedRate", value);
	}

	public boolean isDBConnCreatedMonitorActive()
	{
		return m_values.getBoolean("DBConnCreatedMonitorActive");
	}

	public void setDBConnCreatedMonitorActive(boolean value)
	{
		m_values.set("DBConnCreatedMonitorActive", value);
	}

	public long getDBConnPercentMaxRate()
	{
		return m_values.getLong("DBConnPercentMaxRate", 0);
	}

	public void setDBConnPercentMaxRate(long value)
	{
		m_values.set("DBConnPercentMaxRate", value);
	}

	public boolean isDBConnPercentMaxMonitorActive()
	{
		return m_values.getBoolean("DBConnPercentMaxMonitorActive");
	}

	public void setDBConnPercentMaxMonitorActive(boolean value)
	{
		m_values.set("DBConnPercentMaxMonitorActive", value);
	}

	public long getDBConnThreadsRate()
	{
		return m_values.getLong("DBConnThreadsRate", 0);
	}

	public void setDBConnThreadsRate(long value)
	{
		m_values.set("DBConnThreadsRate", value);
	}

	public boolean isDBConnThreadsMonitorActive()
	{
		return m_values.getBoolean("DBConnThreadsMonitorActive");
	}

	public void setDBConnThreadsMonitorActive(boolean value)
	{
		m_values.set("DBConnThreadsMonitorActive", value);
	}

	public long getDBConnWaitTimeRate()
	{
		return m_values.getLong("DBConnWaitTimeRate", 0);
	}

	public void setDBConnWaitTimeRate(long value)
	{
		m_values.set("DBConnWaitTimeRate", value);
	}

	public boolean isDBConnWaitTimeMonitorActive()
	{
		return m_values.getBoolean("DBConnWaitTimeMonitorActive");
	}

	public void setDBConnWaitTimeMonitorActive(boolean value)
	{
		m_values.set("DBConnWaitTimeMonitorActive", value);
	}

	/**
	 * There are three EJB monitors (alive count, method calls, method response time), each with a
	 * rate and a flag under separate keys.
	 */
	public long getEJBAliveNumRate()
	{
		return m_values.getLong("EJBAliveNumRate", 0);
	}

	public void setEJBAliveNumRate(long value)
	{
		m_values.set("EJBAliveNumRate", value);
	}

	public boolean isEJBAliveNumMonitorActive()
	{
		return m_values.getBoolean("EJBAliveNumMonitorActive");
	}

	public void setEJBAliveNumMonitorActive(boolean value)
	{
		m_values.set("EJBAliveNumMonitorActive", value);
	}

	public long getEJBMethodCallsRate()
	{
		return m_values.getLong("EJBMethodCallsRate", 0);
	}

	public void setEJBMethodCallsRate(long value)
	{
		m_values.set("EJBMethodCallsRate", value);
	}

	public boolean isEJBMethodCallsMonitorActive()
	{
		return m_values.getBoolean("EJBMethodCallsMonitorActive");
	}

	public void setEJBMethodCallsMonitorActive(boolean value)
	{
		m_values.set("EJBMethodCallsMonitorActive", value);
	}

	public long getEJBMethodRespTimeRate()
	{
		return m_values.getLong("EJBMethodRespTimeRate", 0);
	}

	public void setEJBMethodRespTimeRate(long value)
	{
		m_values.set("EJBMethodRespTimeRate", value);
	}

	public boolean isEJBMethodRespTimeMonitorActive()
	{
		return m_values.getBoolean("EJBMethodRespTimeMonitorActive");
	}

	public void setEJBMethodRespTimeMonitorActive(boolean value)
	{
		m_values.set("EJBMethodRespTimeMonitorActive", value);
	}

	public long getJVMPercentUsedRate()
	{
		// The JVM percentage used monitor pairs with the JVMPercentUsedConstraint threshold.
		return m_values.getLong("JVMPercentUsedRate", 0);
	}

	public void setJVMPercentUsedRate(long value)
	{
		m_values.set("JVMPercentUsedRate", value);
	}

	public boolean isJVMPercentUsedMonitorActive()
	{
		return m_values.getBoolean("JVMPercentUsedMonitorActive");
	}

	public void setJVMPercentUsedMonitorActive(boolean value)
	{
		m_values.set("JVMPercentUsedMonitorActive", value);
	}

	/**
	 * There are three ORB thread monitors (average number, created, percentage of maximum).
	 * Created has no threshold in WebsphereMonitoringTaskConstraints, while the other two do.
	 */
	public long getORBThreadsAvgNumRate()
	{
		return m_values.getLong("ORBThreadsAvgNumRate", 0);
	}

	public void setORBThreadsAvgNumRate(long value)
	{
		m_values.set("ORBThreadsAvgNumRate", value);
	}

	public boolean isORBThreadsAvgNumMonitorActive()
	{
		return m_values.getBoolean("ORBThreadsAvgNumMonitorActive");
	}

	public void setORBThreadsAvgNumMonitorActive(boolean value)
	{
		m_values.set("ORBThreadsAvgNumMonitorActive", value);
	}

	public long getORBThreadsCreatedRate()
	{
		return m_values.getLong("ORBThreadsCreatedRate", 0);
	}

	public void setORBThreadsCreatedRate(long value)
	{
		m_values.set("ORBThreadsCreatedRate", value);
	}

	public boolean isORBThreadsCreatedMonitorActive()
	{
		return m_values.getBoolean("ORBThreadsCreatedMonitorActive");
	}

	public void setORBThreadsCreatedMonitorActive(boolean value)
	{
		m_values.set("ORBThreadsCreatedMonitorActive", value);
	}

	public long getORBThreadsPercentMaxRate()
	{
		return m_values.getLong("ORBThreadsPercentMaxRate", 0);
	}

	public void setORBThreadsPercentMaxRate(long value)
	{
		m_values.set("ORBThreadsPercentMaxRate", value);
	}

	public boolean isORBThreadsPercentMaxMonitorActive()
	{
		return m_values.getBoolean("ORBThreadsPercentMaxMonitorActive");
	}

	public void setORBThreadsPercentMaxMonitorActive(boolean value)
	{
		m_values.set("ORBThreadsPercentMaxMonitorActive", value);
	}

	public long getServletEngInvalidSessionsRate()
	{
		// Invalid sessions and servlet requests have rates and flags here but no threshold getter
		// in WebsphereMonitoringTaskConstraints.
		return m_values.getLong("ServletEngInvalidSessionsRate", 0);
	}

	public void setServletEngInvalidSessionsRate(long value)
	{
		m_values.set("ServletEngInvalidSessionsRate", value);
	}

	public boolean isServletEngInvalidSessionsMonitorActive()
	{
		return m_values.getBoolean("ServletEngInvalidSessionsMonitorActive");
	}

	public void setServletEngInvalidSessionsMonitorActive(boolean value)
	{
		m_values.set("ServletEngInvalidSessionsMonitorActive", value);
	}

	public long getServletRequestsRate()
	{
		return m_values.getLong("ServletRequestsRate", 0);
	}

	public void setServletRequestsRate(long value)
	{
		m_values.set("ServletRequestsRate", value);
	}

	public boolean isServletRequestsMonitorActive()
	{
		return m_values.getBoolean("ServletRequestsMonitorActive");
	}

	public void setServletRequestsMonitorActive(boolean value)
	{
		m_values.set("ServletRequestsMonitorActive", value);
	}

	public long getServletResponseTimeRate()
	{
		// The servlet response time threshold is one of the three long thresholds in the
		// constraints class.
		return m_values.getLong("ServletResponseTimeRate", 0);
	}

	public void setServletResponseTimeRate(long value)
	{
		m_values.set("ServletResponseTimeRate", value);
	}

	public boolean isServletResponseTimeMonitorActive()
	{
		return m_values.getBoolean("ServletResponseTimeMonitorActive");
	}

	public void setServletResponseTimeMonitorActive(boolean value)
	{
		m_values.set("ServletResponseTimeMonitorActive", value);
	}

	public long getServletsLoadedRate()
	{
		return m_values.getLong("ServletsLoadedRate", 0);
	}

	public void setServletsLoadedRate(long value)
	{
		m_values.set("ServletsLoadedRate", value);
	}

	public boolean isServletsLoadedMonitorActive()
	{
		return m_values.getBoolean("ServletsLoadedMonitorActive");
	}

	public void setServletsLoadedMonitorActive(boolean value)
	{
		m_values.set("ServletsLoadedMonitorActive", value);
	}

	public long getORBThreadsAvgMonitorActiveRate()
	{
		// The key is ORBThreadsAvgMonitorActiveRate, which pairs with the flag key
		// ORBThreadsAvgMonitorActive and the threshold key ORBThreadsAvgActiveConstraint. All
		// three texts differ.
		return m_values.getLong("ORBThreadsAvgMonitorActiveRate", 0);
	}

	public void setORBThreadsAvgMonitorActiveRate(long value)
	{
		m_values.set("ORBThreadsAvgMonitorActiveRate", value);
	}

	public boolean isORBThreadsAvgMonitorActive()
	{
		return m_values.getBoolean("ORBThreadsAvgMonitorActive");
	}

	public void setORBThreadsAvgMonitorActive(boolean value)
	{
		m_values.set("ORBThreadsAvgMonitorActive", value);
	}

	public long getServletEngMonitorActiveSessionsRate()
	{
		// Active sessions follow the same pattern: the rate key is
		// ServletEngMonitorActiveSessionsRate, the flag key is
		// ServletEngMonitorActiveSessionsActive, and the threshold key is
		// ServletEngActiveSessionsConstraint.
		return m_values.getLong("ServletEngMonitorActiveSessionsRate", 0);
	}

	public void setServletEngMonitorActiveSessionsRate(long value)
	{
		m_values.set("ServletEngMonitorActiveSessionsRate", value);
	}

	public boolean isServletEngMonitorActiveSessionsActive()
	{
		return m_values.getBoolean("ServletEngMonitorActiveSessionsActive");
	}

	public void setServletEngMonitorActiveSessionsActive(boolean value)
	{
		m_values.set("ServletEngMonitorActiveSessionsActive", value);
	}
}
