/*
 * Web UI task that shows a live report for one endpoint and task. It takes endpointID, view and
 * taskID from the request, or from the context when either ID is empty. It then fills a
 * GenericReportBean with those values and maps the view name to an upper-case page name. Without
 * usable IDs it shows the real-time task list instead.
 */
package com.syrerio.xtela.report.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.report.ui.bean.GenericReportBean;
import com.syrerio.xtela.report.ui.bean.RealTimeTasksBean;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

public class GenericRealTimeReports extends UITask implements ReportUIConstants {
  protected static String inputProperties[] =
  { "endpointID", "view", "taskID" };
  protected static String outputProperties[] = {};

  public GenericRealTimeReports() {
  }

  public void execute() {

    String endpointID = parameters.getInputProperty("endpointID");
    String view = parameters.getInputProperty("view");
    String taskID = parameters.getInputProperty("taskID");

    // If either ID is missing, all three values come from the saved copies, so request and saved
    // values are never mixed; a complete request is saved for later calls.
    if ( endpointID.equals("") || taskID.equals("") ) {

      endpointID = (String) context.getAttribute("endpointID");
      view = (String) context.getAttribute("view");
      taskID = (String) context.getAttribute("taskID");
      if ( endpointID == null || taskID == null || endpointID.equals("") || taskID.equals("") ) {
        RealTimeTasksBean rtb = new RealTimeTasksBean();
        this.view = "REALTIMETASKS";
        viewbean = rtb;
        return;
      }
    } else {
      context.setAttribute("endpointID", endpointID);
      context.setAttribute("view", view);
      context.setAttribute("taskID", taskID);
    }

    GenericReportBean reportBean = new GenericReportBean();
    // The bean is filled before the name is checked, so an unrecognised view still updates the
    // bean but leaves this.view unset; for example, IISGeneralRealTime maps to IISGENERALREALTIME.
    reportBean.update(endpointID, view, taskID);
    viewbean = reportBean;

    if ( view.equals("ApacheRealTime") )
    {
      this.view = "APACHEREALTIME";
    }
    else if ( view.equals("SystemRealTime") )
    {
      this.view = "SYSTEMREALTIME";
    }
    else if ( view.equals("IISGeneralRealTime") )
    {
      this.view = "IISGENERALREALTIME";
    }
    else if ( view.equals("IISASPRealTime") )
    {
      this.view = "IISASPREALTIME";
    }
    else if ( view.equals("WASGeneralRealTime") )
    {
      this.view = "WASGENERALREALTIME";
    }
    else if ( view.equals("WASDBRealTime") )
    {
      this.view = "WASDBREALTIME";
    }
    else if ( view.equals("WASEJBRealTime") )
    {
      this.view = "WASEJBREALTIME";
    }
    else if ( view.equals("WASServletRealTime") )
    {
      this.view = "WASSERVLETREALTIME";
    }
    else if ( view.equals("WASContainerRealTime") )
    {
      this.view = "WASCONTAINERREALTIME";
    }
    else if ( view.equals("WASORBRealTime") )
    {
      this.view = "WASORBREALTIME";
    }
  }

  /**
   * Declares the three input names that execute reads, and no outputs.
   */
  public UITaskInfo getUITaskInfo() {
    return new UITaskInfo(inputProperties, outputProperties);
  }

}
