package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/*****************************************************************
 *                                                               *
 *  This condition checks if the required patches are installed  *
 *  prior to installation.                                       *
 *                                                               *
 *****************************************************************/
public class Ep_Unix_PrereqWizCondition extends WizardBeanCondition {

  private SystemUtilService sysService = null;
  String currOSName = "";
  String currOSVersion = "";
  String currOSPatchLevel = "";

  /**
   * Returns the default name of the WizardBean.
   */
  public String defaultName() {
      return ("Endpoint OS Unix Prereq Condition");
  }

  /**
   * Returns a description of the WizardBean.
   */
  public String describe() {
    return ("This condition checks the Endpoint Solaris/AIX OS level");
  }

  /**
   * Maps checkOsVersion codes to the wizard result. 0 passes silently. 1 and 3 pass after
   * different warning dialogs. 2 fails with an error dialog. Any other code fails with no dialog.
   */
  public boolean evaluateTrueCondition() {
    
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

    ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    
    // Check to ensure that the OS is at a supported level

    int status = checkOsVersion();
    
    // If status = 0, then version is correct and installation
    // can continue
    if(status == 0) {
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning true.");
      return true;
    }
    // If status = 2, then the OS level is unsupported.
    else if (status == 2) {
      InstallUtilities.showErrorMsg(rb.getString("BWMIS0115E"));
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning false.");
      return false;
    }
	// If status = 3, then the Solaris release is old.
    else if (status == 3) {
	  InstallUtilities.showWarningMsg(rb.getString("BWMIS0135W"));
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning true.");
      return true;
    }
    // If status = 1, then the OS level might be supported.
    // Show message but return true allowing installation to continue.
    else if (status == 1) {
      InstallUtilities.showWarningMsg(rb.getString("BWMIS0117W"));
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning true.");
      return true;
    }
    else {
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning false.");
      return false;
    } 
  }
  
  // This method gathers the current OS release and version and ensures
  // that is matches the one this component supports.
  // 0 = Release and version are supported
  // 1 = Release and version might be supported
  // 2 = Release and version are not supported
  // 3 = Old Solaris Release
  private int checkOsVersion() {

    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "checkOsVersion");

    StringTokenizer tmp;
    String istoken;

    // Get a handle to the SystemUtilService.
    try {
      // The service is looked up again on every evaluation. A lookup failure is traced at
      // DEBUG_MAX and gives 2.
      sysService = (SystemUtilService)getWizardBean().getWizard().getServices().getService("systemUtilService");
    }
    catch(ServiceException e) {
      TMTPlog.writeTrace(Level.DEBUG_MAX, "Error initializing SystemUtilService");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
      return 2;
    }

	Properties p = null;
    try {
      p = sysService.getOSProperties();
      currOSName = p.getProperty("os.name");
      currOSVersion = p.getProperty("os.version");
      currOSPatchLevel = sysService.getOSServiceLevel();
    }
    catch(ServiceException e) {
      TMTPlog.writeTrace(Level.DEBUG_MAX, "Error calling SystemUtilService" + e.getMessage());
    }

    TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSName: " + currOSName);
    TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSVersion: " + currOSVersion);
    TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSPatchLevel: " + currOSPatchLevel);
    
	// Both values start at 0 and are set only from the dotted os.version string. The Solaris and
	// AIX branches each return 2 before comparing if either part is missing.
	int release = 0;
	int version = 0;

    // OS Check for Solaris
    if (currOSName.equalsIgnoreCase("SunOS")) {

      // os.version is read as release.version, and only the first two parts are used. For example,
      // "5.8" gives release 5 and version 8. Each part must be plain digits for Integer.parseInt.
      tmp = new StringTokenizer(currOSVersion, ".");

      if (tmp.hasMoreTokens()) {
        istoken = new String(tmp.nextToken());
        release = Integer.parseInt(istoken);
      }
      else{
        TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }

      if (tmp.hasMoreTokens()) {
        istoken = new String(tmp.nextToken());
        version = Integer.parseInt(istoken);
      }
      else{
        TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }

  	  // Within Solaris release 5, versions 7 and 8 pass (0), older versions get the old release
  	  // warning (3) and newer versions only warn (1); for example, "5.6" gives 3. Release 6 or
  	  // higher warns (1), and release 4 or lower
  	  // fails (2).
  	  if (release < 5) {
  	    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: Release < 5");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }
      else if (release > 5) {
        TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 1: Release > 5");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 1;
      }

	  else if (release == 5) {
	  	if (version == 7) {
		  TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 0: Version = 7");
		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 0;
	    }
	    else if (version == 8) {
          TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 0: Version = 8");
          TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
          return 0;
		}
		else if (version < 7) {
		  TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 3: Version < 7 ");
		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 3;
		}
	    else if (version > 8) {
		  TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 1: Version > 8");
		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 1;
		}
	  }
    }
    // OS Check for AIX
    else if (currOSName.equalsIgnoreCase("AIX")) {
      TMTPlog.writeTrace(Level.DEBUG_MAX, "AIX");
      // AIX os.version is split the same way as Solaris. For example, "4.3" gives release 4 and
      // version 3.
      tmp = new StringTokenizer(currOSVersion, ".");

      if (tmp.hasMoreTokens()) {
        istoken = new String(tmp.nextToken());
        release = Integer.parseInt(istoken);
      }
      else{
	    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: release");
	    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }

      if (tmp.hasMoreTokens()) {
        istoken = new String(tmp.nextToken());
        version = Integer.parseInt(istoken);
      }
      else{
  	    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: version");
  	    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }

      TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, release: " + release);
      TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, version: " + version);

  	  // AIX is stricter within known releases: only 4.3 and 5.1 pass (0). Other 4.x and 5.x
  	  // versions fail (2); for example, "5.2" gives 2. Release 6 or higher warns (1), and a
  	  // release below 4 fails (2).
  	  if (release < 4) {
  	    TMTPlog.writeTrace(Level.DEBUG_MAX, "Version < 4");
  	    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }
      else if (release > 5) {
        TMTPlog.writeTrace(Level.DEBUG_MAX, "Version > 5");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 1;
      }

	  else if (release == 4) {
	  	if (version == 3) {
	  	  TMTPlog.writeTrace(Level.DEBUG_MAX, "Version 3");
 		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 0;
	    }
		else {
		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 2;
		}

	  }
  	  else if (release == 5) {
	    if (version == 1) {
		  TMTPlog.writeTrace(Level.DEBUG_MAX, "Version 1");
		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 0;
		}
		else {
		  TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
		  return 2;
		}
  	  }
    }
    
    // Any other OS or level is not supported
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
    // This line is reached only for unrecognised OS names, since every Solaris or AIX release and
    // version combination returns earlier.
    return 2;
  }
} // End of class Ep_Unix_PrereqWizCondition
