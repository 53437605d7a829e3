package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

 /**
  * This condition checks if the required patches are installed prior to installation
  */
public class Ep_OS_NT4_PrereqWizCondition extends WizardBeanCondition {

  private SystemUtilService sysService = null;

  String currOSName = "";
  String currOSVersion = "";
  String currOSPatchLevel = "";

  public String defaultName() {
      return ("Endpoint OS NT4 Prereq Condition");
  }

  public String describe() {
      return ("This condition checks the Endpoint NT4 patch level");
  }

  /**
   * Maps checkOsVersion codes to the wizard result. 0 passes silently. 1 passes after a warning
   * dialog, because packs above 6 are not yet verified. 2 fails with an error dialog. Any other
   * code fails with no dialog.
   */
  public boolean evaluateTrueCondition() {
    
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

    ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    
    // Check to ensure that the OS is at a supported level
    int status = checkOsVersion();
    
    // If status = 0, then version is correct and installation
    // can continue
    if(status == 0) {
      TMTPlog.writeTrace(Level.INFO, "Status = 0. Return true");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
      return true;
    }
    // If status = 2, then the OS level is unsupported.
    else if (status == 2) {
      TMTPlog.writeTrace(Level.INFO, "Status = 2. Return false");
      InstallUtilities.showErrorMsg(rb.getString("BWMIS0115E"));
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
      return false;
    }
    // If status = 1, then the OS level is supported, but SP7 has not yet
    // been verified.  Show message but return true allowing installation to continue.
    else if (status == 1) {
      TMTPlog.writeTrace(Level.INFO, "Status = 1. Return true");
      InstallUtilities.showWarningMsg(rb.getString("BWMIS0117W"));
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
      return true;
    }
    else {
      TMTPlog.writeTrace(Level.INFO, "Status = other. Return false");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
      return false;
    } 
  }
  
  // This method gathers the current installed OS patch level,
  // then ensures that is matches the one this component supports.
  // 0 = Release and version are supported
  // 1 = Release and version might be supported
  // 2 = Release and version are not supported
  private int checkOsVersion() {

    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "checkOsVersion");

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
      TMTPlog.writeTrace(Level.DEBUG_MAX, "Error getting OS Properties: " + e.getMessage());
    }

    TMTPlog.writeTrace(Level.INFO, "os = " + currOSName);
    TMTPlog.writeTrace(Level.INFO, "version = " + currOSVersion);

    // Patch Level Check for Windows NT4.
    TMTPlog.writeTrace(Level.INFO, "In OS check, currOSPatchLevel: " + currOSPatchLevel);
    // The service level is read as space-separated words, e.g. "Service Pack 6a", and the third
    // word carries the pack number. A blank or empty level has no tokens and gives 2, so an
    // unreported level blocks installation.
    StringTokenizer token = new StringTokenizer(currOSPatchLevel," ");
    if (token.hasMoreTokens()) {
      String osa = new String(token.nextToken()); //"Service"
      String osb = new String(token.nextToken()); //"Pack"
      String osc = new String(token.nextToken()); //"6a"
      TMTPlog.writeTrace(Level.INFO, "Made it this far: " + osc);
      // Splitting on lowercase letters keeps the leading digits of the third word. For example,
      // "6a" gives "6", so 6 and 6a are treated the same. Only lowercase suffix letters are
      // stripped before Integer.parseInt.
      StringTokenizer token2 = new StringTokenizer(osc, "abcdefghijklmnopqrstuvwxyz");
      String osd = new String(token2.nextToken()); //"6"
      TMTPlog.writeTrace(Level.INFO, "Made it this far: " + osd);
      int repair = Integer.parseInt(osd);
      TMTPlog.writeTrace(Level.INFO, "Made it this far: " + repair);
  
      // Check that Service Pack 5 or less is not installed.
      if (repair < 6) {
        TMTPlog.writeTrace(Level.INFO, "Service Pack 5 or less");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }
  
      // Check that Service Pack 7 or more is not installed.
      else if (repair > 6) {
        TMTPlog.writeTrace(Level.INFO, "Service Pack 7 or greater");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 1;
      }
  
      // Service Pack 6 or 6a must be installed.
      else if (repair == 6) {
        TMTPlog.writeTrace(Level.INFO, "Service Pack 6 or 6a");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 0;
      }
      else {
        // Unknown patch level error
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }
    }
    else {
      // No patch level reported
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
      return 2;
    }
  }
} // End of Ep_OS_NT4_PrereqWizCondition
