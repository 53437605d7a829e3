package com.syrerio.xtela.core.ui.application;

/**
 * An application registered with the UI: its name, icon, resource bundle and the
 * descriptions of its tasks, jobs, actions, events, parameters and constraints.
 */
public interface Application
{
	public int getID();

	public String getNameKey();

	public String getIconName();

	public String[] getUITaskPackageNames();

	public JobDescription[] getJobDescriptions();

	public ActionDescription[] getActionDescriptions();

	public ConstraintDescription[] getConstraintDescriptions();

	public ParameterDescription[] getParameterDescriptions();

	public EventDescription[] getEventDescriptions();

	public TaskDescription[] getTaskDescriptions();

	public boolean getIsInstalled();

	public String getResourceBundleName();
}
