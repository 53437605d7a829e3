package com.syrerio.xtela.wcm.ui.application;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.ui.application.Application;
import com.syrerio.xtela.core.ui.application.EventDescription;
import com.syrerio.xtela.core.ui.application.JobDescription;
import com.syrerio.xtela.core.ui.application.PolicyDescription;
import com.syrerio.xtela.core.ui.application.ResourceDescription;
import com.syrerio.xtela.core.ui.application.TaskDescription;

import java.rmi.RemoteException;

/**
 * Describes the WCM application to the UI framework: one event, one job and one policy
 * description, and no resources or general tasks.
 */
public class WCMApplication implements Application
{
  /**
   * getUITaskPackageNames returns this same array, so a change made by a caller is seen by every
   * later call.
   */
  String[] uiTaskPackageNames = { "com.syrerio.xtela.wcm.ui.web.task" };

  final static String MSG_FORMAT_CHOOSEWEBSERVER
                   = "ShowJSP&jsppage={0}&type={1}&edit={2}";
  final static String MSG_FORMAT_DISPLAYJOBS
                   = "DisplayJobs&app={0}&nexttask={1}&edit={2}&filterMode={3}";
  final static String MSG_FORMAT_WORKFLOW
                   = "{0}&persist={1}&app={2}";


  /**
   * The getters return these arrays themselves, not copies.
   */
  EventDescription[] events =
  { new EventDescription("WCM Event",
                         "x",
                         "WCM Event",
                         "0x0") };

  JobDescription[] jobs =
  { new JobDescription("Transaction",
                       "",
                       "Transaction",
                       "0x0") };

  PolicyDescription[] policies =
  { new PolicyDescription("WCM Policy",
                          "",
                          "WCM Policy") };

  ResourceDescription[] resources = {};
  TaskDescription[] generalTasks = {};

  /**
   * Get the ID for this application.
   *
   * @return int
   */
  public int getID()
  {
    return 126;
  } //getID.



  public String getNameKey()
  {
    return "APP_NAME";
  } //getNameKey.


  /**
   * Return the name of the icon for this application.
   *
   * @return java.lang.String
   */
  public String getIconName()
  {
    return "t3gr.gif";
  } //getIconName


  public String[] getUITaskPackageNames() {
    return uiTaskPackageNames;
  } //getUITaskPackageNames


  /**
   * Get the list of job descriptions defined for this application.
   */
  public com.syrerio.xtela.core.ui.application.JobDescription[] getJobDescriptions()
  {
    return jobs;
  } //getJobDescriptions


  /**
   * Get the list of action descriptions defined for this application.
   *
   * There are no actions defined for this application.
   */
  public com.syrerio.xtela.core.ui.application.ActionDescription[] getActionDescriptions() {
    // Returns null, not an empty array, so callers must check for null.
    return null;
  } //getActionDescriptions


  /* (non-Javadoc)
   * @see com.syrerio.xtela.core.ui.application.Application#getConstraintDescriptions()
   */
  public com.syrerio.xtela.core.ui.application.ConstraintDescription[] getConstraintDescriptions() {
    // Returns null, not an empty array.
    return null;
  }


  /* (non-Javadoc)
   * @see com.syrerio.xtela.core.ui.application.Application#getParameterDescriptions()
   */
  public com.syrerio.xtela.core.ui.application.ParameterDescription[] getParameterDescriptions() {
    // Returns null, not an empty array.
    return null;
  }


  /**
   * Get the list of event descriptions defined for this application.  There is
   * only one, a very generic description.
   */
  public com.syrerio.xtela.core.ui.application.EventDescription[] getEventDescriptions()
  {
    return events;
  } //getEventDescriptions


  // No task list defined for this application.
  public com.syrerio.xtela.core.ui.application.TaskDescription[] getTaskDescriptions() {
    // Returns null, not an empty array.
    return null;
  }



  /**
   * This method returns the list of all of the Actions supported by this
   * Application.
   *
   * @return com.syrerio.xtela.wcm.ui.application.WCMApplication[]
   */
  public WCMApplication[] getActions()
  {
    // Each call creates new action objects, so callers never share instances between calls.
    return new WCMApplication[] {
               new CreateMonitorActions(),
               new EditMonitorActions(),
              new CreateMgmtActions(),
              new EditMgmtActions()
           };
  } //getActions().



  /**
   * This method is used to return if this application is installed, which
   * depends on the web component being enabled in the license.
   *
   * @return boolean  If true, this Application is installed/initialized.
   *                  If false, this Application is not installed/initialized.
   */
  public boolean getIsInstalled()
  {
    // The application counts as installed only when the license enables the web component. A
    // RemoteException while asking counts as not installed and is logged as BWAUG1000E when
    // logging is on.
    try
    {
      License license = (License) new LicenseService();
      if(license.isWebComponentEnabled())
        return true;
      else
        return false;
    }
    catch(RemoteException e)
    {
      if ( com.syrerio.xtela.logging.ui.LogService.isLogging ) {
        com.syrerio.xtela.logging.ui.LogService.exceptionMessage(this, "getInstalled()", e, "BWAUG1000E");
      }
      return false;
    }
  }


  /**
   * This method is used to return the name of the resource bundle file for
   * this application.
   *
   * @return java.lang.String
   */
  public String getResourceBundleName()
  {
    // The name is a class-style path, not a file path.
    return "com.syrerio.xtela.wcm.ui.resources.WCMResourceBundle";
  } //getResourceBundlName().

}
