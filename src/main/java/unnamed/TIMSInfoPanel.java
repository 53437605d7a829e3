package unnamed;

import com.ibm.log.Level;
import com.installshield.util.FileUtils;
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

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This wizard panel collects the management server address, login, SSL and proxy settings. On exit
 * it validates them and tests the connection by launching the endpoint program with the copied
 * resources.
 */
public class TIMSInfoPanel extends ExtendedWizardPanel implements ChoiceComponentListener
{
	//************************************************************
	// Get and Set methods
	//************************************************************
	// These are the results gathered from the wizard panel

	// HostName
	private String hostName;
	public String getHostName() 
	{ 
		return hostName;
	}
	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	// PortNumber
	private String portNumber;
	public String getPortNumber() 
	{ 
		return portNumber;
	}
	public void setPortNumber(String portNumber)
	{
		this.portNumber = portNumber;
	}

   // UserName
   private String userName;
   public String getUserName() 
   { 
	   return userName;
   }
   public void setUserName(String userName)
   {
	   this.userName = userName;
   }

   // Password
   private String password;
   public String getPassword() 
   { 
	   return password;
   }
   public void setPassword(String password)
   {
	   this.password = password;
   }

   // Proxy HostName
	private String proxyHostName;
	public String getProxyHostName() 
	{ 
		return proxyHostName;
	}
	public void setProxyHostName(String proxyHostName)
	{
		this.proxyHostName = proxyHostName;
	}

   // Proxy Port Number
   private String proxyPortNumber;
   public String getProxyPortNumber() 
   { 
	   return proxyPortNumber;
   }
   public void setProxyPortNumber(String proxyPortNumber)
   {
	   this.proxyPortNumber = proxyPortNumber;
   }

   // Proxy protocol
   private String proxyProtocol;
   public String getProxyProtocol() 
   { 
	   return proxyProtocol;
   }
   public void setProxyProtocol(String proxyProtocol)
   {
	   this.proxyProtocol = proxyProtocol;
   }
 
   // protocol
   private String protocol;
   public String getProtocol() 
   { 
	   return protocol;
   }
   public void setProtocol(String protocol)
   {
	   this.protocol = protocol;
   }

   // SSL enabled
   private boolean sSLEnabled = true;
   public boolean getSSLEnabled() 
   { 
	   return sSLEnabled;
   }
   public void setSSLEnabled(boolean sSLEnabled)
   {
	   this.sSLEnabled = sSLEnabled;
   }

   // Should we gather proxy info
   private boolean gatherProxyInfo = true;

   /**
    * Returns the boolean value: gatherProxyInfo
    * @return gatherProxyInfo 
    */
   public boolean getGatherProxyInfo(){
   	return gatherProxyInfo;
   }
   /**
    * Sets the data member: gatherProxyInfo 
    * @param gatherProxyInfo 
    */
   public void setGatherProxyInfo(boolean gatherProxyInfo){
   	this.gatherProxyInfo = gatherProxyInfo;
   }

	//************************************************************
	//************************************************************
	// Start of code to gather the TIMS information data, verify it
	// and then transfer the data out of this class.
	//************************************************************
	//************************************************************
   // Components used

   // Input Components
	// Hostname of TIMS server
	private TextInputComponent ticHostName = null;
   // PortNumber of TIMS server
   private TextInputComponent ticPortNumber = null;
   // Username
   private TextInputComponent ticUserName = null;
   // Password
   private TextInputComponent ticPassword = null;
   // Proxy hostname
	private TextInputComponent ticProxyHostName = null;
   // Proxy PortNumber
   private TextInputComponent ticProxyPortNumber = null;
   // Default Port Number choicebox
   private ChoiceComponent ccDefaultPortNumber = null;
   // SSL enabled or not
   private ChoiceComponent ccSSLEnabled = null;
   // Proxy protocol
   private ChoiceComponent ccProxyProtocol = null;

   // Display Components
   private TextDisplayComponent lTitle = null;
   private TextDisplayComponent lHostName = null;
   private TextDisplayComponent lDefaultPortNumber = null;
   private TextDisplayComponent lPortNumber = null;
   private TextDisplayComponent lUserName = null;
   private TextDisplayComponent lPassword = null;
   private TextDisplayComponent lSSLEnabled = null;
   private TextDisplayComponent lProxyProtocol = null;
   private TextDisplayComponent lProxyHostName = null;
   private TextDisplayComponent lProxyPortNumber = null;
   private TextDisplayComponent lErrors = null;
   private TextDisplayComponent lSTIRProxyMsg   = null;  // displays message if STI Recorder

