// Stand-in for the installer host's class com.installshield.wizard.console.ConsoleWizardUI: only the members this project calls.
package com.installshield.wizard.console;

import com.installshield.wizard.WizardUI;

/**
 * The text user interface of a wizard.
 */
public class ConsoleWizardUI implements WizardUI
{
}
