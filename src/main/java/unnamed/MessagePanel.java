package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;

/**
    This class involves an InstallShield panel that displays install messages.
    It is used, for example, if a generic display is needed to share information
    with the user, such as progress messages.
 */
public class MessagePanel extends ExtendedWizardPanel
{

  /** Text display component. */
  private TextDisplayComponent tdcMessages = null;
  /**
   * May contain variables; these are resolved through resolveString when createUI runs.
   */
  private String  displayText = null;


  /**
    Method: setDisplayText
    Function: The setter for the display text
  */
  public void setDisplayText( String text )
  {
    this.displayText = text;
  }

/**
    Method: getDisplayText
    Function: The getter for the display text
  */
  public String getDisplayText()
  {
    return this.displayText;
  }


    /**
	Method          : initialize
	Input           : none
	Description     : Creates the text display component.
    */
    public void initialize()
    {
      TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "initialize");

        super.initialize();

        // The component must exist before createUI, which calls setText on it. Calling createUI
        // before initialize would throw NullPointerException.
        tdcMessages = new TextDisplayComponent(getTitle(), false);
        tdcMessages.setDisplayType(1);

      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "initialize");
    }


    /**
	Method          : createUI
	Input           : WizardBeanEvent
	Description     : Called automatically by the framework.
    */
    public void createUI(WizardBeanEvent event)
    {
      TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "createUI");

        super.createUI(event);


        // The text is captured here. Changing displayText later has no effect on this component
        // until setText is called again.
        tdcMessages.setText(resolveString(displayText));
        tdcMessages.createComponentUI();

        // The content pane holds only the message component.
        getContentPane().setLayout(new ColumnLayout(1));
	getContentPane().add(tdcMessages);

      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "createUI");
    }

}
