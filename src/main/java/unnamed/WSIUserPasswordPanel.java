/*
 * Collects a Windows account name and a password (typed twice) for one of two options, either an
 * existing account or a new account, and rejects the page until the input passes its checks.
 * initialize must run before createUI, because it builds the components that createUI sizes and
 * lays out. The choice listener switches the user field between free entry and a fixed name.
 * queryExit copies the fields into the bean properties, then checks them in turn and calls
 * userExists. userExists runs lpwin32svc_ctl.exe, which build stores in the installer archive
 * under the bean id, and reads its exit status. When isUpgrade is set, createUI shows the stored
 * user name again.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.util.LibraryLoader;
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

import java.awt.Container;
import java.awt.FlowLayout;
import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

public class WSIUserPasswordPanel extends ExtendedWizardPanel implements ChoiceComponentListener
{
	//properties
	private String password=null;
	private String verifyPassword=null;
	private String user=null;	
    /**
     * Only build reads this, to form the file URL of the executable it bundles.
     */
    private String baseDir;	
    /**
     * An empty string means the executable has not been extracted yet. userExists stores the
     * extracted path here, so later checks in the same run reuse it instead of loading it again.
     */
    private String lpwinLocation = "";	
	
	public String getBaseDir()
	{
		return baseDir;
	}
	public void setBaseDir(String value)
	{
		baseDir=value;
	}

	public WSIUserPasswordPanel()
	{
		super();
	}

	public void setPassword(String val)
	{
		password=val;
	}
	
	public void setVerifyPassword(String val)
	{
		verifyPassword=val;
	}

	public void setUser(String val)
	{
		user=val;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public String getVerifyPassword()
	{
		return verifyPassword;
	}

	public String getUser()
	{
		return user;
	}
	
	public boolean getIsUpgrade()
	{
		return isUpgrade;
	}
	
	public void setIsUpgrade(boolean value)
	{
		isUpgrade = value;
	}
	
	//Instance vars
	private boolean isUpgrade = false;

	private TextDisplayComponent tdcMessages1 = null;
	private TextDisplayComponent tdcMessages2 = null;
	private TextDisplayComponent lTitle = null;
	private TextDisplayComponent lTitle2 = null;
	private TextDisplayComponent lUser = null;
	private TextDisplayComponent lPassword = null;
	private TextDisplayComponent lVerifyPassword = null;
	/**
	 * Index 0 is the first string from the bundle (USE_IEUSER) and index 1 is the second
	 * (CREATE_USER), following the order of options1 in initialize.
	 */
	private ChoiceComponent ccWSIOptions = null;
	private TextInputComponent ticPassword = null;
	private TextInputComponent ticUser = null;
	private TextInputComponent ticVerifyPassword = null;

	/**
	 * Loaded when the panel is constructed. getBundle and each later getString throw
	 * MissingResourceException if the bundle or a key is absent.
	 */
	private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
	
	//Constants
	private static final int USE_IEUSER = 0;
	/**
	 * Both constants are positions in ccWSIOptions, so they must stay in step with the order of
	 * options1.
	 */
	private static final int CREATE_USER = 1;

	/**
	 * Initialize the look and feel of this panel
	 *
	 * 
	 */
	public void initialize()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "initialize");
		super.initialize();
		String[] options1 = new String [] {
							rBundle.getString("WSIWin32UserOpt1"),
							rBundle.getString("WSIWin32UserOpt2")
						};
		ccWSIOptions = new ChoiceComponent(options1, false, 3);
		// Registering the panel as listener is what makes choiceComponentStateChanged run when the
		// user picks an option.
		ccWSIOptions.addChoiceComponentListener(this);
		ticPassword = new TextInputComponent(1, 20);
		ticVerifyPassword = new TextInputComponent(1, 20);
		ticUser = new TextInputComponent(1, 20);
		// Both password inputs are marked as password fields. The user field is not.
		ticPassword.setPassword(true);		
		ticVerifyPassword.setPassword(true);
		lTitle =  new TextDisplayComponent(rBundle.getString("WSIWin32ServiceExp1"), true);
		lTitle2 =  new TextDisplayComponent(rBundle.getString("WSIWin32ServiceExp2"), true);
		lUser = new TextDisplayComponent(rBundle.getString("timsInfoUser"), true);
		lPassword = new TextDisplayComponent(rBundle.getString("timsInfoPassword"), true);
		lVerifyPassword = new TextDisplayComponent(rBundle.getString("verifyPassword"), true);		
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "initialize");
	}

	/**
	 * Create the panel UI
	 *
	 * 
	 */
	public void createUI(WizardBeanEvent e)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "createUI");
		// Every component used below comes from initialize, so a call that skips initialize fails
		// on the first null field.
		Container panel = getContentPane();
		Container pwdPanel = new Container();
		Container usrPanel = new Container();
		Container vfyPwdPanel = new Container();
		
        ColumnConstraints rightColConstraints = new ColumnConstraints(1, 2);
		
		super.createUI(e);
		
		//Default to option 1
		ccWSIOptions.setSelectedIndex(USE_IEUSER);
		
		//Create panels with flow layouts (left to right is the default)
		pwdPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));	
		usrPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		vfyPwdPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		//Set the sizes.....
		lUser.setSize(160, lPassword.getHeight());
		// lUser takes its height from lPassword. All three labels get the same 160-pixel width, so
		// the three input fields start at the same horizontal position in their left-aligned rows.
		lPassword.setSize(160, lPassword.getHeight());
		lVerifyPassword.setSize(160, lVerifyPassword.getHeight());

		//Create the user interface
		lTitle.createComponentUI();	
		lTitle2.createComponentUI();	
		ccWSIOptions.createComponentUI();
		ticUser.createComponentUI();
		ticPassword.createComponentUI();
		ticVerifyPassword.createComponentUI();		
		lUser.createComponentUI();
		lPassword.createComponentUI();
		lVerifyPassword.createComponentUI();		
		
		//add the components
		panel.setLayout ( new ColumnLayout(5));
		// The title lines and the three label/field rows use rightColConstraints. The option list
		// is added with default constraints.
		panel.add(lTitle, rightColConstraints);
		panel.add(lTitle2, rightColConstraints);		
		panel.add(ccWSIOptions);
		
		usrPanel.add(lUser);
		usrPanel.add(ticUser);
		// Each row is its own container with a left-aligned, zero-gap FlowLayout, so the label and
		// its field sit side by side in one cell of the column layout.
		panel.add(usrPanel, rightColConstraints); 
		
		pwdPanel.add(lPassword);
		pwdPanel.add(ticPassword);
		panel.add(pwdPanel, rightColConstraints);
		
		vfyPwdPanel.add(lVerifyPassword);
		vfyPwdPanel.add(ticVerifyPassword);
		panel.add(vfyPwdPanel, rightColConstraints);
		
		//If this is an upgrade then redisplay the user.
		if(isUpgrade)
			ticUser.setText(user);
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "createUI");
	
	}

	/**
	 * Validate the user name and passwords entered on this panel
	 *
	 * 
	 */
	public boolean queryExit(WizardBeanEvent e)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "queryExit");

		// The properties are overwritten before any check, so they hold what was typed even when
		// the page is rejected. Checks run in this order: password empty, verify empty, mismatch,
		// user empty, bad characters, account existence. The first one that fails shows its
		// message and returns false, which keeps the panel open.
		this.password = ticPassword.getText();
		this.verifyPassword = ticVerifyPassword.getText();
		// Only the user name is trimmed. For example, "  bob " becomes "bob", while spaces in
		// either password are kept and compared.
		this.user = ticUser.getText().trim();
		int prevSelection = 	ccWSIOptions.getSelectedIndex();
		
		if ( (password == null) || password.length() == 0 )
		{
			InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
										rBundle.getString("timsInfoPassword"));
			lPassword.repaint();
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
			return false;	
		}
		
		if ( (verifyPassword == null) || verifyPassword.length() == 0 )
		{
			InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
										rBundle.getString("verifyPassword"));
			lPassword.repaint();
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
			return false;	
		}

		// The comparison is case-sensitive, so "Secret" against "secret" gives the mismatch
		// message.
		if (!verifyPassword.equals(password)) 
		{
			InstallUtilities.showInfoMsg( rBundle.getString("wsiPasswordTypoError"));
			lPassword.repaint();
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
			return false;	
		}

		if ( (user == null) || user.length() == 0 )
		{
			InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
							rBundle.getString("timsInfoUser"));
			lPassword.repaint();
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
			return false;	
		}
		
		// Check for illegal characters in user name
		if (user.indexOf("\\") != -1 || user.indexOf("\"") != -1)
		{		
			// A backslash or a double quote in the name is rejected. userExists puts the name
			// inside double quotes on the command line it runs.
			InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0134E")+ ": " +
							rBundle.getString("timsInfoUser") );
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
			return false;					
		}
		
		// For an existing account the name must already exist, and for a new account it must not.
		// Any other index skips both checks and the page is accepted. userExists answers false
		// whenever it cannot decide, so a failed check blocks the existing-account option and lets
		// the new-account option through.
		if(prevSelection == USE_IEUSER)
		{
			if(!userExists(user))
			{
				InstallUtilities.showInfoMsg( rBundle.getString("wsiInvalidUser"));
				lPassword.repaint();
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
				return false;		
			}
			
		}
		else if(prevSelection == CREATE_USER)
		{
			//the existing user check
			if(userExists(user))
			{
				InstallUtilities.showInfoMsg( rBundle.getString("wsiSTIUserExists"));	
				lPassword.repaint();
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
				return false;
			}
			
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit");
		return true;
	}


	//Choice component listener interface method
	//Std way to handle if a Radio button is selected.
	public void choiceComponentStateChanged(ChoiceComponentEvent p1)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "choiceComponentStateChanged");		
		// Picking the existing-account option clears the field and lets the user type a name. Any
		// other selection fills in a fixed name and disables the field. queryExit still reads and
		// validates that text.
		if( ccWSIOptions.getSelectedIndex() == USE_IEUSER)
		{	//using existing user
			ticUser.setText("");
			ticUser.setEnabled(true);		
		}
		else
		{	//create new user
			ticUser.setText("TivoliStiPlayback");
			ticUser.setEnabled(false);	
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "choiceComponentStateChanged");
	}

	
	//Utility Method Section
	/**
	 * This method will check to see if a given user already exists.
	 *
     */		
	public boolean userExists(String user) {
		// Returns true only when the external tool exits with status 1. A load failure, an
		// exception or any other status gives false.
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "userExists");
		TMTPlog.writeTraceEntry(Level.INFO, this, "userExists", "user: " + user);
		String cmd; 
		
		try
		{
			// On the first call, LibraryLoader extracts the file from the archive resource that
			// build stored under the same bean-id path.
			if(lpwinLocation.equals("")) {
				// ask library loader to get a copy of lpwin32svc_ctl.exe if we don't already have one
				lpwinLocation = LibraryLoader.loadLibrary(
					getResource(getBeanId() + "/lpwin32svc_ctl.exe"), "lpwin32svc_ctl.exe");
			}
			cmd = lpwinLocation;
			TMTPlog.writeTrace(Level.INFO, this, "userExists","New cmd = " + cmd);
				
		} catch (Exception e) {
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "userExists", "Error when trying to load lpwin.");
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "userExists", "Exception: " + e.getMessage() );
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "Could not load lpwin. Assuming that user " + user + " does not exist.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "userExists");
			// Failing to get the executable is treated as "user does not exist".
			return false;
		}
		
		// make sure that lpwin can be found
		try
		{
			File testLpwinExe = new File(cmd);
			// This check only writes a trace. A missing file does not stop the command from being
			// run below.
			if (testLpwinExe.exists()) {
				TMTPlog.writeTrace(Level.INFO, this, "userExists", "Found lpwin32");
			} else {
				TMTPlog.writeTrace(Level.INFO, this, "userExists", "Could not find lpwin32");
			}	
				
		} catch (Exception e) {
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "userExists", "Error when trying to find lpwin.");
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "userExists", "Exception: " + e.getMessage() );
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "Could not find lpwin location. Assuming that user " + user + " does not exist.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "userExists");
			return false;
		}
	
		// For example, a cached path C:\t\lpwin32svc_ctl.exe with user bob gives
		// C:\t\lpwin32svc_ctl.exe -userexists "bob".
		cmd = cmd + " -userexists \"" + user + "\"";
		
		TMTPlog.writeTrace(Level.INFO, this, "userExists", "cmd, before double slashes = " + cmd);
		cmd = AssciiFileUtil.insertDoubleSlashes(cmd); 
		TMTPlog.writeTrace(Level.INFO, this, "userExists", "cmd = " + cmd);		
		int returnValue;
		try
		{
			// The same string is passed as both constructor arguments. The captured stdout and
			// stderr are logged, and the status is used as the answer.
			ExecCmd execCmd = new ExecCmd(cmd, cmd);
			ExecCmd.printVectorWithHeading(execCmd.getStdout(), "stdout");
			ExecCmd.printVectorWithHeading(execCmd.getStderr(), "stderr");	
			
			returnValue = execCmd.getStatus();
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "return value = " + returnValue);
		}
		catch (Exception e) {
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "userExists", "Error when trying to determine whether user exists.");
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "userExists", "Exception: " + e.getMessage() );
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "Assuming that user does not exist.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "userExists");		
			return false;
		}
		
		// Status 0 means no such user, 1 means the user exists, and a negative status means the
		// tool could not decide, which is treated as absent.
		if (returnValue == 0)
		{
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "The user " + user + " does not exist on this machine."); 
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "userExists");
			return false;	
		}
		else if (returnValue == 1) {
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "The user " + user + " already exists on this machine.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "userExists");
			return true;
		}
		else if (returnValue < 0) {
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "ERROR: Can't determine whether the user " + user + " already exists on this machine.");
			TMTPlog.writeTrace(Level.INFO, this, "userExists", "Assuming that it does not exist.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "userExists");			
			return false;
		}

		// Reached for any other positive status, for example 2, which is also answered as false.
		return false;
	}	
	
	//Build Methods
	public void build(WizardBuilderSupport builder)
	{
		// Runs when the installer is built, not when it runs. It stores the executable under
		// getBeanId() + "/lpwin32svc_ctl.exe", the key that userExists later loads. The source
		// path is baseDir plus a relative path. A failure is only printed and the build goes on.
		try
		{
        	// get a copy of lpwin32svc_ctl.exe  
			builder.putResource( new URL("file:" + baseDir +"/../../export/Endpoint/bin/w32-ix86/lpwin32svc_ctl.exe"),
						  getBeanId() + "/lpwin32svc_ctl.exe");
			System.out.println("Put lpwin32svc_ctl.exe into archive.");
		} catch (Exception e) {
			// problem getting lpwin32svc_ctl.exe into archive
			System.out.println("ERROR: Couldn't get lpwin32svc_ctl.exe into archive.");
		}
	}		
	
}
