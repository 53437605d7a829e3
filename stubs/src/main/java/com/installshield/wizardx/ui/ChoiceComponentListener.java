// Stand-in for the installer host's interface com.installshield.wizardx.ui.ChoiceComponentListener: only the members this project calls.
package com.installshield.wizardx.ui;

import java.util.EventListener;

/**
 * Told when the user changes the selection of a ChoiceComponent.
 */
public interface ChoiceComponentListener extends EventListener
{
	void choiceComponentStateChanged(ChoiceComponentEvent event);
}
