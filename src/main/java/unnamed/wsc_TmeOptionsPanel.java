/*
 * Wizard panel that asks the user to pick one of two options and collects either a local directory
 * path or a server host name and port. initialize builds the components from the resource bundle
 * and calls setDefaults to prefill the path for the running OS. createUI then lays them out with
 * every input disabled, and choiceComponentStateChanged enables only the fields of the chosen
 * option. On exit, queryExit runs tmeValidate or non_tmeValidate by selected index; each records
 * the choice through SetSysVarTrue.set_state and keeps the wizard on the panel when a check fails.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;
import com.installshield.wizardx.ui.TextDisplayComponent;
import com.installshield.wizardx.ui.TextInputComponent;

import java.awt.Button;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

/**
 * User Interface to collect user data for TEC Option
 *
 */
public class wsc_TmeOptionsPanel extends ExtendedWizardPanel
		implements ActionListener, ChoiceComponentListener {
		
/**
 * Bundle key whose text prefixes the trace message written when the system service lookup fails in
 * setDefaults.
 */
private static final String SYS_SERVICE_ERR = "BMWIS0505E";
	
	/**
	 * Set only by choiceComponentStateChanged or the setter, so it stays false until a choice
	 * event fires; queryExit reads the selected index instead of this flag.
	 */
	private boolean tme_enabled = false;
	/**
	 * @return the tme_enabled
	 */
	public boolean getTme_enabled() {
		return tme_enabled;
	}



	/**
	 * @param tme_enabled the tme_enabled to set
	 */
	public void setTme_enabled(boolean tme_enabled) {
		this.tme_enabled = tme_enabled;
	}
	private String databaseActionsBeanID = null;
	public String getDatabaseActionsBeanID() {
		return databaseActionsBeanID;
	}


	/**
	 * Overwritten from the path field each time tmeValidate runs, so it holds the last entered
	 * text even when validation rejects it.
	 */
	private String path = null;
	/**
	 * Copied from their fields by non_tmeValidate before any check, so these may hold rejected
	 * values.
	 */
	private String tECHostname = null;
	private String tECPort = null;
	
	
	

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the tECHostname
	 */
	public String getTECHostname() {
		return tECHostname;
	}

	/**
	 * @return the tECPort
	 */
	public String getTECPort() {
		return tECPort;
	}
	
	/**
	 * @param databaseActionsBeanID the databaseActionsBeanID to set
	 */
	public void setDatabaseActionsBeanID(String databaseActionsBeanID) {
		this.databaseActionsBeanID = databaseActionsBeanID;
	}

	/**
	 * @param tECHostname the tECHostname to set
	 */
	public void setTECHostname(String tECHostname) {
		this.tECHostname = tECHostname;
	}

	/**
	 * @param tECPort the tECPort to set
	 */
	public void setTECPort(String tECPort) {
		this.tECPort = tECPort;
	}

	
	private TextDisplayComponent lTitle = null;
	private TextDisplayComponent TmeIsOptional_text = null;
	
	private ChoiceComponent ccTmeOptions = null;
	
	private TextDisplayComponent WSCTecExplain_text = null;
	private TextDisplayComponent t_lcfpath = null;
	private TextInputComponent ticLCFPath;
	private Button bBrowse = null;
	
	private TextDisplayComponent NonTmeExplain_text = null;
	private TextDisplayComponent t_hostname = null;
	private TextInputComponent ticHostname;
	
	private TextDisplayComponent t_port = null;
	private TextInputComponent ticPort;
	
	/**
	 * Created in createUI and reused by every Browse click, so it keeps its last directory between
	 * clicks.
	 */
	private JFileChooser fcConfFile = null;
	
	/**
	 * File name that tmeValidate looks for inside the entered directory; null until setDefaults
	 * runs.
	 */
	private String platformFile = null;
	
	/**
	 * Loaded when the panel is constructed; a missing bundle throws MissingResourceException from
	 * this initializer.
	 */
	private ResourceBundle tws_InstallBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

	
	/**
	 * Index of the first entry in ccTmeOptions; any other index counts as the server option.
	 */
	private static final int TME_ENABLED = 0;
	
	/**
	 * Only constructs the components; createUI calls createComponentUI on them later, so this must
	 * run first. setDefaults comes last because it writes into ticLCFPath.
	 */
	public void initialize() {				
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "initialize");
		super.initialize();
		
		lTitle = new TextDisplayComponent(tws_InstallBundle.getString("TECOptionsTitle"), true);
    	TmeIsOptional_text = new TextDisplayComponent(tws_InstallBundle.getString("WSCTecTMEExplain"), true);
    	    	
		ccTmeOptions = new ChoiceComponent(new String[] {tws_InstallBundle.getString("WSCTecTMEOption"), tws_InstallBundle.getString("WSCTecNonTMEOption")}, false, 3);
		// Lets this panel hear selection changes so it can switch which input fields are enabled.
		ccTmeOptions.addChoiceComponentListener(this);	
		
		WSCTecExplain_text = new TextDisplayComponent(tws_InstallBundle.getString("WSCTecExplain"), true);		
		t_lcfpath = new TextDisplayComponent(tws_InstallBundle.getString("wscLcfPath"), true);
		ticLCFPath = new TextInputComponent();
		
		NonTmeExplain_text = new TextDisplayComponent(tws_InstallBundle.getString("WSCTecServerExplain"), true);
		t_hostname = new TextDisplayComponent(tws_InstallBundle.getString("WSCTecServerHostName"), true);
		ticHostname = new TextInputComponent();	
		t_port = new TextDisplayComponent(tws_InstallBundle.getString("WSCTecServerPort"), true);	
		ticPort = new TextInputComponent();
		
		setDefaults();
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "initialize");
	}
	
	/**
	 * Returning false keeps the wizard on this panel. Both validators record the choice state
	 * before checking input, so the state changes even when validation fails.
	 */
	public boolean queryExit(WizardBeanEvent evt) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this, "queryExit");
		
		//Validate the input on this panel
		if ( ccTmeOptions.getSelectedIndex() == TME_ENABLED ) {
			if (!tmeValidate())
				return false;
		} else if (!non_tmeValidate())
			return false;
			
		return true;
	}
	
	protected void setDefaults() {					
		SystemUtilService systemUtilService = null;
		String systemProps_os = null;
		
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this, "setDefaults");
		
		try
		{	
			// If the service lookup fails, the catch block falls back to the JVM's own os.name
			// property.
			systemUtilService = (SystemUtilService) getWizard().getServices().getService("systemUtilService");				

			Properties sysProps = systemUtilService.getOSProperties();

			systemProps_os = sysProps.getProperty("os.name");
		}
		catch(ServiceException e)
		{		
			TMTPlog.writeTrace(Level.INFO, this, "setDefaults", tws_InstallBundle.getString(SYS_SERVICE_ERR) + e.getLocalizedMessage());
			systemProps_os = System.getProperty("os.name");
		}
			
			
       // Default paths exist only for Windows, AIX and SunOS. On other systems the path field
       // stays empty and tmeValidate looks for lcf_env.sh.
       if (systemProps_os.startsWith("Windows")) {
			ticLCFPath.setText("C:\\WINNT\\Tivoli\\lcf\\1");
			// platformFile is the file name tmeValidate expects inside the entered directory.
			platformFile = "lcf_env.cmd";
		} else if (systemProps_os.equalsIgnoreCase("AIX")) {
			// AIX and SunOS must match the whole name, ignoring case; a name such as Linux falls
			// through to the last branch with an empty path field.
			ticLCFPath.setText("/etc/Tivoli/lcf/1");
			platformFile = "lcf_env.sh";
		} else if (systemProps_os.equalsIgnoreCase("SunOS")) {
			ticLCFPath.setText("/opt/Tivoli/lcf/1");
			platformFile = "lcf_env.sh";
		} else {
			platformFile = "lcf_env.sh";
		}
		
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "setDefaults");
	}

	/**
	 * Component UIs are created before they are added to the content pane. All inputs and the
	 * Browse button start disabled, so nothing is editable until a choice event arrives.
	 */
	protected void createUI(WizardBeanEvent event) {	
		
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "createUI");
		
		ColumnConstraints cc1;
		cc1 = new ColumnConstraints(1, 1);
		Container cp = getContentPane();
		
		super.createUI(event);
		
		bBrowse = new Button(tws_InstallBundle.getString("apachebBrowse"));
		fcConfFile = new JFileChooser();
		
		lTitle.createComponentUI();
		TmeIsOptional_text.createComponentUI();
		
    	ccTmeOptions.createComponentUI();
    	ccTmeOptions.setEnabled(true);
    	    	    	
    	WSCTecExplain_text.createComponentUI();
    	t_lcfpath.createComponentUI();
    	ticLCFPath.createComponentUI();
		ticLCFPath.setEnabled(false);
		bBrowse.setEnabled(false);
		
		NonTmeExplain_text.createComponentUI();
		t_hostname.createComponentUI();
		ticHostname.createComponentUI();
		ticHostname.setEnabled(false);
		
		t_port.createComponentUI();
		ticPort.createComponentUI();
		ticPort.setEnabled(false);
		
		cp.setLayout(new ColumnLayout(5));
		
		cp.add(lTitle, cc1);
		cp.add(TmeIsOptional_text, cc1);
		cp.add(ccTmeOptions,cc1);
		cp.add(WSCTecExplain_text, cc1);
		cp.add(t_lcfpath, cc1);
		// Text inputs stretch across the column, while labels and the button use the single-cell
		// constraints.
		cp.add(ticLCFPath, ColumnConstraints.createHorizontalFill());
		cp.add(bBrowse, cc1);
		cp.add(NonTmeExplain_text, cc1);
		cp.add(t_hostname, cc1);
		cp.add(ticHostname, ColumnConstraints.createHorizontalFill());		
		cp.add(t_port, cc1);
		cp.add(ticPort, ColumnConstraints.createHorizontalFill());
		
		bBrowse.addActionListener(this);	
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "createUI");
	}
	
	/*
	 * Validate Methods
	 */	
	
	private boolean tmeValidate() {
		// Joins the entered directory and platformFile into one path for the readability check.
		String separator = System.getProperty("file.separator");	
	
		//Remember that TME option was selected.
		SetSysVarTrue.set_state("isTmeEnabled", "true");
		
		//Set value
		path = ticLCFPath.getText();
		
		//Validate value
		if (path.length() == 0) {
			//Lets be nice and make sure the field was entered
			InstallUtilities.showErrorMsg(tws_InstallBundle.getString("BWMIS0540I") + "lcf path");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "tmeValidate");
			return false;
		}
		
		//Lets make sure they gave as a valid Tivoli directory
		File lcf_env = new File(path + separator + platformFile);
		// Example: on AIX with the default path, this checks /etc/Tivoli/lcf/1/lcf_env.sh; canRead
		// is false when that file is missing or unreadable.
		if (!lcf_env.canRead()) {
			InstallUtilities.showErrorMsg(tws_InstallBundle.getString("BWMIS0109E"));
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "tmeValidate");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Runs the host check, then the port check, then a connection attempt, stopping at the first
	 * failure. Each check shows its own message. Host and port are stored as state only after all
	 * three pass.
	 */
	private boolean non_tmeValidate() {
		TMTPlog.writeTrace(Level.DEBUG_MAX, this, "non_tmeValidate", "Validating TEC Server values");
		
		//Remember that non-TME option was selected.
		SetSysVarTrue.set_state("isTmeEnabled", "false");
		
		// Validate values
		tECHostname = ticHostname.getText();
		tECPort = ticPort.getText();
		
		//Validate Host
		if (!InstallUtilities.validateHostWithMessaging(tECHostname))
			return false;
		
		//Validate Port
		if (!InstallUtilities.validatePortWithMessaging(tECPort))
		{
			return false;
		}

		if (!InstallUtilities.validateConnection(tECHostname, tECPort))
		    return false;
		//Store the TEC server values
		SetSysVarTrue.set_state("tecServerHostname", ticHostname.getText());
		SetSysVarTrue.set_state("tecServerPort", ticPort.getText());

		return true;
	}
	
	/**
	 * Only the Browse button is handled. The chooser opens at the root when the path field is
	 * blank after trimming; otherwise it opens at the typed directory.
	 */
	public void actionPerformed(ActionEvent event) {
		//Browse
        if (event.getSource() == bBrowse) {
			if (ticLCFPath.getText().trim().length() == 0) {
				fcConfFile.setCurrentDirectory(new File("/"));
			} else {
				File f = new File(ticLCFPath.getText());		
				fcConfFile.setCurrentDirectory(f);
			}
			
			if (fcConfFile.showOpenDialog(this.getContentPane()) == JFileChooser.APPROVE_OPTION) {
				// The user picks a file, and its parent directory goes into the field. For
				// example, choosing /opt/Tivoli/lcf/1/lcf_env.sh sets /opt/Tivoli/lcf/1, the form
				// tmeValidate expects.
				ticLCFPath.setText(fcConfFile.getSelectedFile().getParent());
			}
		}
	}
	
	//Enable the fields of the selected option
	public void choiceComponentStateChanged(ChoiceComponentEvent e) {
		
		// Enables the path field and Browse for the first option and the host and port fields for
		// the other, so exactly one group is editable.
		if ( ccTmeOptions.getSelectedIndex() == TME_ENABLED )
			tme_enabled = true;
		else
			tme_enabled = false;
		
		ticLCFPath.setEnabled(tme_enabled);
		bBrowse.setEnabled(tme_enabled);
		
		ticHostname.setEnabled(!tme_enabled);
		ticPort.setEnabled(!tme_enabled);
	}
}
