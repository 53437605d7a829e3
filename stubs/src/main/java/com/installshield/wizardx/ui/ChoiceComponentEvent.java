// Stand-in for the installer host's class com.installshield.wizardx.ui.ChoiceComponentEvent: only the members this project calls.
package com.installshield.wizardx.ui;

import java.util.EventObject;

/**
 * The selection of a ChoiceComponent (the source) changed.
 */
public class ChoiceComponentEvent extends EventObject
{
	public ChoiceComponentEvent(ChoiceComponent source)
	{
		super(source);
	}
}
