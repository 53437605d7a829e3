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
public class Ep_OS_W2K_PrereqWizCondition extends WizardBeanCondition {

  private SystemUtilService sysService = null;

  String currOSName = "";
  String currOSVersion = "";
  String currOSPatchLevel = "";

  public String defaultName() {
      return ("Endpoint OS W2K Prereq Condition");
  }

  public String describe() {
      return ("This condition checks the Endpoint W2K patch level");
  }

  /**
   * Passes when checkOsVersion gives 0, or gives 1 after a warning dialog. A result of 2 fails
   * with an error dialog, and any other code fails with no dialog.
   */
  public boolean evaluateTrueCondition() {
    
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

    ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    
    // Check to ensure that the OS is at a supported level
    int status = checkOsVersion();
    
    // If status = 0, then version is correct and installation
    // can continue
    if(status == 0) {
      TMTPlog.writeTrace(Level.INFO, "Status = 0. return true");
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
    // If status = 1, then the OS level might be supported.
    // Show message but return true allowing installation to continue.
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
      // The service is looked up on every evaluation. A lookup failure is traced at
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

    // Patch Level Check for Windows 2000.
    TMTPlog.writeTrace(Level.INFO, "In OS check, currOSPatchLevel: " + currOSPatchLevel);
    // The level is expected as space-separated words, e.g. "Service Pack 2a", with the number in
    // the third word. A blank level yields no tokens and means no service pack, so it is not
    // supported.
    StringTokenizer token = new StringTokenizer(currOSPatchLevel," ");
    if (token.hasMoreTokens()) {
      String osa = new String(token.nextToken()); //"Service"
      String osb = new String(token.nextToken()); //"Pack"
      String osc = new String(token.nextToken()); //"2a"
      TMTPlog.writeTrace(Level.DEBUG_MAX, "Made it this far: " + osc);
      // Lowercase letters are stripped from the third word. For example, "2a" gives "2", which
      // parses as 2.
      StringTokenizer token2 = new StringTokenizer(osc, "abcdefghijklmnopqrstuvwxyz");
      String osd = new String(token2.nextToken()); //"2"
      TMTPlog.writeTrace(Level.DEBUG_MAX, "Made it this far: " + osd);
      int repair = Integer.parseInt(osd);
      TMTPlog.writeTrace(Level.DEBUG_MAX, "Made it this far: " + repair);
  
      // Check that Service Pack 1 or less is not installed.
      if (repair < 2) {
        TMTPlog.writeTrace(Level.INFO, "Service Pack 1 or less");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
      }
    } // end of if (token.hasMoreTokens())
    else {
      TMTPlog.writeTrace(Level.INFO, "No Service Pack");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
      return 2;
    }

    // Reaching here returns 0 => supported version - SP2/a covers the upper end.
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
    // This line is reached when the pack is 2 or above.
    return 0;
  }
} // End of Ep_OS_W2K_PrereqWizCondition
