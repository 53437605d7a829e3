/*
 * Registers an endpoint with the server named by the tims protocol, host and port properties, or
 * deregisters it, by launching an endpoint driver class in a separate Java process. The
 * isUninstallTime flag decides which of install and uninstall acts: install returns at once when
 * it is true, and uninstall returns at once when it is false. Both call initVars first. initVars
 * resolves installer properties into the Endpoint directory, the java executable, the driver
 * arguments and an environment carrying the password. Both then call registerEP, which builds the
 * command line and sets trace.switches on in endpoint.properties. It then runs the driver, sets
 * tracing off again and maps exit status 0 to success. Comma-separated host lists are walked by
 * retrieveHostEntry through the shared cursor iBeginPos, which each scanning loop resets to 0
 * first.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class RegisterEndpointAction extends ProductAction
{
    private final static String PRODUCT_URL = "/product.xml";

    static final boolean consoleoutput = false;
    /**
     * Loaded when the action is constructed. getBundle throws MissingResourceException if the
     * bundle is absent, so construction fails rather than a later message lookup.
     */
    private ResourceBundle twsInstallBundle =
        ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    static final String REGISTER_SH_FILE = "regep.sh";

    // install properties
    private String apacheHosts;
    private String websphereHosts;
    private String iISHosts;
    private String timsProtocol;
    private String timsHostName;
    private String timsPort;
    private String timsUserName;
    private String timsPassword;
    private String endpointName;
    private String endpointDescription;
    private String installDir;

    /**
     * Chooses which phase runs the driver: false lets install register, and true lets uninstall
     * deregister.
     */
    private boolean isUninstallTime = false;
    public boolean getIsUninstallTime() { return isUninstallTime; }
    public void setIsUninstallTime(boolean b) {
        isUninstallTime = b;
    }

    /**
     * Beans that install switches inactive when registration fails. The default is empty, so a
     * failure then only logs and throws.
     */
    private String[] activateBeans = new String[0];

    public String getApacheHosts() { return apacheHosts; }
    public String getWebsphereHosts() { return websphereHosts; }
    public String getIISHosts() { return iISHosts; }
    public String getTimsHostName() { return timsHostName; }
    public String getTimsProtocol() { return timsProtocol; }
    public String getTimsPort() { return timsPort; }
    public String getTimsUserName() { return timsUserName; }
    public String getTimsPassword() { return timsPassword; }
    public String getEndpointName() { return endpointName; }
    public String getEndpointDescription() { return endpointDescription; }
    public String getInstallDir() { return installDir; }
    public String[] getActivateBeans() { return activateBeans; }

    public void setApacheHosts(String data){ apacheHosts = data; }
    public void setWebsphereHosts(String data){ websphereHosts = data; }
    public void setIISHosts(String data){ iISHosts = data; }
    public void setTimsProtocol(String data){ timsProtocol = data; }
    public void setTimsHostName(String data){ timsHostName = data; }
    public void setTimsPort(String data){ timsPort = data; }
    public void setTimsUserName(String data){ timsUserName = data; }
    public void setTimsPassword(String data){ timsPassword = data; }
    public void setEndpointName(String data){ endpointName = data; }
    public void setEndpointDescription(String data){ endpointDescription = data; }
    public void setInstallDir(String data){ installDir = data;}
    public void setActivateBeans(String[] data){ activateBeans = data; }

    // general
    private static String fileSeparator =
        System.getProperty("file.separator");
    private static String pathSeparator =
        System.getProperty("path.separator");
    private String javaCommand;
    private ProductService prodService = null;


    /**
     * Set by initVars on Windows; registerEP then passes every command element through
     * insertDoubleSlashes.
     */
    boolean isWindows = false;

    // arguments passed to the endpoint driver
    private String[] driverArgs;
    // the endpoint driver's environment: this one with the server password, which is kept off the
    // driver's command line, where other users' process listings would show it
    private String[] driverEnv;

    /**
     * Must run before registerEP, because it sets javaCommand, isWindows, driverArgs and driverEnv.
     * It is not idempotent: each call appends another Endpoint segment to installDir.
     */
    private void initVars()
    {
    	TMTPlog.writeTrace(
                    Level.DEBUG_MID, 
                    "Class RegisterEndpointAction, Entering method initVars"); 
        String osName = System.getProperty("os.name");

        // obtain the ProductService
        try {
            // A lookup failure is only traced. prodService then stays null, and setActiveBean
            // looks the service up again on its own.
            prodService = (ProductService)getServices().getService(
                "productService");
        } catch (ServiceException se) {
            TMTPlog.writeTrace(
                        Level.DEBUG_MAX, 
                        se.toString()); 
        }

        // Need absolute path - expand variables
        setInstallDir(resolveString(installDir));

        // installDir is going to point to the Endpoint directory from here on
        installDir = installDir + fileSeparator + "Endpoint";

        // Every OS name starting with "Windows" uses the bundled JRE and sets isWindows. Every
        // other OS name uses the installer's java.home and skips backslash doubling.
        if (osName.startsWith("Windows")) {
            javaCommand = installDir + fileSeparator +
                	"oem" + fileSeparator + "jre" +fileSeparator+"bin" + fileSeparator + "java.exe";
            isWindows = true;
        } else {
            javaCommand = resolveString("$J(java.home)") +
                fileSeparator + "bin" + fileSeparator + "java";
        }
        
        driverArgs =  new String[] {
            "-Dxs.user.dir=",
            "-Dxs.install.username="+ resolveString(timsUserName),
            "-Dxs.compname=" + resolveString(endpointName),
            "-Dxs.descname=" + resolveString(endpointDescription),
            "-Dxs.msurl=" 
            + resolveString(timsProtocol)
            + "://" + resolveString(timsHostName)
            + ":" + resolveString(timsPort) + "/servlet/"
        };
        driverEnv = ExecCmd.environmentWith("XS_INSTALL_PASSWORD", resolveString(timsPassword));
        
    }

    // register the endpoint
    public void install( ProductActionSupport action )
        throws ProductException
    {
        boolean status;
        String optionalPrereqDir = null;
        String option            = null;
        String datawarehouse     = null;

        if(isUninstallTime == true){ 
        	TMTPlog.writeTrace(
                    Level.DEBUG_MID, 
                    "Class RegisterEndpointAction, Exiting method install"); 
            return;
        }
        /* Init install vars from installShield props (ex: installDir, username,
         * password, etc..).
         */

        initVars();

        // pick the registration option from the active beans
        if(activeBean("isQosActive") == true){
            // Beans are tested in a fixed priority, Qos then Wsc then Wsi, so only the first
            // active one sets the option. If none is active, option stays null and registerEP
            // builds the deregistration command.
            option = "-instAPC";
        } else if (activeBean("isWscActive") == true){
            option = "-instUT";
        } else if (activeBean("isWsiActive") == true){
            option = "-instAPE";
        }

        try{
            // A failing evaluation aborts install with code 101 before the driver is launched. A
            // false result leaves datawarehouse null, so no flag is added.
            boolean isWscDatawareHouse =
                IsSysVarTrue.evaluateTrueCondition("isWscDatawareHouse");
            if ( isWscDatawareHouse ) {
                datawarehouse = "-datawarehouse";
            }
        }catch(Exception e){
            throw new ProductException(101,
                "Variable datawarehouse not initialized !!!!!!!!!!!!!!!!!!!!!!"+e.getMessage());
        }

        // The third argument is null here, so retrieveHostEntry returns null at once and no -vhost
        // pairs are added.
        status = registerEP(option, datawarehouse, optionalPrereqDir);

        // On failure, every bean named in activateBeans is switched inactive, the message is
        // logged and install aborts with code 601. The directories below are therefore recorded
        // only after success.
        if (!status) {
            for (int i = 0; i < activateBeans.length; i++) {
                // deactivate the requested beans when registration fails
                setActiveBean(activateBeans[i], false);
            }

            action.logEvent(this, 
                            "err", 
                            LocalizedStringResolver.resolve(
                                                            "com.syrerio.tranperf.TWS_InstallBundle",
                                                            "BWMIS0524E"));
            throw new ProductException(
                                       601, 
                                       LocalizedStringResolver.resolve(
                                                                       "com.syrerio.tranperf.TWS_InstallBundle",
                                                                       "BWMIS0524E"));
        }

        action.putInstalledDirectory(installDir + fileSeparator + "configuration");
        action.putInstalledDirectory(installDir + fileSeparator + "services");
    }

    public void uninstall( ProductActionSupport action )
    {
    	// Only acts when isUninstallTime is set
        if (!isUninstallTime){
        	TMTPlog.writeTrace(
                    Level.DEBUG_MID, 
                    "Class RegisterEndpointAction, Exiting method uninstall"
                    );
            return;
        }
        
        String optionalPrereqDir = null;
        String option            = null;
        String datawarehouse     = null;
        {

            /* Init install vars from installShield props (ex: installDir,
             * username, password, etc..).
            */
            initVars();
            // option is null, so registerEP builds the -deinst command, and the third argument is
            // never scanned on that path. A failure is logged as a message but not thrown.
            boolean status = registerEP(option,datawarehouse,"-deinst");
            if(!status)
            {
                action.logEvent(
                                this, 
                                "msg1", 
                                LocalizedStringResolver.resolve(
                                                                               "com.syrerio.tranperf.TWS_InstallBundle",
                                                                               "BWMIS0525E"));
            }

        }
    }

    /**
     * Returns true only when the driver exits with status 0. A non-null optQOS registers, passing
     * user name, name, description and server URL, and the password in driverEnv. A null optQOS
     * deregisters, passing only the install directory. vhosts is a comma-separated list read
     * through retrieveHostEntry.
     */
    private boolean registerEP(String optQOS,
                               String datawarehouse,
                               String vhosts)
    {
        // The same bundle as twsInstallBundle, used here for the error dialog text.
        ResourceBundle res =
            ResourceBundle.getBundle(
                "com.syrerio.tranperf.TWS_InstallBundle");
        boolean success;
        int index = 0;
        // classpath for the endpoint driver
        String classpath =  new String( installDir + fileSeparator +
            "configuration" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "local" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "local" + fileSeparator + "patch.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "properties" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "activation.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "fw-common.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "fw-endpoint.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "ibmjsse.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "wcmjmxadapter.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "log.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "mail.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "properties.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "sslink.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "report.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "soap.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator +
            "url-pe.jar" + pathSeparator +
            installDir + fileSeparator + "lib" + fileSeparator + "xerces.jar" +
            pathSeparator +
            installDir + fileSeparator + "configuration" + fileSeparator + "EAAConfig.properties");
            
     	// build the command line
        final int sz = 128;
        // Fixed at 128 slots. A registration with both option and datawarehouse uses 12, leaving
        // room for 58 -vhost pairs. More pairs throw ArrayIndexOutOfBoundsException outside the
        // try below.
        String[] llcmds = new String[sz];
        int j=0;
            String line = null;
        // Order matters: JVM options, including the -D system properties, must come before the
        // driver class name, and driver options come after it.
        llcmds[j++] = javaCommand;
        llcmds[j++] = "-classpath";
        llcmds[j++] =  classpath ;
        // For example, this gives -Dxs.user.dir=C:\App\Endpoint.
        llcmds[j++] = driverArgs[0] + installDir;
        if(optQOS != null){
            // add parms for new endpoint registration
            llcmds[j++] = driverArgs[1];
            llcmds[j++] = driverArgs[2];
            llcmds[j++] = driverArgs[3];
            llcmds[j++] = driverArgs[4];
        }
        llcmds[j++] = "com.syrerio.xtela.core.endpoint.EndpointDriver" ;

        llcmds[j++] = "-verbose";

        if(optQOS != null) {
            llcmds[j++] = optQOS;

            if(datawarehouse != null)
                llcmds[j++] = datawarehouse;

            // now add the dynamically formed vhost list
            iBeginPos = 0;
            String endpointVhost;

            // Each entry becomes a -vhost pair. For example, a;1;x,b;2;y adds -vhost a;1;x -vhost
            // b;2;y. The scan stops at the end of the string or at the first empty entry.
            while((endpointVhost = retrieveHostEntry( vhosts )) != null) {
                llcmds[j++] = "-vhost";
                llcmds[j++] = endpointVhost;
            }
            }
        else {
            llcmds[j++] = "-deinst";
            }

        // Copies only the j filled slots, so the null tail of llcmds never reaches the process or
        // the log.
        String[] execStr = new String[j];
        String[] execStrLog = new String[j];
        for (int i=0 ; i < j ; i++){
            int pos = 0;
            // execStr keeps the real text. execStrLog replaces any argument containing the
            // password token, and only execStrLog is traced.
            execStr[i] = llcmds[i];

            // Create secondary array
            execStrLog[i] = llcmds[i];

            // mask the password in the logged copy
            if((pos = execStr[i].indexOf("-Dxs.install.password=")) != -1 ){
                execStrLog[i] = "-Dxs.install.password=******** ";
            }else{
                execStrLog[i] = execStr[i];
            }

            if(isWindows){
                // Both copies go through the same transformation, so the traced command matches
                // the one executed.
                execStr[i]    = AssciiFileUtil.insertDoubleSlashes(execStr[i]) ;
                execStrLog[i] = AssciiFileUtil.insertDoubleSlashes(execStrLog[i]) ;
            }
        }

        // turn on registration tracing
        setEndpointProperty(installDir, "trace.switches", "1-9.1");

        try {
            // Trace main args array before execution ...
                TMTPlog.writeMsg(Level.INFO, 
                		twsInstallBundle.getString("BWMIS0521I") + 
                        AssciiFileUtil.getArrayAsString(execStrLog));
                
                // stdout, stderr and the exit status are read from regobj right after
                // construction. driverEnv carries the password, and the masked copy is passed
                // along too.
                ExecCmd regobj =
                    new ExecCmd ( execStr, driverEnv, execStrLog);

                // print the return stdinfo and std err and the return code
                printVectorWithHeading( regobj.getStdout(), "stdout");

                // check for errors
                printVectorWithHeading( regobj.getStderr(), "stderr");
                int statusCode  = regobj.getStatus();
                TMTPlog.writeMsg(Level.INFO, 
                		twsInstallBundle.getString("BWMIS0522I") + statusCode);
                // Only 0 counts as success. Any other status shows the BWMIS0524E dialog and
                // returns false.
                switch(statusCode){
                    case 0:
                        success = true;
                        break;
                    default:
                    	InstallUtilities.showErrorMsg(res.getString("BWMIS0524E"));
                    success = false;
                    break;
                }
        } catch (Exception e){
            // An exception while running counts as a failed registration. Control still reaches
            // the trace reset below.
            TMTPlog.writeMsg(Level.ERROR, 
            		twsInstallBundle.getString("BWMIS0523E") + e.toString());
            e.printStackTrace();
            success = false;
        }
        // turn off registration tracing
        setEndpointProperty(installDir, "trace.switches", "1-9.0");
        TMTPlog.writeTrace(Level.DEBUG_MID, "Class RegisterEndpointAction, Exiting method registerEP"); 
        return(success);
    }//registerEP


    /**
     * Rewrites endpoint.properties with one key changed: it loads the whole file, sets the key,
     * stores the result to a buffer and writes the buffer over the file. Properties.store drops
     * the file's original comments and order and adds a timestamp comment line. A missing or
     * unreadable file raises IOException, which is only traced, and the file is not written.
     */
    private void setEndpointProperty(String installDir, String propName, String propValue){

         String filename = installDir +
            "/configuration/endpoint.properties";
        // grab the properties file on disk
        FileInputStream propStream = null;
        FileOutputStream outFile = null;
        Properties epProperties = new Properties();
        ByteArrayOutputStream out  = new ByteArrayOutputStream();
        byte[] buffer;
        String errMsg = null;

        File aFile;
        aFile = new File(filename);

        try {
            FileInputStream propFile = new FileInputStream(filename);
            // load the endpoint.properties to add to table
            epProperties.load(propFile);
            // set properties in table with new (or existing value)
            epProperties.setProperty(propName, propValue);
            // write the properties into a buffer
            epProperties.store(out, "");
            // Opened only after store has filled the buffer, so a load failure never truncates the
            // file.
            outFile = new FileOutputStream(filename);
            // put new properties into the file on disk
            outFile.write( out.toByteArray());
            outFile.close();
            propFile.close();
        } catch ( IOException ex) {
            TMTPlog.writeTrace(
                        Level.DEBUG_MAX, 
                        "IOException: "+ ex.getMessage()); 
        }
    }

    // mappings for the new registration data files
    static final String FILE_AGENTSTATIC      = "configuration" +
        fileSeparator + "agentstatic.properties";
    static final String FILE_VIRTUALHOSTS     =
        "configuration" + fileSeparator + "virtualhost.properties";

    /**
     * Returns false both when the condition is false and when evaluating it throws, so a failed
     * evaluation counts as inactive.
     */
    private boolean activeBean(String beanName){
        boolean bean = false;

        try{
        bean = IsSysVarTrue.evaluateTrueCondition(beanName);
        } catch( Exception e){
         	TMTPlog.writeTrace(
                    Level.DEBUG_MID, 
                    "An exception was encountered: " + e);
         	TMTPlog.writeTrace(Level.DEBUG_MID, "Class RegisterEndpointAction, Exiting method activeBean"); 
        }
        TMTPlog.writeTrace(Level.DEBUG_MID, "Class RegisterEndpointAction, Exiting method activeBean"); 
        return(bean);
    }

    /**
     * Joins the apacheHosts and iISHosts lists, writes those entries to virtualhost.properties,
     * and returns them followed by the websphereHosts list. A blank resolved value, or the text
     * null in any case, counts as an empty list. The iISHosts part gets a trailing comma so the
     * next list starts a new entry.
     */
    private String ProcessWCMVHosts(){
        String remusername = null;
        String rempassword = null;
        String vhosts      = null;

        //Apache Remote Hosts Tables
        String strApache = resolveString(apacheHosts);
        strApache = strApache.trim();
        if (strApache.equalsIgnoreCase("null") || strApache.length() == 0)
            strApache = new String("");

        //IIS Remote Hosts Tables
        String strIIS = resolveString(iISHosts);
        strIIS = strIIS.trim();
        if (strIIS.equalsIgnoreCase("null") || strIIS.length() == 0)
            strIIS = new String("");
        else
            strIIS += ",";

        String tmpHosts = new String(strApache + strIIS );

        // The file receives only the apacheHosts and iISHosts entries. websphereHosts entries are
        // appended after this call and appear only in the returned string.
        VirtualHostsProperties(tmpHosts);

            String strWASHosts = resolveString( websphereHosts);
            strWASHosts = strWASHosts.trim();
            if (strWASHosts.equalsIgnoreCase("null") || strWASHosts.length() == 0)
                strWASHosts = new String("");
        vhosts= tmpHosts + strWASHosts;
    TMTPlog.writeTrace(Level.DEBUG_MID, "Class RegisterEndpointAction, Exiting method ProcessWCMVHosts");    
    return( vhosts );
    }


    /**
     * Rebuilds virtualhost.properties from scratch. Unlike setEndpointProperty it loads nothing
     * first, so entries absent from strHosts are dropped from the file. A later entry with the
     * same key replaces an earlier one.
     */
    private void VirtualHostsProperties(String strHosts)
    {
        String strNotVHost=null;
        String strNotUsed= null;

        String tempStr=null;
        String key=null;
        String value=null;
        int x=0,i=0,y=0,z=0,h=0;

        String filename = installDir + fileSeparator + FILE_VIRTUALHOSTS;

        // grab the properties file on disk
        FileInputStream propStream = null;
        FileOutputStream outFile = null;
        Properties epProperties = new Properties();
        ByteArrayOutputStream out  = new ByteArrayOutputStream();
        byte[] buffer;
        String errMsg = null;
        String COMMENT = "#\n# Apache - IIS Virtual Hosts\n";

        String COMMENTPARTIAL = COMMENT + "#\n";
        COMMENT = COMMENTPARTIAL;

        /* Entries are separated by ',' and their fields by ';'. The key is
        * the text before the first ';', the value the text after the second.
        *
        *    host1.example;1;mp-host-1
        */
        iBeginPos = 0;
        while((tempStr = retrieveHostEntry(strHosts)) != null)
        {
            String vhostKey = "virtualhostkey";
            String vhostVal = "vhostvalue";
            // For host1.example;1;mp-host-1, x is 13 and y is 15, giving key host1.example and
            // value mp-host-1. With no ';', x is -1 and substring throws
            // StringIndexOutOfBoundsException, which escapes before the file is written. With one
            // ';', y is -1 and the value is the whole entry.
            x = tempStr.indexOf(';');
            y = tempStr.indexOf(';', x+1);
            vhostKey  = tempStr.substring(0, x);
            vhostVal = tempStr.substring(y+1);

            epProperties.setProperty(vhostKey, vhostVal);
        }

        try {
            // COMMENT becomes header lines in the stored file.
            epProperties.store(out, COMMENT );
            outFile = new FileOutputStream(filename);
            outFile.write( out.toByteArray());
            outFile.close();
        } catch ( IOException ex) {
            TMTPlog.writeTrace(
                        Level.DEBUG_MAX, 
                        "IOException: "+ ex.getMessage());
        }
    }

    /**
     * Cursor into the string being scanned, shared by every caller of retrieveHostEntry. Each
     * scanning loop must reset it to 0 before its first call.
     */
    int  iBeginPos = 0;
    /**
     * Returns the entry from iBeginPos up to the next comma and moves iBeginPos past that comma.
     * For a;1;x,b;2;y, the first call returns a;1;x and sets iBeginPos to 6. The second finds no
     * comma, returns b;2;y and sets it to 12. The third sees 12 >= 11 and returns null. An empty
     * entry between two adjacent commas also returns null.
     */
    private String retrieveHostEntry(String strHosts)
    {
        int iEndPos = 0;
        String strVHost = null;

        if(strHosts == null ) return strVHost;
        // The bound uses the trimmed length, so trailing blanks after the last entry count as the
        // end.
        if(iBeginPos >= strHosts.trim().length()) return strVHost;

        iEndPos = strHosts.indexOf(',', iBeginPos);
        if(iEndPos == -1)
        {
        	if(iBeginPos < strHosts.length()){
        		strVHost = strHosts.substring(iBeginPos);
                }
        	else{
        		strVHost = null;
                }
       		// Setting the end to the length puts iBeginPos past the string, so the next call
       		// returns null.
       		iEndPos = strHosts.length(); 
        }
        else if(iBeginPos < iEndPos )
        {
            strVHost = strHosts.substring(iBeginPos, iEndPos);
        }

        iBeginPos = iEndPos + 1;

        return strVHost;
    }

    public void build( ProductBuilderSupport support )
    {
        try {
            // Declares the log and product services; a failure is logged, not thrown.
            support.putRequiredService( "logService" );
            // obtain the ProductService
            support.putRequiredService( "productService" );
        }
        catch(Exception e) {
            logEvent( this, "err", e );
        }
    } // end of build

    // common code for setting any bean to active or not from
    // within the packaging ProductActionClass
    public void setActiveBean(String beanName, boolean trueOrFalse){
      // The active property is read first only to trace its value or its absence. The new value is
      // set even when that read returned null. A ServiceException from the lookup, read or write
      // is logged and traced, not thrown.
      Boolean boolLoc = new Boolean(trueOrFalse);
      Boolean beanBooleanProp = null;
      Object beanProduct = null;
      try{
        ProductService lProdService = (ProductService) getService("productService");

        // test to see bean exists first ....
        beanBooleanProp=
          (Boolean) lProdService.getProductBeanProperty(PRODUCT_URL,
                  beanName, "active");
        if (beanBooleanProp == null ){
            TMTPlog.writeTrace(
                        Level.INFO, 
                        "WSCTECPanel.setActiveBean() ERROR: "+
                        beanName + "doesn't exists");
        } else {
                TMTPlog.writeTrace(
                            Level.INFO, 
                            "WSCTECPanel.setActiveBean() "+
                            beanName + "=" + beanBooleanProp.booleanValue());
        }

        // set properties
        lProdService.setProductBeanProperty(PRODUCT_URL, beanName,
                    "active",boolLoc);

       } catch( ServiceException e ){
         logEvent(this, "err", "wsc_TECPanel.setActiveBean(): Errors setting bean " +beanName+ e.toString());   
         TMTPlog.writeTrace(
                 Level.DEBUG_MAX,
                 "wsc_TECPanel.setActiveBean(): Errors setting bean " +beanName+ e.toString());
        }
    }

    // trace each line of a command output vector under a heading
    void printVectorWithHeading( Vector vect, String vHeading){
        int i=0;
        // Empty output traces nothing, not even the heading. Otherwise each element is traced by
        // its toString.
        if(vect.size() > 0 ){
            TMTPlog.writeTrace(
                         Level.INFO, 
                         "Exec command " +vHeading + ":");
            TMTPlog.writeTrace(Level.INFO, "#" );
            for( i=0; i < vect.size(); i++)
            {
            	TMTPlog.writeTrace(
                        Level.INFO, 
                        vect.elementAt(i).toString());
            }// for
        }// if record exists
    } // end of printVectorWithHeading


} // end of class
