/*
 * Wizard action that points TMTPlog at the wizard's resolved $D(temp) directory, tracing and
 * printing that location first.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class setLogLocationWizAction extends WizardAction 
{
	/**
	 * @category execute
	 */
	public void execute(WizardBeanEvent evt) 
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "execute", "log location is: " + resolveString("$D(temp)"));
		System.out.println("log location is: " + resolveString("$D(temp)"));

		TMTPlog.setLogLocation(resolveString("$D(temp)"));
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "execute");
	}
}
