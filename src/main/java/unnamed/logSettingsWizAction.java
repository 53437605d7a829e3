package unnamed;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * Wizard action that applies the consoleOut and level bean settings to TMTPlog when the wizard
 * runs it.
 */
public class logSettingsWizAction extends WizardAction 
{
	private boolean consoleOut = false;  // a beanVar
	
	/**
	 * Getter for bean variable consoleOut
	 * @return boolean
	 * @category getter
	 */
	public boolean getConsoleOut(){
	    return consoleOut;
	}
	/**
	 * Setter for bean variable consoleOut
	 * @param consoleOut
	 * @category setter
	 */
	public void setConsoleOut(boolean consoleOut){
	    this.consoleOut = consoleOut;
	}
	/**
	 * Passed unchanged to TMTPlog.setLevel.
	 */
	private String level = "DEBUG_MIN";  // a beanVar
	/**
	 * Getter for bean variable level
	 * @return String
	 * @category getter
	 */
	public String getLevel(){
	    return level;
	}
	/**
	 * Setter for bean variable level
	 * @param level
	 * @category setter
	 */
	public void setLevel(String level){
	    this.level = level;
	}
	
	
	
	/**
	 * Sets the console out and log level.
	 * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
	 */
	public void execute(WizardBeanEvent evt) 
	{
		// Console output is only switched on here, never off, so false leaves any earlier setting
		// in place.
		if (this.consoleOut == true)
		{
			TMTPlog.setConsoleOut();
		}
		TMTPlog.setLevel(this.level);
	}
	
}
