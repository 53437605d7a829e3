/*
 * Supplies the installer's English display text as key and value pairs for Java's ResourceBundle
 * lookups. ResourceBundle.getBundle creates the class through its public no-argument constructor,
 * and that constructor fills the contents table first. ListResourceBundle then calls getContents
 * the first time any key is looked up and builds its key map from the rows. Callers read text with
 * getString or getObject and never touch the table themselves. No call order is needed beyond
 * getting the bundle before reading keys.
 */
package com.syrerio.tranperf;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the installer's labels, titles and numbered messages. It has no locale
 * suffix, so it is the base bundle that ResourceBundle falls back to for every locale. Lookups use
 * the full class name com.syrerio.tranperf.TWS_InstallBundle.
 */
public class TWS_InstallBundle extends ListResourceBundle
{
  
    /**
     * Hands the whole table to ListResourceBundle, which reads it to build its lookup map and does
     * not touch it on later calls to that bundle. The field itself is returned on every call, with
     * no copy, so the rows it holds at load time are what lookups see. A row whose key or value is
     * null makes that first load throw NullPointerException.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row is one key followed by its value, and every value here is a String, so getString
     * works for every key. Keys match exactly, including case, so BWMIS0540I and BMWIS0540I are
     * two separate keys that happen to hold the same text. A key with no row makes getString throw
     * MissingResourceException, since no parent bundle is set. When a key appears twice, the map
     * is filled row by row and the later row wins: EndpointConfTitle returns "Endpoint Name and
     * Description", not "Endpoint Configuration". Trailing spaces, colons and the "\n" in some
     * values are part of the returned text.
     */
    private Object[][] contents =
    {
    	{ "YES" , "Yes"},
    	{ "NO" , "No"},
	    { "EndpointConfTitle" , "Endpoint Configuration" },
	    { "installLicenseTitle" , "License Agreement" },
	    { "installDestDirTitle" , "Select Destination Directory" },
	    { "installDestDirText" , 
	    	"Click Next to install the Internet Management Server to this folder, "
	      + "or click Browse to install to a different folder." },
	    { "installHttpserverTitle" , "Internet Management Server Configuration" },
	    { "installOracleTitle" , "Oracle Configuration" },
	    { "installCheckTitle" , "Checking Installation parameters" },
	    { "installCheckText" , "Calculating disk space ..." },
	    { "installPreviewTitle" , "Start Installation" },
	    { "installPreviewText" , 
	    	"The Internet Management Server will be installed in the "
		  + "following location:" },
	    { "installStartTitle" , "Start Installation" },
	    { "installCompleteTitle" , "Installation Complete" },
	    { "installCompleteText" , 
	    	"The setup program has successfully installed the "
		  + "Internet Management Server. Click Finish to exit." },
	    { "timsSetupTitle" , "Internet Management Server Setup" },
	    { "timsProductName" , "Internet Management Server" },

	    { "timsHttpserverDescription1" ,
	    	"The User and Group must already exist for this machine." },
	    { "timsHttpserverDescription2" , 
	    	"The Internet Management Server will run as this User and Group." },
	    { "timsHttpserverUser" , "User" },
	    { "timsHttpserverGroup" , "Group" },
	    { "timsHttpserverDomain" , "Domain Name" },
	    { "timsHttpserverHostname" , "Host Name (fully qualified)" },
	    { "timsHttpserverPort" , "Port" },
	    { "timsHttpserverProtocol" , "Protocol (https=secure, http=non-secure)" },

	    { "timsOracleDescription" , 
	    	"Enter information on this dialog about the Oracle database to "
		  + "be used for creating the management repository" },
	    { "timsOracleHostname" , "Database Host Name" },
	    { "timsOracleUser" , "User ID" },
	    { "timsOraclePassword" , "Password" },
	    { "timsOracleSid" , "SID" },
	    { "timsOraclePort" , "Port" },

	    { "BWMIS0101W" , 
	    	"BWMIS0101W: There were already tables in the database, "
	      + "please delete them or select an empty database." },
	    { "BWMIS0102W" , "BWMIS0102W: TIMS install error, existing tables" },
	    { "BWMIS0103E" , "BWMIS0103E: Unable to connect to the database:" },
	    { "BWMIS0104E" , "BWMIS0104E: TIMS install error, exception" },
	    { "BWMIS0105E" , 
	    	"BWMIS0105E: You must enter a fully qualified domain name "
		  + "(such as it.yourcompany.com)" },
	    { "BWMIS0106E" , "BWMIS0106E: TIMS install error, faulty domain name" },
	    { "BWMIS0107E" ,
	    	"BWMIS0107E: You must enter a fully qualified host name "
		  + "(such as servername.it.yourcompany.com)" },
	    { "BWMIS0108E" ,
	    	"BWMIS0108E: TIMS install error, faulty host name)" },
	    { "BWMIS0109E" , 
	    	"BWMIS0109E: WSC install error, invalid filename or incorrect "
		  + "permissions" },
	    { "BWMIS0110E" , "BWMIS0110E: Unable to read file" },
	    { "BWMIS0111E" , 
	    	"BWMIS0111E: TIMS install error, unsupported java version. You "
		  + "must cancel to exit then upgrade to jdk 1.3." },
	    { "BWMIS0112E" , "BWMIS0112E: Unsupported java version" },

	    { "BWMIS0113W" ,
	    	"BWMIS0113W: TIMS install warning, Java version more recent "
		  + "than reccomended" },
	    { "BWMIS0114W" , "BWMIS0114W: Unsupported java version" },
	    { "BWMIS0115E" , 
	    	"BWMIS0115E: TIMS install error, unsupported OS version. You "
		  + "must cancel to exit." },
	    { "BWMIS0116E" , "BWMIS0116E: Unsupported OS version" },
	    { "BWMIS0117W" , 
	    	"BWMIS0117W: TIMS install warning, OS version more recent than "
		  + "reccomended" },
	    { "BWMIS0118W" , "BWMIS0118W: Unsupported OS version" },
	    { "BWMIS0119E" , "BWMIS0119E: Both a name and description are required." },
	    { "BWMIS0120E" , "BWMIS0120E: Endpoint naming error" },
	    { "BWMIS0121E" , 
	    	"BWMIS0121E: A Tivoli Internet Management Server has already "
		  + "been installed on this machine." },
	    { "BWMIS0122E" , "BWMIS0122E: TIMS install error, already installed" },
	    { "BWMIS0123E" ,
	    	"BWMIS0123E: You must define this user before installing "
		  + "this software" },
	    { "BWMIS0124E" , "BWMIS0124E: TIMS install error, unknown user" },
	    { "BWMIS0125E" ,
	    	"BWMIS0125E: You must define this group before installing "
		  + "this software" },
	    { "BWMIS0126E" , "BWMIS0126E: TIMS install error, unknown group" },
	    { "BWMIS0127E" , 
	    	"BWMIS0127E: A valid installation of WMI could not be found. "
		  + "WMI must be present on the machine before installation." },
	    { "BWMIS0128E" , "BWMIS0128E: TIMS install error, prerequisite not met" },
	    { "BWMIS0129E" , 
	    	"BWMIS0129E: This computer does not have enough disk space to "
		  + "install the application. At least 100 MB of free space is required." },
	    { "BWMIS0130E" , "BWMIS0130E: TIMS install error, insufficient disk space" },

	    { "WelcomeTitle" , "Welcome to Tivoli Web Component Manager, Version 1.1" },
	    { "WelcomeInst" , 
	    	"Follow the instructions in this setup program to install the "
		  + "following Tivoli Web Component Manager product component on your computer:" },
	    { "WelcomeUninst" , 
	    	"Follow the instructions in this setup program to uninstall the "
		  + "following Tivoli Web Component Manager product" },
	    { "EndpointConfTitle" , "Endpoint Name and Description" },
	    { "DestinationTitle" , "Destination Directory" },

	    { "DestinationDirText1" , "Click Next to install the " },
	    { "DestinationDirText2" ,
	    	"to this folder, or click Browse to install to a different folder." },
	    { "ContinueText" , "To continue, click Next." },
	    { "endpointName" , "Endpoint Name" },
	    { "endpointDescription" , "Endpoint Description" },

	    { "timsInfoTitle" , "Internet Management Server Information" },
	    { "timsInfoMgtServer" , "Host Name" }, 
	    { "timsInfoProtocol" , "Protocol" },
	    { "timsInfoUser" , "User" },
	    { "timsInfoPassword" , "Password" },
	    { "timsInfoDefaultPort" , "Use default Port Number ?" },
	    { "timsInfoPortNumber" , "Port Number" },
	    { "timsInfoSSLEnabled" , "SSL Enabled" },
	    { "timsInfoProxyProto" , "Proxy Protocol" },
	    { "timsInfoNoProxy" , "No Proxy" },
	    { "timsInfoSocks" , "Socks" },
	    { "timsInfoProxyHost" , "Proxy Host" },
	    { "timsInfoHttps" , "HTTPS" },
	    { "timsInfoPort" , "Port" },
	    { "BMWIS0540I" , "Required Field: " },

	    { "WSCSetupTitle" , "Web Services Courier Endpoint Setup" },
	    { "WSCProductName" , "Web Services Courier Endpoint" },
	    { "wscEndpointTitle" , "Endpoint Name and Description"},
	    { "wscTecTitle" , "Enable Event Forwarding" },
	    { "wscLcfPathText" , 
	    	"The Web Services Courier Endpoint must be installed in the "
		  + "enterprise (intranet) on a Tivoli Management Framework endpoint. "
		  + "To enable sending of events to the Tivoli Entrprise Console, "
		  + "enter the full path to the lcf_env file (lcf_env.sh on UNIX and "
		  + "lcf_env.cmd on Windows). If the path shown is incorrect, use "
		  + "the browse button to find the correct location." },
	    { "wscLcfPath" , "lcf_env File Path" },
	    { "wscWelcomeText" , 
	    	"Welcome to Tivoli Web Component Manager 1.1. Follow the "
		  + "instructions in this setup program to install the following "
		  + "Tivoli Web Component Manager product component on your computer: "
		  + "The Web Services Courier Endpoint. To continue, click Next" },
	    { "wscPreviewText" , 
	    	"The Web Services Courier Endpoint will be installed in the "
		  + "following location:" },
	    { "wscCompleteText" , 
	    	"The setup program has successfully installed the "
		  + "Web Services Courier Endpoint. Click Finish to exit." },
	    { "wscBrowse" , "Browse" },

	    { "WCMSetupTitle" , "Web Component Manager Endpoint Setup" },
	    { "WCMProductName" , "Web Component Manager Endpoint" },
	    { "WCMSetupTypes" , "Servers to Configure" },
	    { "WCMNone" , "None" },
	    { "WCMApacheName" , "Apache" },
	    { "WCMWASName" , "WebSphere" },
	    { "WCMIISName" , "Internet Information Server" },
	    { "WCMSetupSeparator" , " - " },

	    { "BWMIS0501I" , "BWMIS0501I Virtual Hosts List not empty" },
	    { "BWMIS0502I" , "BWMIS0502I Please specify virtual hosts for Apache Installation on: " },
	    { "BMWIS0503E" , "BMWIS0503E Install can not open configuration file. Verify: " },
	    { "BMWIS0504E" , "BMWIS0504E Unexpected Exception " },
	    { "BMWIS0505E" , "BMWIS0505E Error initializing SystemServices " },
	    { "BMWIS0506I" , "BMWIS0506I Install will use default port for virtual host: " },
	    { "BMWIS0507I" , "BMWIS0507I Install did not discover any host information" },

	    { "apachelTitle" , "Apache Server Configuration" },
	    { "apachelListFiles" , "Apache configuration files" },
	    { "apachelConfFile" , "Configuration file" },
	    { "apachelPrimaryHost" , "Virtual Host to be used as Primary Host" },
	    { "apachelLstHosts" , "Virtual Hosts" },
	    { "apachelHostName" , "Add Virtual Host                                                 - Port" },
	    { "apachelPrimaryHost" , "Virtual Host to be used as Primary Host" },
	    { "apachebBrowse" , "   Browse  " },
	    { "apachebAddDir" , " Add Instance  " },
	    { "apachebDeleteDir" , "Delete Instance" },
	    { "apachebAddVHost" , "<  Add/Modify >" },
	    { "apachebDeleteHost" , "< Delete >" },
	    
		{ "BMWIS0510E" , 	"BMWIS0510E WebSphere Version not supported: " },
		{ "BMWIS0511E" , 	"BMWIS0511E Install can't open WebSphere product.xml file. Verify Install directory" },
		{ "waslTitle" , 	"WebSphere Application Server Configuration" },
		{ "waslInstallPath" , 	"Installation" },
		{ "waslAdminDomain" , 	"Web Management Domain for WebSphere" },
		{ "waslVersion" , 	"WebSphere Version must be: " },
		
		{ "BMWIS0520E" , 	"BMWIS0520E Endpoint Registration failed with return code: " },
		{ "BMWIS0520Ea" , 	"BMWIS0520E Verify Driver log file at: " },
		{ "BMWIS0521I" , 	"BMWIS0521I Endpoint Registration command: \n" },
		{ "BMWIS0522I" , 	"BMWIS0522I EndpointDriver return code: " },
		{ "BMWIS0523E" , 	"BMWIS0523E Exception in EndpointDriver call: " },
		{ "BMWIS0524E" , 	"BMWIS0524E Endpoint Registration Failed" },
		{ "BMWIS0525E" , 	"BMWIS0525E Endpoint unable to unregister from Management Server" },
		
		{ "iislTitle" , 	"Microsoft Internet Information Server Configuration" },
	    { "iislLstHosts" , "Web Site Names / Virtual Hosts" },
	    { "iislWebSiteName" , "Website Name" },
	    { "iislHostName" , "Virtual Host Name                                                                      - Port" },
	    { "iisbAddVHost" , "< Add/Modify >" },
	    { "iisbDeleteHost" , "<   Delete   >" },	
		
		{ "BMWIS0530I" , 	"BMWIS0530I Install will default to TCP port 80 for Web Site: " },
		{ "BMWIS0531E" , 	"BMWIS0531E Install encounter an exception discovering Internet Information Servers Site Names" },	
	    { "BMWIS0532I" , 	"BMWIS0532I Install unable to retrieve Internet Information Server Information" },	    
	    
	    { "BWMIS0131E" , 
	    	"BWMIS0131E: You must be logged in as root to install this "
		  + "software. You must cancel to exit." },
	    { "BWMIS0133E" , "BWMIS0133E: The port must be a number." },
	    { "BWMIS0134E" , "BWMIS0134E: The value contains an illegal character" },
	    { "BWMIS0135W" , 
	    	"BWMIS0135W: Install warning, Solaris release older than "
		  + "recommended" },
	    { "BWMIS0137E" , 
	    	"BWMIS0137E: The host name must not be empty or longer than "
		  + "3072 characters." },
	    { "BWMIS0138E" , "BWMIS0138E: The host name must not contain spaces." },
	    { "BWMIS0140E" , "BWMIS0140E: The user name must not contain spaces." },
	    { "BWMIS0141E" , "BWMIS0141E: The group name must not contain spaces." },
	    { "BWMIS0146E" , 
	    	"BWMIS0146E: The product is already installed on this machine. "
		  + "Found:" },
	    { "BWMIS0152E" , "BWMIS0152E: The database installation failed." },
	    { "BWMIS0154E" , "BWMIS0154E: The port is already in use." },
	    { "BWMIS0156E" , "BWMIS0156E: The user must not be root." },
	    { "BWMIS0157E" , 
	    	"BWMIS0157E: Enter the host name without a protocol "
		  + "(http:// or https://)." },
	    { "BWMIS0175E" , 
	    	"BWMIS0175E: The database check failed. Verify the database "
		  + "name, user, password and rights. Output:" },

		{ "BWMIS0504E" , 	"BWMIS0504E Unexpected Exception " },
		{ "BWMIS0521I" , 	"BWMIS0521I Endpoint Registration command: \n" },
		{ "BWMIS0522I" , 	"BWMIS0522I EndpointDriver return code: " },
		{ "BWMIS0523E" , 	"BWMIS0523E Exception in EndpointDriver call: " },
		{ "BWMIS0524E" , 	"BWMIS0524E Endpoint Registration Failed" },
		{ "BWMIS0525E" , 	"BWMIS0525E Endpoint unable to unregister from Management Server" },
		{ "BWMIS0528E" , 	"BWMIS0528E Command failed: " },
		{ "BWMIS0533E" , 	"BWMIS0533E Unable to delete: " },
		{ "BWMIS0540I" , 	"Required Field: " },
		{ "BWMIS0540W" , 	"BWMIS0540W Unable to copy file: " },
		{ "BWMIS0546E" , 	"BWMIS0546E The Management Server refused the user name or password." },
		{ "BWMIS0547I" , 	"BWMIS0547I Verify the user name and password and try again." },
		{ "BWMIS0548E" , 	"BWMIS0548E Unable to contact the host on the given port." },
		{ "BWMIS0549I" , 	"BWMIS0549I Verify the host name, port, SSL and proxy settings and that the Management Server is running." },
		{ "BWMIS0550E" , 	"BWMIS0550E The Management Server information could not be validated. Command: " },
		{ "BWMIS0550W" , 	"BWMIS0550W Database not empty" },
		{ "BWMIS0551E" , 	"BWMIS0551E Unable to copy the files needed for the test into: " },
		{ "BWMIS0551I" , 	"BWMIS0551I The database already holds tables. Share the existing database or create new tables?" },
		{ "BWMIS0553E" , 	"BWMIS0553E The host name is unknown." },
		{ "BWMIS0556E" , 	"BWMIS0556E The port must be between 1 and 65535." },
		{ "BWMIS0559I" , 	"BWMIS0559I The STI Recorder uses the proxy settings of the browser." },
		{ "BWMIS0561I" , 	"BWMIS0561I Web Detailer uninstalled." },
		{ "BWMIS0563E" , 	"BWMIS0563E No endpoint type is selected: the endpoint configuration was not written." },
		{ "BWMIS0564E" , 	"BWMIS0564E The name and the description must not be longer than 254 characters." },
		{ "BWMIS0565E" , 	"BWMIS0565E The directory does not exist:" },
		{ "BWMIS0566E" , 	"BWMIS0566E The path is not a directory:" },
		{ "BWMIS0567E" , 	"BWMIS0567E The file does not exist:" },
		{ "BWMIS0568E" , 	"BWMIS0568E The path is a directory, not a file:" },
		{ "BWMIS0570E" , 	"BWMIS0570E Unable to remove the Web Detailer services." },
		{ "BWMIS0571E" , 	"BWMIS0571E Unable to remove the Web Detailer LSP." },
		{ "BWMIS0572E" , 	"BWMIS0572E Unable to clean up the Web Detailer PAC configuration." },
		{ "BWMIS0573E" , 	"BWMIS0573E Unable to create the Web Detailer services." },
		{ "BWMIS0574E" , 	"BWMIS0574E Unable to install the Web Detailer LSP." },
		{ "BWMIS0575E" , 	"BWMIS0575E Unable to start the Web Detailer services." },

	    { "EndpointSelectPanelTitle" , "Select the endpoint to install on this machine" },
	    { "QOSProductName" , "Quality of Service Endpoint" },
	    { "WSIProductName" , "WSI Endpoint" },
	    { "HostPanelTitle" , "Quality of Service Host Information" },
	    { "OriginHostPanelTitle" , "Origin Server Information" },
	    { "HttpserverExplain" , "The Quality of Service HTTP server will run as this User and Group." },
	    { "CertificateKeyLabel" , "Certificate" },
	    { "KeyFileLabel" , "Key Database File" },
	    { "KeyNameLabel" , "Key Label" },
	    { "Db2DatabaseName" , "Database Name" },
	    { "Db2Path" , "DB2 Path" },
	    { "Db2Instance" , "DB2 Instance" },
	    { "timsDatabaseDescription" , 
	    	"Enter information on this dialog about the database to be used "
		  + "for creating the management repository" },
	    { "wcmDatabaseDescription" , 
	    	"Enter information on this dialog about the database to be used "
		  + "for the endpoint's data warehouse tables" },
	    { "wscSharedOption" , "Share the existing database" },
	    { "wscCreateOption" , "Create new tables" },

	    { "WSCOptTitle" , "Web Services Courier Options" },
	    { "WSCOptionsIntro" , "Select what the endpoint does with its results:" },
	    { "WSCOptionsDataWarehouse" , "Data Warehouse: store the results in the data warehouse tables." },
	    { "WSCOptionsTEC" , "Event forwarding: send events to the event server." },
	    { "WSCDwOption" , "Data Warehouse" },
	    { "WSCTecOption" , "Event forwarding" },
	    { "WSCDwTecOption" , "Data Warehouse and event forwarding" },
	    { "TECOptionsTitle" , "Event Forwarding Options" },
	    { "WSCTecTMEExplain" , 
	    	"Events can be sent through a management framework endpoint "
		  + "or straight to the event server." },
	    { "WSCTecTMEOption" , "Send events through the framework endpoint" },
	    { "WSCTecNonTMEOption" , "Send events straight to the event server" },
	    { "WSCTecExplain" , 
	    	"Enter the directory of the framework endpoint that holds "
		  + "the lcf_env file." },
	    { "WSCTecServerExplain" , "Enter the host name and port of the event server." },
	    { "WSCTecServerHostName" , "Event Server Host Name" },
	    { "WSCTecServerPort" , "Event Server Port" },
	    { "WSCUninsDBTitle" , "Data Warehouse Tables" },
	    { "WSCUninsDBOption1" , "Keep the data warehouse tables" },
	    { "WSCUninsDBOption2" , "Delete the data warehouse tables" },

	    { "WSIWin32ServiceExp1" , "The WSI endpoint services run as a Windows user." },
	    { "WSIWin32ServiceExp2" , "Choose the user and enter its password." },
	    { "WSIWin32UserOpt1" , "Use an existing user" },
	    { "WSIWin32UserOpt2" , "Create the playback user" },
	    { "verifyPassword" , "Verify Password" },
	    { "wsiInvalidUser" , "This user does not exist on this machine." },
	    { "wsiPasswordTypoError" , "The two passwords do not match." },
	    { "wsiSTIUserExists" , "This user already exists on this machine." },
	    
	};

}
