package com.syrerio.report.wcm.taskcontroller;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.wcm.util.DateUtility;
import com.syrerio.wcm.jmx_adapter.TaskAdapterManager;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.iis.IISMonitoringAbstractTask;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringAbstractTask;
import com.syrerio.xtela.core.task.Task;

/**
 * Makes the delegate of a monitoring task: the report type and the task adapter type of its kind
 * (Apache, IIS or system), and a history of as many reports as the real-time report window holds
 * at the repeat interval of the task's schedule.
 */
class MonitoringTaskDelegateFactory
{
	private static MonitoringTaskDelegateFactory instance = null;

	static synchronized MonitoringTaskDelegateFactory getInstance()
	{
		if (instance == null)
			instance = new MonitoringTaskDelegateFactory();
		return instance;
	}

	MonitoringTaskDelegateIF createDelegate(Task task) throws ReportException
	{
		GenericMonitoringTaskDelegate delegate = new GenericMonitoringTaskDelegate();
		if (task instanceof ApacheMonitoringAbstractTask) {
			delegate.setTaskType("APACHE");
			delegate.setTaskAdapterType(TaskAdapterManager.APACHE);
		}
		else if (task instanceof IISMonitoringAbstractTask) {
			delegate.setTaskType("IIS");
			delegate.setTaskAdapterType(TaskAdapterManager.IIS);
		}
		else if (task instanceof SystemMonitoringAbstractTask) {
			delegate.setTaskType("SYSTEM");
			delegate.setTaskAdapterType(TaskAdapterManager.SYSTEM);
		}
		else {
			throw new ReportException("No monitoring delegate for task type " + task.getType());
		}
		TaskSchedule schedule = task.getTaskSchedule();
		delegate.setHistorySize(DateUtility.getQRSsize(schedule.getInnerUnitType(), schedule.getNumInnerUnits()));
		return delegate;
	}
}
