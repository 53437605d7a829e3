/*
 * Web UI task that chooses which historical report to show for one monitoring task. It takes
 * taskID, reportType and view from the request parameters, or from the context when taskID is
 * empty. It then asks WCMHistoricalQuery for the task type and the stored XML streams, and sets
 * view and viewbean to the matching report page. With no task ID in either place, it shows the
 * task list instead. Values given in a request are stored in the context, so a later call without
 * parameters redisplays the same report.
 */
package com.syrerio.xtela.report.ui.web.task;

import com.syrerio.report.wcm.historical.om.WCMHistoricalQuery;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.report.ui.bean.GenericReportBean;
import com.syrerio.xtela.report.ui.bean.HistoricalTasksBean;
import com.syrerio.xtela.report.ui.bean.SystemHistoricalReportsBean;
import com.syrerio.xtela.report.ui.resources.ReportUIConstants;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.Hashtable;

public class GenericHistoricalReports extends UITask implements ReportUIConstants {
  protected static String inputProperties[] =
  { "taskID", "reportType", "view" };
  protected static String outputProperties[] = {};

  public GenericHistoricalReports() {
  }

  public void execute() {

    String taskID = parameters.getInputProperty("taskID");
    String reportType = parameters.getInputProperty("reportType");
    String view = parameters.getInputProperty("view");

    // An empty taskID means the request selected nothing, so all three saved values replace the
    // request values, even reportType and view if they were given.
    if ( taskID.equals("") ) {

      taskID = (String) context.getAttribute("taskID");
      reportType = (String) context.getAttribute("reportType");
      view = (String) context.getAttribute("view");
      // With nothing saved either, the historical task list is refreshed and shown instead of a
      // report.
      if ( taskID == null || taskID.equals("") ) {
        HistoricalTasksBean htb = new HistoricalTasksBean();
        htb.update();
        this.view = "REPORTTASKS";
        viewbean = htb;
        return;
      }
    } else {
      // This is the only place the context is written, so a later call with an empty taskID reuses
      // exactly these three values.
      context.setAttribute("taskID", taskID);
      context.setAttribute("reportType", reportType);
      context.setAttribute("view", view);
    }

    WCMHistoricalQuery query = new WCMHistoricalQuery();
    String taskType = "";
    Hashtable streamMap = null;
    // A SQLException is only printed. taskType then stays "" and streamMap stays null, so
    // the check below skips the report.
    try {
      taskType = query.getTaskType(taskID);
      streamMap = query.getHistoricalXMLDocument(taskID, reportType);
    } catch (SQLException s) {
      System.out.println("Cannot retrieve task type from taskID : " + taskID);
      s.printStackTrace();
    }

    // A failed lookup or a task type that matches no branch below makes this method set neither
    // view nor viewbean.
    if ( !taskType.equals("") && streamMap != null ) {
      InputStream xmlDocument = null;

      if (taskType.equals(Task.APACHEMONITORINGTASK))
      {
			  String xmlObjectID = "UNKNOWN";
			  // Only the stream stored under the key "UNKNOWN" is used; if the map has no such
			  // key, the bean is updated with null.
			  xmlDocument = (InputStream) streamMap.get(xmlObjectID);
        GenericReportBean apacheReportBean = new GenericReportBean();
			  apacheReportBean.update(taskID, reportType, "ApacheRealTime", xmlDocument);
        viewbean = apacheReportBean;
        this.view = "APACHEHISTORICAL";
      }
      else if ( taskType.equals(Task.SYSTEMMONITORINGTASK) )
      {

        // The system report is the one case that receives the whole stream map instead of a single
        // stream.
        viewbean = new SystemHistoricalReportsBean(streamMap, taskID, reportType, "SystemRealTime");
        this.view = "SYSTEMHISTORICAL";
      }
      else if ( taskType.equals(Task.IISMONITORINGTASK) )
      {
			  String xmlObjectID = "UNKNOWN";
			  xmlDocument = (InputStream) streamMap.get(xmlObjectID);
        GenericReportBean iisReportBean = new GenericReportBean();
			  iisReportBean.update(taskID, reportType, "IISRealTime", xmlDocument);
        viewbean = iisReportBean;
        this.view = "IISHISTORICAL";
      }
      else if (taskType.equals(Task.WASMONITORINGTASK))
      {
			  String xmlObjectID = "UNKNOWN";
			  xmlDocument = (InputStream) streamMap.get(xmlObjectID);
        GenericReportBean wasReportBean = new GenericReportBean();
        viewbean = wasReportBean;
        // Here the local view (the request or saved sub-view name) picks the WebSphere page, and
        // an empty value gives the general page, the same as WebSphereGeneralHistorical. For any
        // other name, viewbean is the new bean without an update and this.view is not set.
        if ( view.equals("") ) {
          wasReportBean.update(taskID, reportType, "WASGeneralRealTime", xmlDocument);
          this.view = "WEBSPHEREGENERALHISTORICAL";
        }
        else if ( view.equals("WebSphereGeneralHistorical") ) {
          wasReportBean.update(taskID, reportType, "WASGeneralRealTime", xmlDocument);
          this.view = "WEBSPHEREGENERALHISTORICAL";
        }
        else if ( view.equals("WebSphereDBHistorical") ) {
          wasReportBean.update(taskID, reportType, "WASDBRealTime", xmlDocument);
          this.view = "WEBSPHEREDBHISTORICAL";
        }
        else if ( view.equals("WebSphereEJBHistorical") ) {
          wasReportBean.update(taskID, reportType, "WASEJBRealTime", xmlDocument);
          this.view = "WEBSPHEREEJBHISTORICAL";
        }
        else if ( view.equals("WebSphereServletHistorical") ) {
          wasReportBean.update(taskID, reportType, "WASServletRealTime", xmlDocument);
          this.view = "WEBSPHERESERVLETHISTORICAL";
        }
        else if ( view.equals("WebSphereContainerHistorical") ) {
          wasReportBean.update(taskID, reportType, "WASContainerRealTime", xmlDocument);
          this.view = "WEBSPHERECONTAINERHISTORICAL";
        }
        else if ( view.equals("WebSphereORBHistorical") ) {
          wasReportBean.update(taskID, reportType, "WASORBRealTime", xmlDocument);
          this.view = "WEBSPHEREORBHISTORICAL";
        }
      }
    }
  }

  /**
   * Lists the input names that execute reads, and an empty output list.
   */
  public UITaskInfo getUITaskInfo() {
    return new UITaskInfo(inputProperties, outputProperties);
  }

}
