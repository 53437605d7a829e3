/*
 * Passes only when the JVM's user.name is exactly "root". Otherwise it records why and returns
 * false: in silent mode it only traces the bundle message BWMIS0131E; in interactive mode it
 * stores that message as property ADMINWrong of bean "tims" in /product.xml and changes the owning
 * panel's navigation options.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;

import java.util.ResourceBundle;

/** 
 * Description: AdminSolarisCondition - This Bean checks if the user running 
 * the installer has root privileges before proceeding.
 */ 


public class AdminSolarisCondition extends WizardBeanCondition {

    public AdminSolarisCondition() {}



    public boolean evaluateTrueCondition() {

		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

		// The bundle is loaded before the user check, so a missing bundle throws
		// MissingResourceException even when the user is root.
		ResourceBundle resB = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

    	//Check that the current user has root privileges. If not, display an
    	//error message and stop the wizard.
		String user = System.getProperty( "user.name" );
		// The comparison is exact and case-sensitive, so "Root" or any other name fails.
		if (!user.equals("root")) {
			ProductService prodS = null;
			try {
				prodS = (ProductService) getWizardBean().getServices().getService("productService");
			} catch (ServiceException e) {
				logEvent(this, "err", "Error getting product service.");
			}

			// The owning bean must be a WizardPanel, or this cast throws ClassCastException.
			WizardPanel badAdmin = (WizardPanel)getWizardBean();

			if (IsSilentMode.get()) {
				TMTPlog.writeTrace(Level.DEBUG_MAX, this, "evaluateTrueCondition", resB.getString("BWMIS0131E"));

			} else {
				try {
					prodS.setProductBeanProperty("/product.xml", "tims", "ADMINWrong", 
												 resB.getString("BWMIS0131E"));
				} catch (ServiceException e) {
					logEvent(this, "err", "error creating property for unix admin check: " + e.toString());
				}
            
				badAdmin.setNavigationOptions(4); // set navigation button
			}

			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "evaluateTrueCondition", "User does not have root privileges.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
			return false;
		}
		TMTPlog.writeTrace(Level.DEBUG_MAX, this, "evaluateTrueCondition", "User has root privileges.");
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
		return true;

    }


    public String defaultName() {
	return ("Admin Solaris Condition");
    }


    public String describe() {
		return("Returns true if user has root privileges.");
    }


}


/* end of AdminSolarisCondition */