   /**
    * The bundle is loaded when the panel is constructed. A missing bundle throws
    * MissingResourceException at that point.
    */
   private ResourceBundle rBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
   // Current user directory for endpoint.properties file changes 

   private String userDir = new String("Not set");  // initialized at runtime
   private boolean STI_RECORDER = false; //set to true for STI recorder
   private boolean QOS_EP = false;  //qualityofservice endpoint

	/** 
	 * The initialize method is executed before the wizard gets displayed.
	 */
	public void initialize()
	{
     TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"initialize");

     super.initialize();

     // The recorder mode is fixed here from gatherProxyInfo, so setGatherProxyInfo has to be
     // called before initialize runs. A later change to gatherProxyInfo does not show or hide any
     // fields.
     STI_RECORDER = !gatherProxyInfo;  //suppresses user, password and proxy host/port fields

	try
	{
		// If the QoS check throws, QOS_EP stays false and the three-entry proxy list is used.
		QOS_EP=IsSysVarTrue.evaluateTrueCondition("isQosActive");
	}
	catch (Exception e)
	{
		TMTPlog.writeTrace(Level.DEBUG_MID,this,"initialize","Error trying to find out if this endpoint is QoS.");
    }
	TMTPlog.writeTrace(Level.DEBUG_MID,this,"initialize","QoS Endpoint Found?" + QOS_EP);


     // Initialize some variables
     protocol = new String("https");

     // Create all the input component widgets
     ticHostName = new TextInputComponent(1,30);

     // The port starts at 443 and is read-only. This matches the initial state: "use default port"
     // is selected (index 0) and the SSL box is checked.
     ticPortNumber = new TextInputComponent(1,4);
     ticPortNumber.setText("443");
     ticPortNumber.setEnabled(false);

     ticUserName = new TextInputComponent(1,20);

     ticPassword = new TextInputComponent(1,20);
     ticPassword.setPassword(true);

     ticProxyHostName = new TextInputComponent(1,30);
     // The proxy fields stay disabled until a proxy other than index 0 is chosen.
     ticProxyHostName.setEnabled(false);
     ticProxyPortNumber = new TextInputComponent(1,4);
     ticProxyPortNumber.setEnabled(false);

     ccDefaultPortNumber = new ChoiceComponent(new String[]
      {
         rBundle.getString("YES"),
         rBundle.getString("NO"),
      },
     false,
     3,
     new int[] { 0 });

     // The single checkbox starts selected (index 0). This matches the field sSLEnabled, which
     // defaults to true.
     ccSSLEnabled = new ChoiceComponent(new String[]
      {
         " ",  // Text for checkbox to be displayed should be empty

      },
     false,
     2,
     new int[] { 0 });


     // Only display choices allowed in combobox
     if(QOS_EP)
     {
		// Choice order matters because choiceComponentStateChanged maps indexes to protocols. In
		// QoS mode index 1 is HTTPS. Otherwise index 1 is SOCKS and index 2 is HTTPS. Index 0 is
		// always "no proxy" in both lists.
		ccProxyProtocol = new ChoiceComponent(new String[] 
         {
     		rBundle.getString("timsInfoNoProxy"),
            rBundle.getString("timsInfoHttps"),
         },
         	false,
         	3,
         	new int[] { 0 });

     }  //end if QOS
     else
     {
     	ccProxyProtocol = new ChoiceComponent(new String[] 
         {
     		rBundle.getString("timsInfoNoProxy"),
            rBundle.getString("timsInfoSocks"),
            rBundle.getString("timsInfoHttps"),
         },
        	false,
        	3,
        	new int[] { 0 });
     }

     // Assign listeners to choicecomponent clicks
     ccProxyProtocol.addChoiceComponentListener(this);
     ccSSLEnabled.addChoiceComponentListener(this);
     ccDefaultPortNumber.addChoiceComponentListener(this);

     // Create the display labels
     lTitle = new TextDisplayComponent(rBundle.getString("timsInfoTitle"),true);
     lHostName = new TextDisplayComponent(rBundle.getString("timsInfoMgtServer"),true);
     lUserName = new TextDisplayComponent(rBundle.getString("timsInfoUser"),true);
     lPassword = new TextDisplayComponent(rBundle.getString("timsInfoPassword"),true);
     lDefaultPortNumber = new TextDisplayComponent(rBundle.getString("timsInfoDefaultPort"),true);
     lPortNumber = new TextDisplayComponent(rBundle.getString("timsInfoPortNumber"),true);
     lSSLEnabled = new TextDisplayComponent(rBundle.getString("timsInfoSSLEnabled"),true);
     lProxyProtocol = new TextDisplayComponent(rBundle.getString("timsInfoProxyProto"),true);
	 lSTIRProxyMsg   = new TextDisplayComponent(rBundle.getString("BWMIS0559I"),true);
     lProxyHostName = new TextDisplayComponent(rBundle.getString("timsInfoProxyHost"),true);
     lProxyPortNumber = new TextDisplayComponent(rBundle.getString("timsInfoPortNumber"),true);

