/*
 * Records whether the installer runs silently by checking the type of the wizard's UI object and
 * storing the answer in IsSilentMode. The method returns true in every case, so the check is done
 * for its side effect only. A graphical or console UI counts as not silent. Any other UI type
 * counts as silent, and in that case the trace log is also pointed at the resolved install
 * location.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.WizardServices;

public class SetSilentModeWizCondition extends WizardBeanCondition
{
    /**
     * Sets the silent mode flag from the type of wizard UI; always evaluates to TRUE.
     */
    public boolean evaluateTrueCondition()
    {
        TMTPlog.writeTraceEntry ( Level.DEBUG_MID, this, "evaluateTrueCondition" );

        WizardUI wUI = getWizardBean().getWizard().getUI();

        if ( wUI instanceof AWTWizardUI )
        {
            IsSilentMode.set ( false );   //certainly not silent
        }
        else if ( wUI instanceof ConsoleWizardUI )
        {
            IsSilentMode.set ( false );  // not certain, but probably not dead silent
        }
        else
        {
            IsSilentMode.set ( true );
            WizardServices wizservices = getWizardBean().getServices();
            // TMTPlog.setLogLocation acts only on its first call. If another caller has already
            // set the log directory, this resolved path is ignored.
            String instLocation = wizservices.resolveString ( "$P(absoluteInstallLocation)" );
            TMTPlog.setLogLocation ( instLocation );
        }

        TMTPlog.writeTrace ( Level.DEBUG_MID, "Class SetSilentModeWizCondition, silent: " + IsSilentMode.get() );
        TMTPlog.writeTraceExit ( Level.DEBUG_MID, this, "evaluateTrueCondition" );

        return true;
    }


    public String defaultName()
    {
        return ( "Set Silent Mode Property Wiz Condition" );
    }

    public String describe()
    {
        return ( "This sets the property SilentMode to true/false" );
    }

} // SetSilentModeWizCondition
