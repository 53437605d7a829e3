// Stand-in for the installer host's class com.installshield.wizard.WizardAction: only the members this project calls.
package com.installshield.wizard;

/**
 * A wizard bean without a page: it only does its work in execute.
 */
public class WizardAction extends WizardBean
{
}
