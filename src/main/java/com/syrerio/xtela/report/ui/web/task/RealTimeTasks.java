/*
 * Web UI task without inputs that refreshes a RealTimeTasksBean through update and shows it on the
 * REALTIMETASKS page, the list GenericRealTimeReports also falls back to.
 */
package com.syrerio.xtela.report.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.report.ui.bean.RealTimeTasksBean;

public class RealTimeTasks extends UITask {

  protected static String inputProperties[] = {};
  protected static String outputProperties[] = {};
  public RealTimeTasks() {
  }

  public void execute() {
    RealTimeTasksBean rtb = new RealTimeTasksBean();

    rtb.update();

    view = "REALTIMETASKS";
    viewbean = rtb;

  }

  public UITaskInfo getUITaskInfo() {
    return new UITaskInfo(inputProperties, outputProperties);
  }
}
