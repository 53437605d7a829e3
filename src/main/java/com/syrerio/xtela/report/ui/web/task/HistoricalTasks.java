/*
 * Web UI task without inputs that refreshes a HistoricalTasksBean and shows it on the REPORTTASKS
 * page; GenericHistoricalReports falls back to the same page when it has no task ID.
 */
package com.syrerio.xtela.report.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.report.ui.bean.HistoricalTasksBean;

public class HistoricalTasks extends UITask {

  protected static String inputProperties[] = {};
  protected static String outputProperties[] = {};
  public HistoricalTasks() {
  }

  public void execute() {
    HistoricalTasksBean htb = new HistoricalTasksBean();

    htb.update();

    view = "REPORTTASKS";
    viewbean = htb;

  }

  public UITaskInfo getUITaskInfo() {
    return new UITaskInfo(inputProperties, outputProperties);
  }
}
