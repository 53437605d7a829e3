/*
 * Decides whether the product is already present, acting as a wizard bean condition. On Windows it
 * checks whether the configured registry key exists. On every other OS it looks for an init script
 * made by joining a directory and a file name, and picks a default directory from the OS name when
 * none is set. A hit shows an error dialog when popUps is set and yields true. build registers the
 * services that evaluateTrueCondition later fetches by name, so the two lists must stay in step.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

import java.io.File;
import java.util.ResourceBundle;

public class ProductAlreadyInstalled extends com.installshield.wizard.WizardBeanCondition {

    /**
     * Registry key checked on Windows; a null or blank value makes the Windows check return false.
     */
    private String win32Key = "SYSTEM\\CurrentControlSet\\Services\\Tivoli Internet Management Endpoint";
    /**
     * Init script name looked for on Unix; a null or blank value makes the Unix check return false
     * without touching the file system.
     */
    private String initUnixFile = null;
    /**
     * Prefix joined directly to initUnixFile, so it needs a trailing separator, e.g.
     * "/etc/init.d/" + "x" gives "/etc/init.d/x". When blank it is filled in during evaluation and
     * keeps that value for later calls.
     */
    private String initUnixDir = null;
    private boolean popUps = true;

    public java.lang.String getWin32Key() {
	return win32Key;
    }

    public java.lang.String getInitUnixFile() {
	return initUnixFile;
    }

    public java.lang.String getInitUnixDir() {
	return initUnixDir;
    }

    public boolean getPopUps() {
	return popUps;
    }

    public void setWin32Key(java.lang.String Win32Key) {
	this.win32Key = Win32Key;
    }

    public void setInitUnixFile(java.lang.String initUnixFile) {
	this.initUnixFile = initUnixFile;
    }

    public void setInitUnixDir(java.lang.String initUnixDir) {
	this.initUnixDir = initUnixDir;
    }

    public void setPopUps(boolean popUps) {
	this.popUps = popUps;
    }

    private boolean isWindows = false;
    private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    private ProductService prodService = null;

    /**
     * Returns true when the product is found, when an unlisted Unix OS has no configured
     * directory, or when an exception escapes; otherwise false.
     */
    public boolean evaluateTrueCondition() {
	ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
	String OSName = System.getProperty("os.name");
	Level lL = Level.INFO;
	TMTPlog.writeTrace(lL, "ProductAlreadyInstalled.evaluateTrueCondition()...entering... OSName: " + OSName);
	try {
	    File f = null;
	    prodService = (ProductService) getWizardBean().getServices().getService("productService");
	    // Every OS name starting with "Windows" uses the registry; every other OS name takes the
	    // Unix branch.
	    if (OSName.startsWith("Windows")) {
		if (win32Key == null || win32Key.trim().length() == 0) {
		    return false;
		} else {
		    Win32RegistryService winRegistry = (Win32RegistryService) getWizardBean().getServices().getService("win32RegistryService");
		    if (winRegistry.keyExists(4, win32Key)) {
			if (popUps) {
			    InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0146E"), win32Key);
			}
			return true;
		    } else {
			return false;
		    }
		}
	    } else { //Unix
		    if (initUnixFile == null || initUnixFile.trim().length() == 0) {
			return false;
		    } else {
			if (initUnixDir == null || initUnixDir.trim().length() == 0) {
			    // Only these three exact os.name values get a default directory; for example
			    // "HP-UX" with no configured directory shows a warning and counts as installed.
			    if (OSName.equals("SunOS") || OSName.equals("Linux"))
				initUnixDir = "/etc/init.d/";
			    else if (OSName.equals("AIX"))
				initUnixDir = "/etc/rc.d/";
			    else {
				if (popUps) {
				    InstallUtilities.showWarningMsg(rBundle.getString("BWMIS0118W"), OSName);
				}
				return true;
			    }
			}
			//the product counts as installed if its init script exists
			try {
			    String[] packAttrs = null;
			    int h = -1;
			    int pNum = 0;
			    f = new File(initUnixDir + initUnixFile);
			    if (f.exists()) {
				if (popUps) {
				    InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0146E"), initUnixDir + initUnixFile);
				}
				return true;
			    }
			} catch (Exception ex) {
			    TMTPlog.writeTrace(Level.DEBUG_MAX, ex.toString());
			    System.exit(-1);
			}
			return false;
		    }
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	    logEvent(this, "err", e.toString());
	    return true;
	}
    }

    public String defaultName() {
	return "Product Already Installed Condition";
    }

    /**
     * Gives "Key/File Must be enabled", or "Key/File Must not be enabled" when getEvaluate()
     * returns 2.
     */
    public String describe() {
	String desc = "Key/File Must ";
	if (getEvaluate() == 2)
	    desc += "not ";
	desc += "be enabled";
	return desc;
    }

    /**
     * @param builder com.installshield.wizard.WizardBuilderSupport
     */
    public void build(WizardBuilderSupport builder) {
	// Registration failures are only logged, so evaluation can later fail its lookups and fall
	// into the catch that returns true.
	try {
	    builder.putRequiredService("logService");
	    builder.putRequiredService("productService");
	    builder.putRequiredService("win32RegistryService");
	} catch (Exception e) {
	    logEvent(this, "err", e);
	}
    }
    private boolean consoleOutputEnabled = false;

    public void setConsoleOutputEnabled(boolean consoleOutputEnabled) {
	this.consoleOutputEnabled = consoleOutputEnabled;
    }

    public boolean getConsoleOutputEnabled() {
	return consoleOutputEnabled;
    }
}
