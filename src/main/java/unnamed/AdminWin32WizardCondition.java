package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.security.SecurityService;

/**
 * Condition that is true when the current Windows user has administrator rights, as reported by
 * securityService.
 */
public class AdminWin32WizardCondition extends WizardBeanCondition {

    /**
     *  Indicate a name for the condition by providing text implementing this
     *  method. This is the "friendly" name for the bean, and can be changed to
     *  suit individual environments.
     *
     * @return    String to be used for this condition.
     */
    public String defaultName() {
        return ("Product Bean Check Admin privleges on win32 systems ");
    }



    /**
     * Returns true if Win32 user has admin privleges.
     *
     * @return    boolean indicating success of the test.
     */
    public boolean evaluateTrueCondition() {
	   
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");
        boolean adminExists = false;


        TMTPlog.writeTrace(Level.DEBUG_MAX, this, "evaluateTrueCondition", "Inside evaluate True Condition"); 

        try
        {
            SecurityService securityService = (SecurityService) getWizardBean().getWizard().getServices().getService("securityService");


			adminExists = securityService.isCurrentUserAdmin();

    
        }
        catch (Exception e)
        {
            // Any failure, including a missing service, leaves adminExists false, so the condition
            // fails instead of throwing.
            TMTPlog.writeTrace(Level.INFO, this, "evaluateTrueCondition", "Security Service Exception: " + e.getMessage());
        }

        TMTPlog.writeTrace(Level.INFO, this, "evaluateTrueCondition", "Admin privleges exist: " + adminExists);
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");

        return (adminExists);
    }






    public void build(WizardBuilderSupport builder) {

        builder.putRequiredService("productService");
        // Both services are registered so they are available at run time. evaluateTrueCondition
        // looks up only securityService.
        builder.putRequiredService("securityService");
    }

    private boolean consoleOutputEnabled = false;

    /**
     * With evaluate set to 2 the text reads "Bean Must not be active". Every call also writes
     * entry, message and exit trace lines.
     */
    public String describe() {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "describe");

        String msg = "Bean Must ";

        // 2 = evaluate when false
        if (getEvaluate() == 2) {
            msg = msg + "not ";
        }
        msg = msg + "be active";

        TMTPlog.writeTrace(Level.INFO, this, "describe", "Msg: " + msg);

        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "describe");

        return (msg);
    }

}
