/*
 * Each getter returns a fixed value or a field set up when the instance is built, so the
 * description never changes at run time. The two array fields are returned as they are rather than
 * copied, so a caller that changes an element changes what later calls return. The job, action,
 * constraint, parameter and event getters return null rather than empty arrays, so callers must
 * check for null.
 */
package com.syrerio.xtela.report.ui.application;

import com.syrerio.xtela.core.ui.application.ActionDescription;
import com.syrerio.xtela.core.ui.application.Application;
import com.syrerio.xtela.core.ui.application.ConstraintDescription;
import com.syrerio.xtela.core.ui.application.EventDescription;
import com.syrerio.xtela.core.ui.application.JobDescription;
import com.syrerio.xtela.core.ui.application.ParameterDescription;
import com.syrerio.xtela.core.ui.application.TaskDescription;
import com.syrerio.xtela.report.ui.resources.ReportResourceConstants;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

/**
 * Describes the reporting application to the UI framework: the real time and the
 * historical report tasks.
 */
public class ReportingApplication implements Application
{
	String[] uiTaskPackageNames = { "com.syrerio.xtela.report.ui.web.task" };

	/**
	 * Real time comes first and historical second, and each entry gives a name key, a task group
	 * constant and a description key.
	 */
	TaskDescription[] tasks = {
		new TaskDescription(ReportResourceConstants.REPORTS_REALTIME, ReportUIConstants.REALTIMETASKS, ReportResourceConstants.REPORTS_REALTIME_DESC),
		new TaskDescription(ReportResourceConstants.REPORTS_HISTORICAL, ReportUIConstants.HISTORICALTASKS, ReportResourceConstants.REPORTS_HISTORICAL_DESC)
	};

	public int getID()
	{
		return 127;
	}

	public String getNameKey()
	{
		return ReportResourceConstants.APP_NAME;
	}

	public String getIconName()
	{
		return "report_icon.gif";
	}

	public String[] getUITaskPackageNames()
	{
		return uiTaskPackageNames;
	}

	public JobDescription[] getJobDescriptions()
	{
		// This is null, not an empty array, and the same holds for the next four getters.
		return null;
	}

	public ActionDescription[] getActionDescriptions()
	{
		return null;
	}

	public ConstraintDescription[] getConstraintDescriptions()
	{
		return null;
	}

	public ParameterDescription[] getParameterDescriptions()
	{
		return null;
	}

	public EventDescription[] getEventDescriptions()
	{
		return null;
	}

	public TaskDescription[] getTaskDescriptions()
	{
		return tasks;
	}

	public boolean getIsInstalled()
	{
		// This always reports the application as installed; it checks nothing.
		return true;
	}

	public String getResourceBundleName()
	{
		return "com.syrerio.xtela.report.ui.resources.ReportResourceBundle";
	}
}
