/*
 * Gives a submenu labelled by the key APP_EDITMONITOR with three entries, EP, WEBSVR and WAS, each
 * pairing an action string with a description key. Every entry passes "true" for its flag, where
 * the Create Monitor submenu passes "false".
 */
package com.syrerio.xtela.wcm.ui.application;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.application.TaskDescription;

import java.text.MessageFormat;

/**
 * The WCM submenu Edit Monitor Job: the endpoint, web server and web application server entries.
 */
public class EditMonitorActions extends WCMApplication
{
  public String getNameKey()
  {
    return "APP_EDITMONITOR";
  }

  public TaskDescription[] getTaskDescriptions()
  {
    // The endpoint and WAS entries fill MSG_FORMAT_DISPLAYJOBS with the monitoring task type, then
    // the workflow name, "true" and "1".
    return new TaskDescription[] {
      new TaskDescription("EP", MessageFormat.format(MSG_FORMAT_DISPLAYJOBS, new Object[] {Task.SYSTEMMONITORINGTASK, "EndpointMonitoringWorkflow", "true", "1"}), "APP_EDITEPMONITORJOB_DESC"),
      new TaskDescription("WEBSVR",
        MessageFormat.format(MSG_FORMAT_CHOOSEWEBSERVER, new Object[] {"CHOOSEWEBSERVER", "Monitoring", "true"}),
        "APP_EDITWEBSVRMONITORJOB_DESC"),
      new TaskDescription("WAS", MessageFormat.format(MSG_FORMAT_DISPLAYJOBS, new Object[] {Task.WASMONITORINGTASK, "WebsphereMonitoringWorkflow", "true", "1"}), "APP_EDITWASMONITORJOB_DESC")
    };
  }
}
