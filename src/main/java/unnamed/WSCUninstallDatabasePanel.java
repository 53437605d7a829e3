package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Container;
import java.util.ResourceBundle;

/**
 * Uninstall panel that asks whether to delete the WSC Data Warehouse tables. The answer is stored
 * in the removeWscDw system variable.
 */
public class WSCUninstallDatabasePanel extends ExtendedWizardPanel
{
/**
 * Indexes of the two choices. Option 1 keeps the warehouse and option 2 deletes it.
 */
private static final int DONT_DELETE_DW = 0;
private static final int DELETE_DW = 1;

	//
	// Member Variables
	//
	private boolean removeTables = true; //true=delete the WSC Data Warehouse tables

	public boolean getRemoveTables() {
		return removeTables;
	}
	public boolean isRemoveTables() {
		return removeTables;
	}
	public void setRemoveTables(boolean removeTables) {
		this.removeTables = removeTables;
	}

	//
	// UI Components.
	//
	private TextDisplayComponent lTitle = null;

	private ChoiceComponent ccWSCOptions = null;

	private String platformFile = null;

	private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
	public WSCUninstallDatabasePanel()
	{

	}
	public void initialize()
	{
	    final String sMethodName = "initialize";

	    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, sMethodName);
		//create required strings & arrays

		String strTitle = null;
		// The order must match DONT_DELETE_DW and DELETE_DW.
		String[] arrWSCOptions = new String[2];		

		// Create controls
		super.initialize();

		strTitle = rBundle.getString("WSCUninsDBTitle");
		lTitle = new TextDisplayComponent(strTitle, true);


		arrWSCOptions[0] = rBundle.getString("WSCUninsDBOption1");
		arrWSCOptions[1] = rBundle.getString("WSCUninsDBOption2");

		ccWSCOptions = new ChoiceComponent(arrWSCOptions, false, 3); 

	
	    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, sMethodName);
	}

	/**
	 * Lays out the title and the WSC options choice on the panel content pane.
	 *
	 * @param evt The wizard bean event.
	 *
	 * @see com.installshield.wizard.panels.AWTWizardPanel#createUI 
	 * @see com.installshield.wizardx.beans.WizardBeanSupport#getContentPane
	 */
	protected void createUI( WizardBeanEvent evt )
	{
	    final String sMethodName = "createUI";
	    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, sMethodName);
		ColumnConstraints col = new ColumnConstraints(1, 1);
		Container contentPane = getContentPane();

		super.createUI( evt );
		// Preselects index 0, DONT_DELETE_DW, so the tables are kept unless the user picks
		// otherwise.
		ccWSCOptions.setSelectedIndex(DONT_DELETE_DW);
		ccWSCOptions.createComponentUI();

		lTitle.createComponentUI();

		// Set Layout Manager.
		contentPane.setLayout(new ColumnLayout(5));
		// Display Components.
		contentPane.add(lTitle, col);	
		contentPane.add(ccWSCOptions, col);	

TMTPlog.writeTraceExit(Level.DEBUG_MID, this, sMethodName);
	}

	/**  
	 * Stores in the system variable whether the WSC Data Warehouse tables
	 * are to be removed.
	 *
	 * @param evt the WizardBeanEvent
	 */
	public void execute( WizardBeanEvent evt )
	{
		final String sMethodName = "execute";
		TMTPlog.writeTraceEntry(Level.INFO ,this, sMethodName);
		try
		{
			// Sets removeWscDw from the removeTables property, not from the on-screen choice that
			// queryExit reads.
			if (removeTables)
			{

				SetSysVarTrue.set_state("removeWscDw", true);
			}
			else
			{
				SetSysVarTrue.set_state("removeWscDw", false);
			}
		}
		catch (Exception exception)
		{
			TMTPlog.writeTrace(Level.FATAL ,"Unable to set System property");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, sMethodName);
		}
		TMTPlog.writeTraceExit(Level.INFO ,this, sMethodName);
	}

	/**
	 * This method is called when the panel is to exit.  Stores the selected
	 * option in the system variable; returns false if that fails.
	 *
	 * @param event the WizardBeanEvent
	 * @return <code>true</code> if the panel may exit
	 */
    public boolean queryExit( WizardBeanEvent event)
	{
		final String sMethodName = "queryExit";
	    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, sMethodName);

		int toGet= 0;

		// Only DELETE_DW sets the variable true. Any other index means the tables are kept.
		toGet = ccWSCOptions.getSelectedIndex();
		try 
		{
			if (toGet == DELETE_DW) 
				SetSysVarTrue.set_state("removeWscDw", true);
			else
				SetSysVarTrue.set_state("removeWscDw", false);
		}
		catch (Exception e) 
		{
			TMTPlog.writeTrace(Level.DEBUG_MID ,new DbProductAction(), "uninstallWscSharedDb", "Exception setting system variable");
			// Returning false keeps the wizard on this panel when the variable could not be set.
			return false;
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, sMethodName);
		return true;
	}
}