     lHostName.setSize(160, lHostName.getHeight());
     lUserName.setSize(160, lUserName.getHeight());
     lPassword.setSize(160, lPassword.getHeight());
     lDefaultPortNumber.setSize(160, lDefaultPortNumber.getHeight());
     lPortNumber.setSize(160, lPortNumber.getHeight());
     lSSLEnabled.setSize(160, 30);
     lProxyProtocol.setSize(160, 60);
     lProxyHostName.setSize(160, lProxyHostName.getHeight());
     lProxyPortNumber.setSize(160, lProxyPortNumber.getHeight());

	TMTPlog.writeTrace(Level.DEBUG_MAX,this, "initialize","**INITIALIZE  SSL? "+sSLEnabled+"  proxyHostName: "+ proxyHostName+
		  "  proxyPortNumber: " +proxyPortNumber+"  proxyProtocol: "+proxyProtocol);
     TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"initialize");
	} // end of initialize

	/**
	 * The createUI method is called to display the first panel on a wizard. 
    * @param evt A <code>WizardBeanEvent</code> object.
	 */
	protected void createUI(WizardBeanEvent evt)
	{
     TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"createUI");

	  // Constraints for this layout
	  ColumnConstraints cs = new ColumnConstraints(1,2);
	  super.createUI(evt);

     // create all the user interface widgets
     ticHostName.createComponentUI();
     ticUserName.createComponentUI();
     ticPassword.createComponentUI();
     ticPortNumber.createComponentUI();
     ticProxyHostName.createComponentUI();
     ticProxyPortNumber.createComponentUI();
     ccDefaultPortNumber.createComponentUI();
     ccSSLEnabled.createComponentUI();
     ccProxyProtocol.createComponentUI();

     lTitle.createComponentUI();
     lHostName.createComponentUI();
     lUserName.createComponentUI();
     lPassword.createComponentUI();
     lDefaultPortNumber.createComponentUI();
     lPortNumber.createComponentUI();
     lSSLEnabled.createComponentUI();
     lProxyProtocol.createComponentUI();
     lProxyHostName.createComponentUI();
     lProxyPortNumber.createComponentUI();
     lSTIRProxyMsg.createComponentUI();

     // Create the panel containers
     Container c  = getContentPane();  //create main panel container

     Container pHostInfo0  = new Container();  // contains host name label and entryfield
     Container pHostInfo1  = new Container();  // contains SSL label and check box
     Container pHostInfo2  = new Container();  // contains default port and radio buttons
     Container pHostInfo3  = new Container();  // contains password
     Container pHostInfo4  = new Container();  // contains username
     Container pHostInfo5  = new Container();  // contains port and entryfield
     Container pProxyInfo0 = new Container();  // contains proxy protocol label and choices
     Container pProxyInfo1 = new Container();  // contains proxy host label and entryfield
     Container pProxyInfo2 = new Container();  // contains proxy port label and entryfield

     pHostInfo0.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pHostInfo1.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pHostInfo2.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pHostInfo3.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pHostInfo4.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pHostInfo5.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pProxyInfo0.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pProxyInfo1.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
     pProxyInfo2.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));

     c.setLayout(new ColumnLayout(5));

     //If STI_RECORDER, user name, password, proxy hostname and proxy portnumber are not shown.
     // Start packing all the widgets together.

     // lTitle
     c.add(lTitle,cs);


     // lHostName and ticHostName
     pHostInfo0.add(lHostName);
     pHostInfo0.add(ticHostName);
     c.add(pHostInfo0,cs);

     // Need to suppress these fields when STI_RECORDER messages are added to the panel.
     if ( !STI_RECORDER )
     {
           pHostInfo4.add(lUserName);
           pHostInfo4.add(ticUserName);
           c.add(pHostInfo4,cs);

           pHostInfo3.add(lPassword);
           pHostInfo3.add(ticPassword);
           c.add(pHostInfo3,cs);
     }

     pHostInfo1.add(lSSLEnabled);
     pHostInfo1.add(ccSSLEnabled);
     c.add(pHostInfo1,cs);

     pHostInfo2.add(lDefaultPortNumber);
     pHostInfo2.add(ccDefaultPortNumber);
     c.add(pHostInfo2,cs);

     pHostInfo5.add(lPortNumber);
     pHostInfo5.add(ticPortNumber);
     c.add(pHostInfo5,cs);

     pProxyInfo0.add(lProxyProtocol);
     pProxyInfo0.add(ccProxyProtocol);
     c.add(pProxyInfo0,cs);

     if ( !STI_RECORDER )
     {
          pProxyInfo1.add(lProxyHostName);
          pProxyInfo1.add(ticProxyHostName);
          c.add(pProxyInfo1,cs);

          pProxyInfo2.add(lProxyPortNumber);
          pProxyInfo2.add(ticProxyPortNumber);
          c.add(pProxyInfo2,cs);
     }
     else
     {
     	  // show the STI recorder proxy message instead
         c.add(lSTIRProxyMsg,cs);
     }
     // get all widgets to show up ready.
     getContentPane().validate();

     // Give focus to host name
     ticHostName.requestFocus();

     TMTPlog.writeTrace(Level.DEBUG_MAX,this, "createUI","**CREATEUI  SSL? "+sSLEnabled+"  proxyHostName: "+ proxyHostName+
		  "  proxyPortNumber: " +proxyPortNumber+"  proxyProtocol: "+proxyProtocol);
     TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"createUI");

	}  // end of createUI

    /**
     * This method is the source for ChoiceComponentListener
     */
    public void choiceComponentStateChanged(ChoiceComponentEvent event)
    {
       TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"choiceComponentStateChanged");
       Object cc = event.getSource();

       // Property changed event for Checkbox
       Checkbox cb = (Checkbox)ccSSLEnabled.getComponent(0);

       if (cc == ccDefaultPortNumber)
       {
          // get selected index 0==Yes 1==No
          if (ccDefaultPortNumber.getSelectedIndex() == 0)
          {
             if (cb.getState())
             {
                  // When the default port is used, SSL gives 443 and plain HTTP gives 80. The
                  // field stays disabled so the user cannot edit it.
                  ticPortNumber.setText("443");
             }
             else
             {
                  ticPortNumber.setText("80");
             }
             ticPortNumber.setEnabled(false);
          }
          else
          {
             // Choosing "No" only unlocks the field. The last default value stays in it as the
             // starting text.
             ticPortNumber.setEnabled(true);
          }
       }
       else if (cc == ccSSLEnabled)
       {
          if (cb.getState() == true)
          {
             // The port text follows the SSL box only while the default port is selected. A port
             // the user typed is left untouched.
             if (ccDefaultPortNumber.getSelectedIndex() == 0)
             {
                  ticPortNumber.setText("443");
             }
             // Turn on HTTPS
          	 setSSLEnabled(true);
          }
          else
          {
             if (ccDefaultPortNumber.getSelectedIndex() == 0)
             {
                  ticPortNumber.setText("80");
             }
             // Turn off HTTPS
          	setSSLEnabled(false);
          }
       }
       else if (cc == ccProxyProtocol)
       {
          // Get selected index
          int proxySelected = ccProxyProtocol.getSelectedIndex();
          if (proxySelected == 0)
          {
             // No Proxy info
             ticProxyHostName.setEnabled(false);
             ticProxyPortNumber.setEnabled(false);
             // "noproxy" is the value setProxyInfo checks to skip writing a proxy block.
             setProxyProtocol("noproxy");
          }
          else
          {
             // Require user to input Proxy values
             ticProxyHostName.setEnabled(true);
             ticProxyPortNumber.setEnabled(true);
				if(QOS_EP)
				{
		             //Socks not supported
			         if(proxySelected==1) //then https
			         {
						TMTPlog.writeTrace(Level.INFO,this, "choiceComponentStateChanged","This endpoint is QoS and https selected.");
                        setProxyProtocol("https");
			         }
				} //end if QOS
				else
				{
			          TMTPlog.writeTrace(Level.INFO,this, "choiceComponentStateChanged","This endpoint is not QoS and a proxy has been selected.");
					  // In the non-QoS list, index 1 is SOCKS and any other non-zero index (2) is
					  // HTTPS.
					  if (proxySelected==1)
					  {
         			     setProxyProtocol("socks");
					  }
				      else
				      {
                        setProxyProtocol("https");
				      }
				} //end else not QoS Endpoint
          }
		}
     TMTPlog.writeTrace(Level.DEBUG_MAX,this, "choiceComponentStateChanged","**CHOICECHANGED  SSL? "+sSLEnabled+"  proxyHostName: "+ proxyHostName+
		  "  proxyPortNumber: " +proxyPortNumber+"  proxyProtocol: "+proxyProtocol);
       TMTPlog.writeTraceExit(Level.DEBUG_MID,this, "choiceComponentStateChanged");
    }

    public boolean queryExit(WizardBeanEvent event)
    {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"queryExit");

        // Get values from the user and trim leading
        // and trailing blanks. Certain fields are
        // already getting trimmed so these statements
        // are for larger safety nets....
        hostName = ticHostName.getText().trim(); 
        // The password is trimmed as well, so leading and trailing spaces in it are not passed on.
        portNumber = ticPortNumber.getText().trim();
        userName = ticUserName.getText().trim();
        password = ticPassword.getText().trim();

        proxyHostName = ticProxyHostName.getText().trim();
        proxyPortNumber = ticProxyPortNumber.getText().trim();
        // sSLEnabled is changed only by the checkbox listener, so this reads the value set by the
        // last click, or true if the box was never clicked.
        sSLEnabled=getSSLEnabled();   //["Use SSL"] checkbox
		if(sSLEnabled)
		{
              protocol = "https";
		}
        else
        {
        	protocol = "http";
        }


        // If the proxy choice was never changed, the listener never set proxyProtocol. Setting
        // "noproxy" here gives setProxyInfo a non-null value to compare.
        if ( ccProxyProtocol.getSelectedIndex() == 0 )
        {
           setProxyProtocol("noproxy");
        }

        // A false return from queryExit keeps the wizard on this panel. The connection test runs
        // only after every field passes validation.
        if (!validateData())
        {
        TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"queryExit", "failed");
           return false;
        }

        boolean status = testTIMSConnection();
        TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"queryExit", "status = " + status);
        TMTPlog.writeTrace(Level.DEBUG_MAX,this, "queryExit","**QUERYEXIT  SSL? "+sSLEnabled+"  proxyHostName: "+ proxyHostName+
		  "  proxyPortNumber: " +proxyPortNumber+"  proxyProtocol: "+proxyProtocol);
       return status;
    }   // end of queryExit

   /**
    * Source paths are resolved against the user.dir of the build process. Any exception is only
    * printed, so the build continues with whatever resources were added before the failure.
    */
   public void build(WizardBuilderSupport builderSupport)
   {

   // Add support for program files
   URL[] epSupportURL = new URL[7];
   Object noException = null;

   try
   {
     // Endpoint resources
     epSupportURL[0] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/Endpoint/configuration/endpoint.properties");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[0].toString());
     // The second argument is the name the resource is stored under. putResources later looks up
     // the same name through epResources.
     builderSupport.putResource(epSupportURL[0],"configuration/endpoint.properties");

     epSupportURL[1] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/WebServicesInvestigator/configuration/agentstatic.properties");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[1].toString());
     builderSupport.putResource(epSupportURL[1],"configuration/agentstatic.properties");

     epSupportURL[2] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/Endpoint/lib/lang/C.jar");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[2].toString());
     builderSupport.putResource(epSupportURL[2],"lib/lang/C.jar");

     epSupportURL[3] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/Endpoint/lib/fw-common.jar");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[3].toString());
     builderSupport.putResource(epSupportURL[3],"lib/fw-common.jar");

     epSupportURL[4] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/Endpoint/lib/fw-endpoint.jar");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[4].toString());
     builderSupport.putResource(epSupportURL[4],"lib/fw-endpoint.jar");

     epSupportURL[5] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/Endpoint/lib/ibmjsse.jar");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[5].toString());
     builderSupport.putResource(epSupportURL[5],"lib/ibmjsse.jar");

     epSupportURL[6] = new URL( "file:" + System.getProperty("user.dir") + "/../../export/Endpoint/lib/properties.jar");
     System.out.println("Adding URL" + "resource: "+ epSupportURL[6].toString());
     builderSupport.putResource(epSupportURL[6],"lib/properties.jar");

     // Add helper classes for UI

     // Other helpers used
     builderSupport.putClass("InstallUtilities");
     builderSupport.putClass("ExecCmd");

     }
   catch(Exception e)
   {
      System.out.println("ERROR building TIMSInfoPanel: " + e.getMessage());
   }
   }  // end of build

   // Resources copied into the user directory by putResources()
   static final String[] epResources = new String[] 
   {
      "configuration/endpoint.properties",
                                                        // configuration files
      "configuration/agentstatic.properties",

      "lib/lang/C.jar",
      "lib/fw-common.jar",
      "lib/fw-endpoint.jar",                               // required to run endpoint program
      "lib/ibmjsse.jar",                               
      "lib/properties.jar",                               

   };

    private boolean putResources()
    {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"putResources","Using user directory: "+get_userDir());
        Object noException = null;
        InputStream installStream = null;
        FileOutputStream destStream = null;
        byte buff[] = new byte[1024];
        int rcode = 0;

        try
        {

           // The directories are created first because FileOutputStream does not create missing
           // parent directories.
           File ctrlDir = new File(get_userDir() + "/configuration");
           FileUtils.createDirs(ctrlDir);

           ctrlDir = new File(get_userDir() + "/lib");
           FileUtils.createDirs(ctrlDir);

           ctrlDir = new File(get_userDir() + "/lib/lang");
           FileUtils.createDirs(ctrlDir);

           ctrlDir = new File(get_userDir() + "/logs");
           FileUtils.createDirs(ctrlDir);

           // Each name in epResources must match a target name given to putResource in build.
           // Otherwise getResource finds nothing for it and the copy fails.
           for (int i = 0; i < epResources.length; i++)
           {
              // Copy the resources to the new bin directory
              String resToPut = epResources[i];
              installStream = getResource(resToPut).openStream();
              // An existing file at the destination is overwritten, so each attempt starts from
              // the packaged copy.
              destStream = new FileOutputStream(get_userDir() + "/" + resToPut);
              int bytesRead = 0;  // bytes read for a resource
              while (true)
              {
                 // check to make sure not finished
                 bytesRead = installStream.read(buff);
                 if (bytesRead == -1)
                    break;

                 destStream.write(buff,0,bytesRead);
              }
              // close the stream & track tmp file
              installStream.close();
              destStream.close();

              // Add temporily created file for deletion later on
              FileUtils.addTempFile(get_userDir() + "/" + resToPut);
           }  // end of for

           // These files are not copied here, but they are registered for removal along with the
           // copies.
           FileUtils.addTempFile(get_userDir() + "/configuration/endpoint.properties_old");
           FileUtils.addTempFile(get_userDir() + "/logs/endpoint.log");
           // Directories are registered after the files they contain, and lib/lang before lib.
           FileUtils.addTempFile(get_userDir() + "/configuration");
           FileUtils.addTempFile(get_userDir() + "/lib/lang");
           FileUtils.addTempFile(get_userDir() + "/lib");
           FileUtils.addTempFile(get_userDir() + "/logs");

        }
        catch (IOException io)
        {
             // Every failure to create a directory or copy a resource shows the same message with
             // the target directory and stops the test.
             InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0551E") + " " + get_userDir());
             TMTPlog.writeTraceExit(Level.ERROR,this,"putResources",io.getMessage());
             return false;
        }
        catch (Exception e)
        {
             InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0551E") + " " + get_userDir());
             TMTPlog.writeTraceExit(Level.ERROR,this,"putResources",e.getMessage());
             return false;
        }
        finally
        {
             try { if (installStream != null) installStream.close(); } catch (IOException ce) { }
             try { if (destStream != null) destStream.close(); } catch (IOException ce) { }
        }
        TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"putResources","successful");
        return true;
    }

	/**
	 * All checks run even after one fails, so the user sees a message for every bad field at once.
	 * The result is false if any check fails.
	 */
	private boolean validateData()
	{
        TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"validateData");
        Object noException = null;
        boolean status = true;

        // Check Host Name
        if ( !InstallUtilities.validateHostWithMessaging(hostName) )
        {
        	 status = false;
        }

        // Check Port number
        if ( !InstallUtilities.validatePortWithMessaging(portNumber, InstallUtilities.DONT_CHECK_BUSY) )
        {
        	 status = false;
        }
	

     // these checks are skipped for STI Recorder installs
     if (!STI_RECORDER)
     {
        // Check UserName
        if (userName == null || userName.length() == 0)
        {
            InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
                                         rBundle.getString("timsInfoUser"));
            status = false;
        }

        // Check Password
        if (password == null || password.length() == 0)
        {
            InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
                                         rBundle.getString("timsInfoPassword"));
            status = false;
        }

        // Check Proxy hostname and hostport
        int proxySelected = ccProxyProtocol.getSelectedIndex();
        // Proxy host and port are checked only when a proxy is selected (index not 0). In recorder
        // mode none of the user, password or proxy checks run.
        if (proxySelected != 0)
        {
            // Check ProxyHostName
            if ( !InstallUtilities.validateHostWithMessaging(proxyHostName) )
            {
                InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
                                             rBundle.getString("timsInfoProxyHost"));
                status = false;
            }

            // Check ProxyPortNumber
            if ( !InstallUtilities.validatePortWithMessaging(proxyPortNumber,InstallUtilities.DONT_CHECK_BUSY) )
            {
                InstallUtilities.showInfoMsg(rBundle.getString("BWMIS0540I") +
                                             rBundle.getString("timsInfoPortNumber"));
                status = false;
            }
        }
    }

    TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"validateData");
    return status;
}  // end of validateData

	// Check login information and access to management server
	private boolean testTIMSConnection()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this, "testTIMSConnection");

		String[] command, maskedCommand;
		int i=0;
		boolean status;

        // STI recorder installs only check that the management server
        // can be reached, and only when no proxy is used.
		if (STI_RECORDER)
           {
            if (ccProxyProtocol.getSelectedIndex() == 0)
            {
            	status=InstallUtilities.validateConnection(hostName,portNumber);
            	if(!status)
                {
            		return false;
                }
            }
            return true;
        }
    else
    {
    	int returnCode = 0;
		String pathSeparator  = System.getProperty("path.separator");
		String fileSeparator  = System.getProperty("file.separator");

   	    // The class path holds the copied configuration directory and the five copied jars. With
   	    // ":" as separator it reads
   	    // "<dir>/configuration:<dir>/lib/lang/C.jar:<dir>/lib/fw-common.jar:...".
   	    String classPath = new String(get_userDir() + "/configuration" + pathSeparator + get_userDir()  +  "/lib/lang/C.jar" + pathSeparator + get_userDir() + "/lib/fw-common.jar"+ pathSeparator
                                  + get_userDir() + "/lib/fw-endpoint.jar"+ pathSeparator
                                  + get_userDir() + "/lib/ibmjsse.jar" + pathSeparator
                                  + get_userDir() + "/lib/properties.jar"
        );

        // count all the parameters needed for the command line
        int paramCount = 8;

        command = new String[paramCount];
        i = 0;

        command[i++] = resolveString("$J(java.home)") + fileSeparator +
                       "bin" + fileSeparator + "java";

        command[i++] = "-Duser.dir=" + get_userDir();

        command[i++] = "-classpath";
        command[i++] = classPath;

        command[i++] = "-Dxs.msurl=" + protocol + "://" + hostName
                                  + ":" + portNumber + "/servlet/";

        command[i++] = "-Dxs.install.username=" + userName;

        command[i++] = "com.syrerio.xtela.core.endpoint.EndpointDriver";
        command[i++] = "-validate";

    	// make a copy of the command but with password concealed
    	maskedCommand = new String[i]; // create a new array with no empty slots

    	for (int j = 0; j < i; j++)
    	{
    		int indexPasswd = 0;
    		maskedCommand[j] = command[j];
    		if ((indexPasswd = command[j].indexOf("-Dxs.install.password=")) != -1)
    		{
    		maskedCommand[j] = "-Dxs.install.password=******** ";
    		}
    		else
    		{
    	   maskedCommand[j] = command[j];
    	}
    	}

            // putResources must run before setProxyInfo, the string replacement and the child
            // process. All three use the copied endpoint.properties and the copied jars under
            // get_userDir(). putResources rewrites endpoint.properties on every attempt, so the
            // proxy block appended later is not repeated when the user retries the panel.
            if (!putResources())
            {
               return false;
            }

            // Place proxy information in the endpoint.properties file
            status = setProxyInfo();

        	if (!status)
        	{
        		InstallUtilities.showErrorMsg("An unexpected error has occurred. Can not set proxy information into endpoint.properties file" );
        		TMTPlog.writeTraceExit(Level.INFO,this,"testTIMSConnection","returning: " + false + " - failed to set proxy info");
        		return false;
        	}

        	// This edit is applied to the copied endpoint.properties before the child process
        	// reads it.
        	AssciiFileUtil.replaceStringInFile(get_userDir() + fileSeparator + "configuration" + fileSeparator + "endpoint.properties", "1-9.0", "1-9.1");

			try
			{
				TMTPlog.writeTrace(Level.DEBUG_MID,this,"testTIMSConnection","about to validate tims connection info");
               // the password goes in the child's environment, off its command line, where other
               // users' process listings would show it
               ExecCmd execCmd = new ExecCmd(command, ExecCmd.environmentWith("XS_INSTALL_PASSWORD", password), maskedCommand);
               ExecCmd.printVectorWithHeading(execCmd.getStdout(), "stdout");
               ExecCmd.printVectorWithHeading(execCmd.getStderr(), "stderr");
               returnCode=execCmd.getStatus();

               TMTPlog.writeTrace(Level.DEBUG_MID,this, "testTIMSConnection","ReturnCode is: "+returnCode);

                // Exit code 0 means the connection was validated. Codes 1 and 2 each have their
                // own message pair. Any other code shows the masked command line.
                switch (returnCode)
                {
                    case 0:
                        status = true;
                        break;

                    case 1:
                        status = false;
                        InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0546E"), rBundle.getString("BWMIS0547I"));
                        break;

                    case 2:
                        status = false;
                        InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0548E"), rBundle.getString("BWMIS0549I") );
                        break;

                    default:
                    {
                        String maskedText="";
                         for (int k = 0; k < i; k++)
                         {
                             maskedText=maskedText+maskedCommand[k];
                         }
                        InstallUtilities.showErrorMsg(rBundle.getString("BWMIS0550E"),maskedText);
                        status = false;
                    }  //end default
                }  //end switch

			} // end try
			catch (Exception e)
			{
				  // Any failure starting or reading the child process is treated as a failed test,
				  // so the panel stays open.
				  e.printStackTrace();
				  TMTPlog.writeTraceExit(Level.INFO,this,"testTIMSConnection",e.getMessage());
				  status = false;
			}


        TMTPlog.writeTraceExit(Level.INFO,this,"testTIMSConnection","returning: " + status);
        return status;
    } //endelse
	}  // end of testTIMSConnection


	// Configure proxy information into the endpoint.properties file
	private boolean setProxyInfo()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this, "setProxyInfo");
		Object noException = null;
        RandomAccessFile file = null;
        String path=get_userDir() + "/configuration/endpoint.properties";

		try
		{
			file = new RandomAccessFile(path,"rw");
			// Seeking to the end appends the proxy block after the copied properties and leaves
			// the existing lines unchanged. When the protocol is "noproxy", the file is opened and
			// closed with nothing written.
			file.seek(file.length());     //positions file cursor at end of file

	        if(!proxyProtocol.equals("noproxy")) 
            {
			    if (!proxyProtocol.equals("socks")) 
                {
			        // Every proxy protocol other than "socks" is written as "http", including the
			        // "https" choice. This also overwrites the proxyProtocol field, so
			        // getProxyProtocol returns "http" after a connection test.
			        proxyProtocol = "http";
			    }
			    file.writeBytes("#" + '\n');
			    file.writeBytes("# Proxy Configuration values" + '\n');
			    file.writeBytes("#"  + '\n');
			    file.writeBytes("ProxyProto=" + proxyProtocol +  '\n');
			    file.writeBytes("ProxyHost=" + proxyHostName + '\n');
			    file.writeBytes("ProxyPort=" + proxyPortNumber + '\n');
			    file.writeBytes("ProxyExceptions=" + determineIPAddress());
	        }
			file.close();
		}  //end try
	    catch (IOException ioe)
	    {
	    	try { if (file != null) file.close(); } catch (IOException ce) { }
	    	TMTPlog.writeTraceExit(Level.INFO,this, "setProxyInfo","IOException accessing "+path+": "+ioe.getMessage());
	    	return false;
	    }

	    TMTPlog.writeTraceExit(Level.DEBUG_MID,this, "setProxyInfo");
	    return true;
	}  // end of setProxyInfo

	/**
	 * Determine the IP address of this host
	 */
	private String determineIPAddress()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"determineIPAddress");
		TMTPlog.writeTrace(Level.INFO,this,"determineIPAddress","Determining local IP address...");
		InetAddress thisIp;
		String ip = null;
		Object noException = null;
		try
		{
			thisIp = InetAddress.getLocalHost();       //gets the address of the localhost

			if (thisIp != null)
			{
				ip = thisIp.toString();
				TMTPlog.writeTrace(Level.INFO,this,"determineIPAddress","Got forward IP address:" + ip);

				//ip is reported as <host>/<ip address>
				int numberIdx = ip.indexOf("/");
				if (numberIdx != -1) ip = ip.substring(numberIdx+1);
				TMTPlog.writeTrace(Level.INFO,this,"determineIPAddress","Got numeric ip:" + ip);

				// We have the numeric IP address, now get IP name
				thisIp = InetAddress.getByName(ip);
				ip = thisIp.getHostName();
				numberIdx = ip.indexOf("/");
				if (numberIdx != -1) ip = ip.substring(0,numberIdx);

			}
		}
		catch (UnknownHostException e)
		{
			TMTPlog.writeTraceExit(Level.INFO,this,"determineIPAddress",e.toString());
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"determineIPAddress");

		// This returns null when getLocalHost throws UnknownHostException.
		return ip;
	}

	// This is a helper method to print out a list of all the
	// system properties for the current JRE
	private void printEnv()
	{
    	Properties props = System.getProperties();
    	try
    	{
    	   props.store(System.out,"");
    	}
    	catch (IOException e)
    	{
    	   TMTPlog.writeTraceExit(Level.INFO,this,"printEnv",e.getMessage());
    	}
	}

    /**
     * The "Not set" sentinel makes the directory resolve once, on first use. After that every path
     * in this class uses the same value.
     */
    private String get_userDir()
    {
        if(userDir.equals("Not set")) {
        userDir = new String(resolveString("$D(temp)"));
        }
        return userDir;
    }

}  //end of class
