// Stand-in for the installer host's class com.installshield.wizardx.panels.ExtendedWizardPanel: only the members this project calls.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Container;

/**
 * A wizard page with a content pane. The host calls createUI only when the page is shown; a
 * silent wizard never shows it.
 */
public class ExtendedWizardPanel extends WizardPanel
{
	private Container contentPane;
	private Container pane;

	protected void createUI(WizardBeanEvent event)
	{
	}

	/**
	 * The host shows the page: its components are built, for a user to fill them.
	 */
	public void entered(WizardBeanEvent event)
	{
		createUI(event);
	}

	/**
	 * Where the page's components go; its layout starts as a BorderLayout.
	 */
	public Container getContentPane()
	{
		if (contentPane == null)
		{
			contentPane = new Container();
			contentPane.setLayout(new BorderLayout());
		}
		return contentPane;
	}

	/**
	 * A further container, for the page to fill and add to its content pane.
	 */
	public Container getPane()
	{
		if (pane == null)
		{
			pane = new Container();
		}
		return pane;
	}
}
