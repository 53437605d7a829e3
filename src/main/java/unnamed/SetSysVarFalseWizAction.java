/*
 * Clears a system property by storing the string "false" under the name held in propertyString,
 * using SetSysVarTrue.set_state. The name must be supplied through setPropertyString before
 * execute runs. A failure inside set_state is logged at FATAL and swallowed, so the wizard carries
 * on; a null name, for example, surfaces as a SecurityException.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class SetSysVarFalseWizAction extends WizardAction
{
    public String getPropertyString()
    {
        return propertyString;
    }

    public void setPropertyString ( String string )
    {
        propertyString = string;
    }

    private String propertyString;

    public void execute ( WizardBeanEvent event )
    {
        TMTPlog.writeTrace ( Level.DEBUG_MID, "Class SetSysVarTrueWizAction, Entering method install" );

        SetVar();

        TMTPlog.writeTrace ( Level.DEBUG_MID, "Class SetSysVarTrueWizAction, Exiting method install" );
    }

    private void SetVar()
    {
        TMTPlog.writeTrace ( Level.DEBUG_MID, "Disabling property: " + propertyString );

        try
        {
            // The text "false" is the same value that the boolean overload of set_state writes for
            // false.
            SetSysVarTrue.set_state ( propertyString, "false" );
        }
        catch ( Exception e )
        {
            TMTPlog.writeTrace ( Level.FATAL, "Unable to set System property" );
            TMTPlog.writeTrace ( Level.DEBUG_MID, "Class SetSysVarTrueWizAction, Exiting method queryExit" );
        } //catch
    } //SetVar

}//SetSysVarFalseWizAction
