/*
 * Gives a submenu labelled by the key APP_CREATEMONITOR with three entries, EP, WEBSVR and WAS,
 * each pairing an action string with a description key. The endpoint and WAS entries fill
 * MSG_FORMAT_WORKFLOW with a workflow name, "false" and a monitoring task type.
 */
package com.syrerio.xtela.wcm.ui.application;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.application.TaskDescription;

import java.text.MessageFormat;

/**
 * The WCM submenu Create Monitor Job: the endpoint, web server and web application server entries.
 */
public class CreateMonitorActions extends WCMApplication
{
  public String getNameKey()
  {
    return "APP_CREATEMONITOR";
  }

  public TaskDescription[] getTaskDescriptions()
  {
    // The web server entry passes "Monitoring" where the Create Management submenu passes
    // "Management"; the flag stays "false".
    return new TaskDescription[] {
      new TaskDescription("EP", MessageFormat.format(MSG_FORMAT_WORKFLOW, new Object[] {"EndpointMonitoringWorkflow", "false", Task.SYSTEMMONITORINGTASK}), "APP_CREATEEPMONITORJOB_DESC"),
      new TaskDescription("WEBSVR",
        MessageFormat.format(MSG_FORMAT_CHOOSEWEBSERVER, new Object[] {"CHOOSEWEBSERVER", "Monitoring", "false"}),
        "APP_CREATEWEBSVRMONITORJOB_DESC"),
      new TaskDescription("WAS", MessageFormat.format(MSG_FORMAT_WORKFLOW, new Object[] {"WebsphereMonitoringWorkflow", "false", Task.WASMONITORINGTASK}), "APP_CREATEWASMONITORJOB_DESC")
    };
  }
}
