package com.syrerio.xtela.core.ui.resources;

import java.util.ListResourceBundle;

/**
 * Maps workflow tabs and workflows to the names of their images.
 * A tab key is the subtask name followed by _SELECTED or _UNSELECTED and _COMPLETE or
 * _INCOMPLETE; a workflow key is the workflow image name, prefixed by EDIT_ when a job is edited.
 */
public class TabImageResourceBundle extends ListResourceBundle
{
	private static final String[] SUBTASKS = {
		"ChooseEndPointSubtask", "ConfigureSchedule", "ConfigureSimpleSchedule",
		"ConfigureMonitoringSchedule", "ChooseTaskNameSubtask", "ChooseMonitoringTaskNameSubtask",
		"EndpointByVirtualHostSubtask", "EndpointMonitoringFileSubtask", "EndpointMonitoringSystemSubtask",
		"EndpointMonitoringUNIXSubtask", "EndpointMonitoringNTSubtask", "EndpointMonitoringNTFilterSubtask",
		"ApacheMonitoringConstraintsSubtask", "ApacheManagementParametersSubtask",
		"IISMonitoringConstraintsSubtask", "IISMonitoringASPConstraintsSubtask", "IISManagementParametersSubtask",
		"WebsphereMonitoringConstraintsSubtask", "WebsphereMonitoringDBConstraintsSubtask",
		"WebsphereMonitoringEJBConstraintsSubtask", "WebsphereMonitoringORBConstraintsSubtask",
		"WebsphereMonitoringServletConstraintsSubtask", "WebsphereManagementParametersSubtask"
	};

	private static final String[] STATES = {
		"_SELECTED_COMPLETE", "_SELECTED_INCOMPLETE", "_UNSELECTED_COMPLETE", "_UNSELECTED_INCOMPLETE"
	};

	private static final String[] WORKFLOWS = {
		"ScheduleEAAJobWorkflow", "ScheduleCrawlerJobWorkflow", "ScheduleCSWAJobWorkflow",
		"ScheduleSTMJobWorkflow", "RecordSTMTransactionWorkflow"
	};

	static final Object[][] contents = new Object[SUBTASKS.length * STATES.length + WORKFLOWS.length * 2][];

	static
	{
		int row = 0;
		for (int i = 0; i < SUBTASKS.length; i++)
			for (int j = 0; j < STATES.length; j++)
				contents[row++] = new Object[] {SUBTASKS[i] + STATES[j], "tab" + STATES[j].toLowerCase() + ".gif"};
		for (int i = 0; i < WORKFLOWS.length; i++)
		{
			contents[row++] = new Object[] {WORKFLOWS[i], WORKFLOWS[i] + ".gif"};
			contents[row++] = new Object[] {"EDIT_" + WORKFLOWS[i], "EDIT_" + WORKFLOWS[i] + ".gif"};
		}
	}

	public Object[][] getContents()
	{
		return contents;
	}
}
