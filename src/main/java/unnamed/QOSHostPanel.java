/*
 * Wizard panel that collects a host name, a port, SSL settings and, on Unix in the non-origin
 * mode, an HTTP server user and group. initialize creates the components and must run before
 * createUI, which builds their UI and lays them out in rows. choiceComponentStateChanged keeps the
 * port field and the key file controls in step with the two choices. queryExit validates the
 * fields and copies them into the properties exposed by the getters. isOriginServerPanel switches
 * modes: the origin mode hides the key file and user/group rows, skips the busy-port test but
 * tests a connection, and reads the key file from a stored setting rather than the text field.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;
import com.installshield.wizardx.ui.TextDisplayComponent;
import com.installshield.wizardx.ui.TextInputComponent;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

public class QOSHostPanel extends ExtendedWizardPanel implements ChoiceComponentListener, ActionListener {
    //----------------------------------------------------------------------
    //                             Instance Variables
    //----------------------------------------------------------------------
    private static final String SYS_SERVICE_ERR = "BWMIS0505E";

    /**
     * These stay null until queryExit fills them; queryExit sets keyFile, keyFileSth, user and
     * group back to null when they don't apply.
     */
    private String hostName = null;
    private String portNumber = null;
    private String protocol = null;
    private String keyFile = null;
    private String keyFileSth = null;
    private String user = null;
    private String group = null;
    private String keyName = "";
    /**
     * Must be set before initialize and createUI run, since both read it to choose the title and
     * which rows to build.
     */
    private boolean isOriginServerPanel = false;

    //----------------------------------------------------------------------
    //                                 Properties
    //----------------------------------------------------------------------
    public String getHostName() {
	return hostName;
    }

    public String getPortNumber() {
	return portNumber;
    }

    public String getUser() {
	return user;
    }

    public String getGroup() {
	return group;
    }

    public String getProtocol() {
	return protocol;
    }

    public String getKeyFile() {
	return keyFile;
    }

    public String getKeyFileSth() {
	return keyFileSth;
    }

    public String getKeyName() {
	return keyName;
    }

    public boolean getIsOriginServerPanel() {
	return isOriginServerPanel;
    }

    public void setHostName(String hName) {
	hostName = hName;
    }

    public void setPortNumber(String portNo) {
	portNumber = portNo;
    }

    public void setUser(String userName) {
	user = userName;
    }

    public void setGroup(String grp) {
	group = grp;
    }

    public void setProtocol(String connProtocol) {
	protocol = connProtocol;
    }

    public void setKeyFile(String keyFileName) {
	keyFile = keyFileName;
    }

    public void setKeyFileSth(String keyFileSthFile) {
	keyFileSth = keyFileSthFile;
    }

    public void setKeyName(String keyNm) {
	keyName = keyNm;
    }

    public void setIsOriginServerPanel(boolean value) {
	isOriginServerPanel = value;
    }

    //----------------------------------------------------------------------
    //                             Instance Variables
    //----------------------------------------------------------------------

    private Button bBrowse = null;
    private JFileChooser fcKeyFile = null;
    private TextInputComponent ticHostName = null;
    private TextInputComponent ticPortNumber = null;
    private TextInputComponent ticUser = null;
    private TextInputComponent ticGroup = null;
    private TextInputComponent ticKeyFile = null;
    private TextInputComponent ticKeyName = null;
    private ChoiceComponent ccDefaultPortNumber = null;
    private ChoiceComponent ccSSLEnabled = null;
    private TextDisplayComponent lTitle = null;
    private TextDisplayComponent lHostName = null;
    private TextDisplayComponent lDefaultPortNumber = null;
    private TextDisplayComponent lCertificateLabel = null;
    private TextDisplayComponent lPortNumber = null;
    private TextDisplayComponent lUser = null;
    private TextDisplayComponent lGroup = null;
    private TextDisplayComponent lExplainUsrGrp1 = null;
    private TextDisplayComponent lExplainUsrGrp2 = null;
    private TextDisplayComponent lSSLEnabled = null;
    private TextDisplayComponent lKeyFile = null;
    private TextDisplayComponent lKeyName = null;
    /**
     * Mirrors the SSL checkbox and is set only in choiceComponentStateChanged; queryExit reads it
     * to pick https and a key file.
     */
    private boolean sSLEnabled = false;
    private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    private String osName = System.getProperty("os.name");


    //----------------------------------------------------------------------
    //                                 Methods
    //----------------------------------------------------------------------

    /**
     * initialize method comment.  This is called automatically during panel creation.  It allows
     * the developer to prepare panel-specific data before the panel appears.
     */
    public void initialize() {
	Level lL = Level.DEBUG_MID;
	String methodName = "initialize";
	TMTPlog.writeTraceEntry(lL, this, methodName);

	LocalizedStringResolver lR = null;

	super.initialize();

	//Set defaults
	protocol = new String("http");

	//Initialize components
	ticHostName = new TextInputComponent(1, 30);
	// Key file and key name fields start disabled and are enabled only while the SSL checkbox is
	// ticked.
	ticKeyFile = new TextInputComponent(1, 35);
	ticKeyFile.setEnabled(false);
	ticKeyName = new TextInputComponent(1, 6);
	ticKeyName.setEnabled(false);
	ticPortNumber = new TextInputComponent(1, 4);
	// User and group fields start out as "nobody".
	ticUser = new TextInputComponent("nobody", 1, 10, false);
	ticGroup = new TextInputComponent("nobody", 1, 10, false);
	// Yes/no choice for using the default port, with the first entry ("yes") preselected by the
	// index array.
	ccDefaultPortNumber = new ChoiceComponent(new String[]{rBundle.getString("YES"), rBundle.getString("NO")}, false, 3, new int[]{0});
	// A single blank-labelled entry makes this choice work as one checkbox;
	// choiceComponentStateChanged reads it by casting component 0 to Checkbox.
	ccSSLEnabled = new ChoiceComponent(new String[]{" "}, false, 2);
	// Both choices report to this panel, which updates the port and key fields in response.
	ccSSLEnabled.addChoiceComponentListener(this);
	ccDefaultPortNumber.addChoiceComponentListener(this);

	if (isOriginServerPanel)
	    lTitle = new TextDisplayComponent(rBundle.getString("OriginHostPanelTitle"), true);
	else
	    lTitle = new TextDisplayComponent(rBundle.getString("HostPanelTitle"), true);
	lHostName = new TextDisplayComponent(rBundle.getString("timsInfoMgtServer"), true);
	lDefaultPortNumber = new TextDisplayComponent(rBundle.getString("timsInfoDefaultPort"), true);
	lPortNumber = new TextDisplayComponent(rBundle.getString("timsInfoPortNumber"), true);
	lUser = new TextDisplayComponent(rBundle.getString("timsHttpserverUser"), true);
	lGroup = new TextDisplayComponent(rBundle.getString("timsHttpserverGroup"), true);
	lExplainUsrGrp1 = new TextDisplayComponent(rBundle.getString("timsHttpserverDescription1"), true);
	lExplainUsrGrp2 = new TextDisplayComponent(rBundle.getString("HttpserverExplain"), true);
	lSSLEnabled = new TextDisplayComponent(rBundle.getString("timsInfoSSLEnabled"), true);
	lCertificateLabel = new TextDisplayComponent(rBundle.getString("CertificateKeyLabel"), true);
	lKeyName = new TextDisplayComponent(rBundle.getString("KeyNameLabel"), true);
	lKeyFile = new TextDisplayComponent(rBundle.getString("KeyFileLabel"), true);
	ticKeyFile.setText("");

	// Chooser opened by the Browse button, filtered to "kdb" key database files.
	fcKeyFile = new JFileChooser();
	fcKeyFile.setFileFilter(new InstallFileFilter("kdb", "Key Database Files"));

	TMTPlog.writeTraceExit(lL, this, methodName);
    }

    /**
     * createUI method comment.  Creates the UI.
     */
    protected void createUI(WizardBeanEvent event) {
	Level lL = Level.DEBUG_MID;
	String methodName = "createUI";
	TMTPlog.writeTraceEntry(lL, this, methodName);

	ColumnConstraints nextRow = new ColumnConstraints(1, 1);
	super.createUI(event);

	//L10N: The next line should be obvious, but use resources anyway
	bBrowse = new Button(LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "apachebBrowse"));
	// Browse starts disabled to match the disabled key file field until SSL is ticked.
	bBrowse.addActionListener(this);
	bBrowse.setEnabled(false);

	//Populate suggested defaults
	ticHostName.setText(InstallUtilities.determineLocalHostName());

	// The components built in initialize get their UI here, so createUI depends on initialize
	// having run first.
	ticHostName.createComponentUI();
	ticPortNumber.createComponentUI();
	ticUser.createComponentUI();
	ticGroup.createComponentUI();
	ticKeyFile.createComponentUI();
	ticKeyName.createComponentUI();
	ccDefaultPortNumber.createComponentUI();
	ccSSLEnabled.createComponentUI();
	lTitle.createComponentUI();
	lHostName.createComponentUI();
	lDefaultPortNumber.createComponentUI();
	lPortNumber.createComponentUI();
	lUser.createComponentUI();
	lGroup.createComponentUI();
	lExplainUsrGrp1.createComponentUI();
	lExplainUsrGrp2.createComponentUI();
	lSSLEnabled.createComponentUI();
	lCertificateLabel.createComponentUI();
	lKeyName.createComponentUI();
	lKeyFile.createComponentUI();

	//Add UI.  Recall that column layout is used
	Container pane = this.getContentPane();
	// Each row is a left-aligned flow container holding a label and its input; c3 is created
	// further down in the same way.
	Container c1 = new Container();
	Container c2 = new Container();
	Container c3 = null;
	Container c4 = new Container();
	Container c5 = new Container();
	Container c6 = new Container();
	Container c7 = new Container();
	Container c8 = new Container();

	c1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c8.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	// The content pane stacks rows vertically; each row is added with nextRow.
	pane.setLayout(new ColumnLayout(5));

	// Center panel
	lHostName.setSize(160, lHostName.getHeight());
	// Labels share a fixed width of 160 so the inputs line up across rows; the SSL and certificate
	// labels also get fixed heights of 30 and 60.
	lDefaultPortNumber.setSize(160, lDefaultPortNumber.getHeight());
	lPortNumber.setSize(160, lPortNumber.getHeight());
	lUser.setSize(160, lUser.getHeight());
	lGroup.setSize(160, lGroup.getHeight());
	lSSLEnabled.setSize(160, 30);
	lCertificateLabel.setSize(160, 60);
	lKeyName.setSize(160, lKeyName.getHeight());
	lKeyFile.setSize(160, lKeyFile.getHeight());

	pane.add(lTitle, nextRow);
	c1.add(lHostName);
	c1.add(ticHostName);
	pane.add(c1, nextRow);

	c3 = new Container();
	c3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	c3.add(lSSLEnabled);
	c3.add(ccSSLEnabled);
	pane.add(c3, nextRow);

	c5.add(lDefaultPortNumber);
	c5.add(ccDefaultPortNumber);
	pane.add(c5, nextRow);

	c2.add(lPortNumber);
	c2.add(ticPortNumber);
	pane.add(c2, nextRow);


	// User and group rows appear only on Unix in the non-origin mode, the same condition under
	// which queryExit reads and validates these fields.
	if (!isOriginServerPanel) {
	    if (platformUtilities.IS_UNIX_OS()) {
		pane.add(lExplainUsrGrp1);
		pane.add(lExplainUsrGrp2);
		c7.add(lUser);
		c7.add(ticUser);
		pane.add(c7, nextRow);

		c8.add(lGroup);
		c8.add(ticGroup);
		pane.add(c8, nextRow);
	    }
	}
	pane.add(lCertificateLabel, nextRow);
	// The key file row and Browse button are left out in origin mode, where queryExit takes the
	// key file from a stored setting instead of this field.
	if (!isOriginServerPanel) {
	    c4.add(lKeyFile);
	    c4.add(ticKeyFile);
	    pane.add(c4, nextRow);
	    pane.add(bBrowse, new ColumnConstraints(2, 1));
	}
	c6.add(lKeyName);
	c6.add(ticKeyName);
	pane.add(c6, nextRow);
	// Focus starts on the host name, and validate lays out the components just added.
	ticHostName.requestFocus();
	this.getContentPane().validate();
	TMTPlog.writeTraceExit(lL, this, methodName);
    }

    /**
     * Updates the port field and the SSL key fields when a choice changes.
     */
    public void choiceComponentStateChanged(ChoiceComponentEvent cce) {
	Level lL = Level.DEBUG_MID;
	String methodName = "choiceComponentStateChanged";
	TMTPlog.writeTraceEntry(lL, this, methodName);

	Object src = cce.getSource();
	// The SSL checkbox state is read through the choice component's first child.
	Checkbox cb = (Checkbox) ccSSLEnabled.getComponent(0);

	if (src == ccDefaultPortNumber) {
	    // Index 0 means the default port: SSL ticked gives "443", unticked gives "80", and the
	    // field is locked. Choosing the other entry unlocks the field and keeps its text.
	    if (ccDefaultPortNumber.getSelectedIndex() == 0) {
		if (cb.getState())
		    ticPortNumber.setText("443");
		else
		    ticPortNumber.setText("80");
		ticPortNumber.setEnabled(false);
	    } else
		ticPortNumber.setEnabled(true);
	} else if (src == ccSSLEnabled) {
	    // Key file, key name and Browse follow the checkbox together, and sSLEnabled records the
	    // state for queryExit.
	    ticKeyFile.setEnabled(cb.getState());
	    ticKeyName.setEnabled(cb.getState());
	    bBrowse.setEnabled(cb.getState());
	    sSLEnabled = cb.getState();
	}

	TMTPlog.writeTraceExit(lL, this, methodName);
    }

    /**
     * Saves and validates the entered values before leaving the panel.
     */
    public boolean queryExit(WizardBeanEvent event) {
	Level lL = Level.DEBUG_MID;
	String methodName = "queryExit";
	TMTPlog.writeTraceEntry(lL, this, methodName);

	ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
	Object systemUtilService = null;
	Process proc = null;

	//save the entered values first
	hostName = ticHostName.getText().trim();
	portNumber = ticPortNumber.getText().trim();
	// Host and port are trimmed, but the key name is kept as typed and only tested for blankness
	// below.
	keyName = ticKeyName.getText();

	//validate entries
	if (!(InstallUtilities.validateHostWithMessaging(hostName))) {
	    return false;
	}
	//Validate the port
	if (isOriginServerPanel) {
	    // Origin mode accepts a port already in use but then requires a working connection to host
	    // and port; the other mode rejects a busy port.
	    if (!InstallUtilities.validatePortWithMessaging(portNumber, InstallUtilities.DONT_CHECK_BUSY)) {
		return false;
	    }

	    if (!InstallUtilities.validateConnection(hostName, portNumber))
		return false;
	} else {
	    if (!InstallUtilities.validatePortWithMessaging(portNumber, InstallUtilities.CHECK_IF_BUSY)) {
		return false;
	    }
	}
	// A blank key name becomes null, while non-blank text stays untrimmed.
	if (keyName != null && keyName.trim().length() == 0)
	    //set default value for keyName
	    keyName = null;

	// Set keyFile and protocol values
	if (sSLEnabled) {
	    protocol = "https";
	    if (!isOriginServerPanel) {
		keyFile = ticKeyFile.getText();
		// An empty field falls back to a path under the install location; with a location of
		// "/opt/x/" this gives "/opt/x/Endpoint/IBMHTTPSERVER/ssl/keys/key.kdb".
		if (keyFile.length() == 0) {
		    //No keyFile specified, use default
		    String installLocation = super.resolveString("$P(absoluteInstallLocation)");
		    keyFile = new String(installLocation + "Endpoint/IBMHTTPSERVER/ssl/keys/key.kdb");
		}
	    } else { // origin server: take the key file stored in the system variable
		try {
		    // Reads the same setting name that the non-origin mode stores below; if reading fails
		    // the method returns false.
		    keyFile = IsSysVarTrue.getSetting("keyFileName");
		} catch (Exception ex) {
		    TMTPlog.writeTraceExit(lL, this, methodName, "Exception retrieving System variable");
		    return false;
		}
	    }
	    //guess the stash file as well
	    keyFileSth = new StringBuffer(keyFile.substring(0, keyFile.length() - 3)).append("sth").toString();
	    // Only the non-origin mode stores the key file, for the origin mode to read back.
	    if (!isOriginServerPanel)
		SetSysVarTrue.set("keyFileName", keyFile);
	} else {
	    // Without SSL the key values are cleared and the protocol is set back to http, so a
	    // previous SSL exit leaves no key file behind.
	    keyFile = null;
	    keyFileSth = null;
	    protocol = "http";
	}
	if (!isOriginServerPanel && platformUtilities.IS_UNIX_OS()) {
	    // User and group are trimmed before validation; in other cases both are set to null.
	    user = ticUser.getText().trim();
	    group = ticGroup.getText().trim();
	    //validate user and group
	    if (!InstallUtilities.validateUnixUserGrp(user, group)) {
		return false;
	    }
	} else {
	    user = null;
	    group = null;
	}

	return true;
    }

    /**
     * @return java.lang.String The file name without the extension
     * @param file java.io.File The file name with the extension
     */
    private String stripFileExtension(File file) {
	Level lL = Level.DEBUG_MID;
	String methodName = "stripFileExtension";
	TMTPlog.writeTraceEntry(lL, this, methodName);

	// Works on the absolute path, so the result keeps the directories: "/a/key.kdb" gives
	// "/a/key". It returns null when there is no dot or when the last dot is the first or last
	// character.
	String fileName = file.getAbsolutePath();
	String withoutExtension = null;

	int i = fileName.lastIndexOf('.');

	if (i > 0 && i < fileName.length() - 1) {
	    withoutExtension = fileName.substring(0, i);
	}
	TMTPlog.writeTrace(Level.INFO, "stripFileExtension(): " + withoutExtension);
	TMTPlog.writeTraceExit(lL, this, methodName);
	return withoutExtension;
    }

    public void build(WizardBuilderSupport builder) {
	// Registers the services this panel needs and packs the helper classes it uses; failure to
	// pack a class is only logged.
	builder.putRequiredService("logService");
	builder.putRequiredService("systemUtilService");

	try {
	    builder.putClass("InstallFileFilter");
	    builder.putClass("InstallUtilities");
	} catch (IOException ie) {
	    Level lL = Level.INFO;
	    TMTPlog.writeTrace(lL, "QOSHostPanel build: " + ie.toString());
	}

    }

    public void actionPerformed(ActionEvent evt) {
	File fKeyFile = null;

	if (evt.getSource() == bBrowse) {
	    // With an empty field the chooser opens at "/", otherwise at the typed path; an approved
	    // choice writes the selected absolute path into the key file field.
	    if (ticKeyFile.getText().trim().length() == 0)
		fcKeyFile.setCurrentDirectory(new File("/"));
	    else
		fcKeyFile.setCurrentDirectory(new File(ticKeyFile.getText()));
	    int returnVal = fcKeyFile.showOpenDialog(this.getContentPane());
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
		ticKeyFile.setText(fcKeyFile.getSelectedFile().getAbsolutePath());
	    }
	}
    }

        /**
     * This method simply displays a message via ir dialog and to the TMTPlog file
     * @param msg java.lang.String - Message to be displayed
     * @param err boolean - Error message?
     */
    public void dispMsg(String msg, boolean err) {
	Level lL = Level.INFO;
	// The message always goes to the trace log; the dialog is shown only outside silent mode.
	TMTPlog.writeTrace(lL, msg);
	//L10N: No display in silent mode
	if (!IsSilentMode.get()) {
	    InstallUtilities.showInfoMsg(msg);
	}
    }
    
    private boolean validateUnixUserGrp(String user, String group) {
	Level lL = Level.DEBUG_MID;
	String methodName = "validateUnixUserGrp";
	TMTPlog.writeTraceEntry(lL, this, methodName);
	// Checks the user and group by creating a scratch file under java.home and running chown and
	// then chgrp on it. Both commands run even if the first fails, so both errors can be reported.
	File tmpFile = new File(System.getProperty("java.home") + "/testfile.install");
	String unamePath = "";
	BufferedReader fp = null;
	String errText = "";
	boolean rv = true;
	String rvStr = "";
	int timerInt = 0;
	try {
	    tmpFile.createNewFile();

	    // run "chown"
	    Process proc = Runtime.getRuntime().exec(new String[]{"chown", user, tmpFile.getAbsolutePath()});
	    // waitFor blocks until chown ends; a nonzero exit makes the method read the command's
	    // error output and show it after the message text.
	    if (proc.waitFor() == 0) {
	    } else {
		fp = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

		String errLine = "";
		while ((errLine = fp.readLine()) != null)
		    errText = new StringBuffer().append(errText).append(errLine).toString();
		TMTPlog.writeMsg(Level.ERROR, rBundle.getString("BWMIS0123E") + errText);
		InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0123E") + errText);
		fp.close();
		rv = false;
	    }

	    // run "chgrp"
	    proc = Runtime.getRuntime().exec(new String[]{"chgrp", group, tmpFile.getAbsolutePath()});
	    // The chgrp check clears errText first, so its message carries only chgrp's own error
	    // output.
	    if (proc.waitFor() == 0) {
	    } else {
		fp = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

		String errLine = "";
		errText = "";
		while ((errLine = fp.readLine()) != null)
		    errText = errText + errLine;
		TMTPlog.writeMsg(Level.ERROR, rBundle.getString("BWMIS0125E") + errText);
		InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0125E") + errText);
		fp.close();
		rv = false;
	    }
	} catch (IOException ie) {
	    lL = Level.INFO;

	    TMTPlog.writeTrace(lL, "IOException validatingUserGroup(): " + ie.getMessage());
	    errText = rBundle.getString("BWMIS0504E");
	    errText = errText + ie.getLocalizedMessage();
	    InstallUtilities.showErrorMsg(errText);
	    ie.printStackTrace();
	    rv = false;
	} catch (InterruptedException ie2) {
	    lL = Level.INFO;
	    TMTPlog.writeTrace(lL, "Process terminated with errors: " + ie2.getMessage());
	    errText = rBundle.getString("BWMIS0504E");
	    InstallUtilities.showErrorMsg(errText);
	    rv = false;
	}
	// Runs after the catches, so the scratch file is removed whether or not the checks succeeded.
	tmpFile.delete();

	lL = Level.DEBUG_MAX;
	TMTPlog.writeTrace(lL, "return value = " + rv);
	TMTPlog.writeTraceExit(Level.DEBUG_MID, this, methodName);
	return rv;
    }
}
