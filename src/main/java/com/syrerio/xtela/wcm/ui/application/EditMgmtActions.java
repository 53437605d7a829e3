/*
 * Gives a submenu labelled by the key APP_EDITMGMT with three entries, EP, WEBSVR and WAS, each
 * pairing an action string with a description key. Unlike the Create submenus, every entry passes
 * "true" for its flag.
 */
package com.syrerio.xtela.wcm.ui.application;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.application.TaskDescription;

import java.text.MessageFormat;

/**
 * The WCM submenu Edit Management Job: the endpoint, web server and web application server entries.
 */
public class EditMgmtActions extends WCMApplication
{
  public String getNameKey()
  {
    return "APP_EDITMGMT";
  }

  public TaskDescription[] getTaskDescriptions()
  {
    // MSG_FORMAT_DISPLAYJOBS takes the task type first and the workflow name second, the reverse
    // of the order given to MSG_FORMAT_WORKFLOW.
    return new TaskDescription[] {
      new TaskDescription("EP", MessageFormat.format(MSG_FORMAT_DISPLAYJOBS, new Object[] {Task.SYSTEMMANAGETASK, "EndPointManagementWorkflow", "true", "1"}), "APP_EDITEPMGMTJOB_DESC"),
      new TaskDescription("WEBSVR",
        MessageFormat.format(MSG_FORMAT_CHOOSEWEBSERVER, new Object[] {"CHOOSEWEBSERVER", "Management", "true"}),
        "APP_EDITWEBSVRMGMTJOB_DESC"),
      new TaskDescription("WAS", MessageFormat.format(MSG_FORMAT_DISPLAYJOBS, new Object[] {Task.WASMANAGETASK, "WebsphereManagementWorkflow", "true", "1"}), "APP_EDITWASMGMTJOB_DESC")
    };
  }
}
