// Stand-in for the installer host's class com.installshield.wizard.awt.AWTWizardUI: only the members this project calls.
package com.installshield.wizard.awt;

import com.installshield.wizard.WizardUI;

/**
 * The graphical user interface of a wizard.
 */
public class AWTWizardUI implements WizardUI
{
}
