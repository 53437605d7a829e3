/*
 * Gives a submenu labelled by the key APP_CREATEMGMT with three entries, EP, WEBSVR and WAS, each
 * pairing an action string with a description key. The endpoint and WAS entries fill
 * MSG_FORMAT_WORKFLOW with a workflow name, "false" and a management task type.
 */
package com.syrerio.xtela.wcm.ui.application;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.application.TaskDescription;

import java.text.MessageFormat;

/**
 * The WCM submenu Create Management Job: the endpoint, web server and web application server entries.
 */
public class CreateMgmtActions extends WCMApplication
{
  public String getNameKey()
  {
    return "APP_CREATEMGMT";
  }

  public TaskDescription[] getTaskDescriptions()
  {
    // MessageFormat fills {0}, {1} and {2} by position, so each argument array must follow its
    // pattern's placeholder order.
    return new TaskDescription[] {
      new TaskDescription("EP", MessageFormat.format(MSG_FORMAT_WORKFLOW, new Object[] {"EndPointManagementWorkflow", "false", Task.SYSTEMMANAGETASK}), "APP_CREATEEPMGMTJOB_DESC"),
      new TaskDescription("WEBSVR",
        MessageFormat.format(MSG_FORMAT_CHOOSEWEBSERVER, new Object[] {"CHOOSEWEBSERVER", "Management", "false"}),
        "APP_CREATEWEBSVRMGMTJOB_DESC"),
      new TaskDescription("WAS", MessageFormat.format(MSG_FORMAT_WORKFLOW, new Object[] {"WebsphereManagementWorkflow", "false", Task.WASMANAGETASK}), "APP_CREATEWASMGMTJOB_DESC")
    };
  }
}
