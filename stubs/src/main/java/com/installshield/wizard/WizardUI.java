// Stand-in for the installer host's interface com.installshield.wizard.WizardUI: only the members this project calls.
package com.installshield.wizard;

/**
 * The user interface a wizard runs with; a silent wizard has none.
 */
public interface WizardUI
{
}
