/*
 * Installs or uninstalls database components from the command line. main parses the options and
 * the first plain argument, then initEnviron reads the connection settings and password from a
 * properties file into the static fields. main opens one JDBC connection with auto-commit off.
 * loadClassesStage instantiates every class named in a resource bundle and registers it by its
 * priority. installStage then runs the components in ascending level order on that single
 * transaction, which main commits once or rolls back as a whole. Static state ties these steps
 * together, so they must run in exactly this sequence.
 */
import com.syrerio.xtela.core.endpoint.Postgen;
import com.syrerio.xtela.core.endpoint.Pregen;
import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.BASE64Decoder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class DBInstaller {
    
    /**
     * If this system property starts with "1", handleExit throws instead of calling System.exit,
     * and a successful run returns from main normally.
     */
    public static final String SUPPRESS_KEY = "dbinstaller.exit.suppress";
    public static final int MIN_LEVEL = 0;
    public static final int MAX_LEVEL = 99;
    public static final String P_DBINTERP = "DBINTERP";
    public static final String P_DBUSER = "DBUSER";
    public static final String P_DBPASSWD = "DBPASSWD";
    public static final String P_DBURL = "DBURL";
    public static final String P_DBDRIVER = "DBDRIVER";
    public static final String P_XSKEY = "XSKEY";
    public static final String DEFAULT_INPUT_BUNDLE = "dbinstall";
    public static final String INSTALL = "install";
    public static final String UNINSTALL = "uninstall";
    private static final int sentinelChar = 21;
    private static final MessageFormat emfUsage = new MessageFormat("Usage: DBInstaller -i dbcs -u install-dir resourceFile ");
    private static final MessageFormat emfInitFailure = new MessageFormat("Failure opening/reading resources file: {0}");
    private static final MessageFormat emfNoDBConnect = new MessageFormat("Cannot establish connection to database: DBUser {0}, DBUrl {1}");
    private static final MessageFormat emfLoadFailure = new MessageFormat("Could not load one or more required classes ");
    private static final MessageFormat emfInstallFailure = new MessageFormat("Failure during installation ");
    /**
     * Key handed to ClientCrypto for passwords marked with the sentinel character; initEnviron
     * replaces it when settings come from the classpath fallback file.
     */
    private static String baseKey = "<BASE_KEY>";
    static String fgDBInterp = null;
    static String fgDBUser = null;
    static String fgDBPasswd = null;
    static String fgDBUrl = null;
    static String fgDBDriver = null;
    static String fgInputBundle = null;
    /**
     * Set only when the properties file is read into it directly; the dbconfig.properties branch
     * keeps its bundle in a local, so this stays null there. installStage passes it to every
     * component.
     */
    static ResourceBundle fgEnvironBundle = null;
    static String fgPropFile = null;
    static String fgAction = INSTALL;
    static String fgInstallDir = null;
    static String fXSKey = null;
    /**
     * Starts at 1, so log prints by default; each -v adds one, and a value above 1 also turns on
     * verbose mode in each component.
     */
    private static int fgVerbose = 1;
    /**
     * One slot per level from MIN_LEVEL to MAX_LEVEL; each filled slot holds a Vector of
     * components in the order they were registered.
     */
    private static Object fgRegistry[] = new Object[MAX_LEVEL+1];
    static ResourceBundle installableResources = null;
    static Class dbInstallerClass;
    
    /**
     * Appends comp to its level's Vector, creating the Vector on first use, so several components
     * can share a level and keep their registration order.
     */
    public static void register(DBInstallComp comp, int level) {
        log("Enter register");
        log("REGISTERING: " + comp.name() + ":" + comp + ", level: " + level);
        Assert.assert_( (level >= MIN_LEVEL) && (level <= MAX_LEVEL), "level between 1 and 100");
        Vector v = null;
        if ( fgRegistry[level] == null) {
            v = new Vector();
            fgRegistry[level] = v;
        } else {
            v = (Vector)fgRegistry[level];
        }
        v.addElement( comp );
        log("Exit register");
    }
    

    /**
     * Install reads the given file with upper-case keys. Uninstall reads
     * lib/properties/dbconfig.properties under the install directory with lower-case keys, and on
     * an IOException falls back to cswadbconfig.properties at the classpath root. A missing key
     * throws MissingResourceException, which main reports.
     */
    private static void initEnviron(String propFile) throws IOException, MissingResourceException {
        String keyDBInterp = P_DBINTERP;
        String keyDBUser = P_DBUSER;
        String keyDBPasswd = P_DBPASSWD;
        String keyDBDriver = P_DBDRIVER;
        String keyDBUrl = P_DBURL;
        ResourceBundle environBundle = null;

        if ( fgAction.compareTo(INSTALL) == 0) {
            log("Trying to open resource bundle file " + propFile);
            // In install mode with no file argument, propFile is null here; the resulting
            // exception reaches main's generic catch and is reported with emfInitFailure.
            FileInputStream propStream = new FileInputStream(propFile);
            try {
                fgEnvironBundle = new java.util.PropertyResourceBundle(propStream);
            } finally {
                propStream.close();
            }
            environBundle = fgEnvironBundle;
        } else {
            try {
                String pathSeparator = System.getProperty("file.separator");
                String propFilePath = pathSeparator + "lib" + pathSeparator + "properties"+ pathSeparator + "dbconfig.properties";
                String propFileName = fgInstallDir + propFilePath;
                keyDBInterp = "dbinterp";
                keyDBUser = "dbuserid";
                keyDBPasswd = "dbpasswd";
                keyDBDriver = "dbdriver";
                keyDBUrl = "dburl";

                log("Trying to open resource bundle file " + propFileName);
                FileInputStream propStream = new FileInputStream(propFileName);
                try {
                    environBundle = new java.util.PropertyResourceBundle(propStream);
                } finally {
                    propStream.close();
                }
            } catch(IOException e) {
                //try cswadbconfig.properties file
                System.out.println("File IO exception reading file: " + e.getMessage());
                System.out.println("Trying to open alternate resource bundle file " + "cswadbconfig.properties");
                // Loads and caches this class lazily so its getResourceAsStream can be used; the
                // leading slash makes the lookup start at the classpath root.
                InputStream instream = (dbInstallerClass == null ? (dbInstallerClass = classForName("DBInstaller")): dbInstallerClass).getResourceAsStream("/cswadbconfig.properties");
                if (instream == null) throw new FileNotFoundException("dbconfig.properties or cswadbconfig.properties not found");
                System.out.println("Found cswadbconfig.properties");
                try {
                    environBundle = new java.util.PropertyResourceBundle(instream);
                } finally {
                    try {
                        instream.close();
                    } catch(IOException io) {
                        //do nothing.
                    }
                }

                // different key for cswadbconfig
                baseKey = "<ALT_BASE_KEY>";

                if (propFile != null && environBundle == null) {
                    log("Trying to open instead the resource bundle file: " + propFile);
                    FileInputStream propStream = new FileInputStream(propFile);
                    try {
                        fgEnvironBundle = new java.util.PropertyResourceBundle(propStream);
                    } finally {
                        propStream.close();
                    }
                    environBundle = fgEnvironBundle;
                }
            }
        }


        // Taken from a JVM system property such as -DXSKEY=..., not from the bundle; when it is
        // absent, checkWord returns the password unchanged.
        fXSKey = System.getProperty(P_XSKEY);

        fgDBInterp = environBundle.getString(keyDBInterp);
        fgDBUser = environBundle.getString(keyDBUser);
        // Two decoding steps can apply in turn: checkWord first, then ClientCrypto decryption when
        // the result begins with character 21, which is stripped before decrypting.
        fgDBPasswd = checkWord( environBundle.getString(keyDBPasswd), fXSKey);
        // a leading sentinel char marks a ClientCrypto-encrypted password
        if ( fgDBPasswd.startsWith( new String( new byte[] { sentinelChar } ) ) )
            fgDBPasswd = new com.syrerio.xtela.core.security.ClientCrypto( baseKey ).decrypt( fgDBPasswd.substring( 1 ) );

        fgDBUrl = environBundle.getString(keyDBUrl);
        fgDBDriver = environBundle.getString(keyDBDriver);
    }

    public static void main(String[] args) throws Exception {
        Connection conn;
        if (args.length < 1) {
            System.out.println( emfUsage.format( null ) );
            handleExit( 1 );
        }

        // Options may be grouped, e.g. "-vvi name" raises the verbosity twice and then reads the
        // bundle name. -i and -u each consume the next argument, so each must be the last letter
        // in its group.
        for (int i = 0; i < args.length; i++) {
            if ( args[i].startsWith("-") ) {
                char[] chars = args[i].toCharArray();
                for(int j=1; j<chars.length; j++) {
                    switch(chars[j]) {
                        case 'i':
                            Assert.assert_( (j == chars.length-1), "Illegal placement of -i switch");
                            Assert.assert_( (i+1 < args.length), "Missing package name" );
                            fgInputBundle = args[++i];
                            break;
                        case 'u':
                            Assert.assert_( (j == chars.length-1), "Illegal placement of -u switch");
                            Assert.assert_( (i+1 < args.length), "Missing install path for uninstall" );
                            fgAction = UNINSTALL;
                            fgInstallDir = args[++i];
                            break;
                        case 'v':
                            fgVerbose++;
                            break;
                        default:
                            throw new IllegalArgumentException(args[i]);
                    }
                }
                continue;
            }
            // The first argument not starting with "-" is taken as the properties file, and the
            // loop stops there, so later arguments are ignored.
            fgPropFile = args[i];
            if (fgPropFile == null)
            {   System.out.println( emfUsage.format( null ) );
                handleExit(1);
            }
            // the first non-option argument ends option parsing
            break;
        }
	    // Exit codes: 1 for usage and settings errors, 2 for connection, class loading and install
	    // failures, 3 when closing the connection fails, and 0 on success.
	    try {
		    initEnviron(fgPropFile);
	    } catch(IOException e) {
		    System.out.println("File IO exception reading file: " + e.getMessage());
		    handleExit(1);
	    } catch (MissingResourceException e) {
		    System.out.println("Failure reading resource bundle file. " + e.getMessage() + " : " + e.getKey());
		    handleExit(1);
	    } catch (Exception e) {
		   System.out.println( emfInitFailure.format( new Object[] { e } ) );
		   handleExit( 1 );
	    }
        conn = null;
        try {
            // Loads the driver class named in the settings so that DriverManager can find it; a
            // missing class is reported like a failed connection.
            Class.forName( fgDBDriver );
            log( "Attempting connection: " + fgDBUrl + ", " + fgDBUser );
            conn = DriverManager.getConnection( fgDBUrl, fgDBUser, fgDBPasswd); 
            log( "Got connection, conn = " + conn );
            // With auto-commit off, every component's work stays in one transaction until the
            // single commit after installStage.
            conn.setAutoCommit( false );
        } catch( java.lang.ClassNotFoundException e ) {
            System.out.println( e );
            System.out.println( emfNoDBConnect.format( new Object[] { fgDBUser, fgDBUrl } ) + e.getMessage() );
            handleExit( 2 );
        } catch( java.sql.SQLException e) {
            System.out.println( e );
            System.out.println( emfNoDBConnect.format( new Object[] { fgDBUser, fgDBUrl } ) + e.getMessage() );
            handleExit( 2 );
        }
        try {
            loadClassesStage();
        } 
        catch (Exception e) {
            System.out.println( emfLoadFailure.format( null ) + e.getMessage() );
            handleExit( 2 );
        }
        try {
            installStage( conn );
            log( "Commit" );
            conn.commit();
        } catch ( Exception e ) {
            // Any exception from any component rolls back the work of all components, including
            // those at lower levels that had already finished.
            e.printStackTrace();
            log( "Rollback" );
            try {
                conn.rollback();
            } catch( SQLException se ) {
                System.out.println( "*** connection.rollback() failed ***" + se.getMessage() );
            }
            System.out.println( emfInstallFailure.format( null ) + e.getMessage() );
            handleExit( 2 );
        } finally {
            try {
                // Closes the connection on both success and failure; a close error exits with 3
                // even after a successful commit.
                conn.close();
            } catch( SQLException e ) {
                System.out.println( "*** connection.close() failed ***" + e.getMessage() );
                handleExit( 3 );
            }
        }
        String str = System.getProperty( SUPPRESS_KEY );
        // Without the suppress property, the JVM is ended explicitly with status 0.
        if ( str == null || !str.startsWith( "1" ) )
            handleExit( 0 );
    }
    

    /**
     * Each value in the bundle must name a class that has a no-argument constructor and implements
     * DBInstallComp. Its priority() decides the registry slot it goes into.
     */
    public static void loadClassesStage() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        log("Begin loadClassesStage");

        try {
            if ( fgInputBundle == null ) {
                // With no -i option, the bundle name is built from the DBINTERP setting, e.g.
                // "xyz" gives "dbinstallxyz".
                fgInputBundle = DEFAULT_INPUT_BUNDLE + fgDBInterp;
            }
            log("DBInstaller loading bundle - " + fgInputBundle);
            installableResources = ResourceBundle.getBundle( fgInputBundle );
        } catch (MissingResourceException e) {
            System.out.println("Cannot open resource bundle, trying to load: " + fgInputBundle);
            handleExit(1);
        }

        for (Enumeration en = installableResources.getKeys(); en.hasMoreElements(); ) {
            String key = (String) en.nextElement();
            String val = installableResources.getString(key);
            if (fgVerbose > 0) System.out.println( val );
            log("loading class: " + val);
            // A class that cannot be found or created stops the loop; main reports it and exits
            // with 2. Components registered before it are not run.
            Class clazz = Class.forName( val );
            log("new ");
            DBInstallComp comp = (DBInstallComp) clazz.newInstance();
            int level = comp.priority();
            log("Level for newly loaded class = " + level);
            register(comp, level);
        }
        log("Exit loadClassesStage");
    }
    
    
    /**
     * Lower levels run first, and components within a level run in registration order. Example:
     * priorities 5, 0 and 5 registered in that order run as the level-0 component, then the two
     * level-5 components in the order they were loaded.
     */
    public static void installStage(Connection conn) 
        throws SQLException
    {
        log("Enter installStage");

        for(int level=0; level<=MAX_LEVEL; level++) {
            Vector v = (Vector)fgRegistry[level];
            if (v != null) {
                Enumeration elem = v.elements();
                while (elem.hasMoreElements()) {
                    DBInstallComp comp = (DBInstallComp)elem.nextElement();
                    log("INSTALLING: " + comp.name() + ", comp: " + comp );
                    // Auto-commit is set off again before each component, so the shared
                    // transaction holds even if a component changed the setting.
                    conn.setAutoCommit(false);
                    if (fgVerbose > 1)
                        comp.setVerbose(true);
                    comp.install(conn, fgEnvironBundle);
                }
            }
        }
        log("Exit installStage");
    }

    
    private static void log(String mssg) {
        if (fgVerbose > 0)
            System.out.println("[] " + mssg);
    }


    /**
     * Returns p_input unchanged when either argument is null or decoding throws an IOException.
     * Otherwise the input is Base64-decoded, passed through Postgen with a Pregen salted by the
     * key's UTF-8 bytes, and read back as UTF-8.
     */
    private static String checkWord(String p_input, String XSKey) {

        if (p_input == null || XSKey == null) return p_input;

        try{
            byte salt[] =  XSKey.getBytes("UTF8");
            Pregen pg = new Pregen(salt);

            byte passwd[] = new BASE64Decoder().decodeBuffer(p_input);
            byte[] result = Postgen.postgen(pg, passwd);
            String pass = new String(result,"UTF8");
            return pass;
        } catch(IOException e){
            return p_input;
        }
    }

    /**
     * Never returns normally. It either exits the JVM with status, or throws a RuntimeException
     * whose message is the status, so that a caller running main in the same JVM can catch it.
     */
    private static final void handleExit(int status)
    {
      String str = System.getProperty( SUPPRESS_KEY );
      if ( str != null && str.startsWith( "1" ) )
          throw new RuntimeException( "" + status );
      System.exit( status );
     }

     /**
      * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can
      * be used inside an expression.
      */
     static Class classForName(String p_name) {
            try {
                return Class.forName(p_name);
            } catch (ClassNotFoundException cnfx) {
                throw new NoClassDefFoundError(cnfx.getMessage());
            }
        }

}
