/*
 * Discovers settings of an existing installation under the install location and publishes them as
 * system properties. execute runs three steps in order. setInterp reads the install location and
 * picks a platform directory name. setHttpdInfo parses the redirect URL and, off Windows, the
 * server user and group from files under that location. setDbInfo decides the database type and,
 * on AIX or SunOS, reads the DB2_HOME and DB2INSTANCE settings from msenv.sh. Results live in
 * static fields that each step fills for the next, so the order matters; execute then copies them
 * into system properties, and any step failure aborts it with an Exception.
 */
package unnamed;

import com.ibm.log.Level;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class TimsDiscovery
{
    /**
     * Each placeholder text stays until discovery replaces it. A field that a step skips is
     * published as its placeholder: on Windows, user and group go out as "user not set" and "group
     * not set".
     */
    private static String baseDir = new String ( "basedir not set" );
    private static String domain = new String ( "httpserver.domain not set" );
    private static String hostname = new String ( "hostname not set" );
    private static String port = new String ( "port not set" );
    private static String protocol = new String ( "protocol not set" );
    private static String user = new String ( "user not set" );
    private static String group = new String ( "group not set" );
    private static String interp = new String ( "interp not set" );
    /**
     * db2instance and db2path remain null unless getAixDb2Info assigns them. dbTypeString is
     * assigned by setDbType before getAixDb2Info or execute reads it.
     */
    private static String db2instance = null, db2path = null, dbTypeString = null;


    private static final String slash = System.getProperty("file.separator");

/**
 * True when os.name starts with "Windows".
 */
public static boolean isWindows()
{
   String os = System.getProperty("os.name");

   if ( os.startsWith("Windows") )
   {
      return true;
   }
   else
   {
      return false;
   }
}


    /**
     * Renames baseDir/ManagementServer to baseDir/ManagementServer_17 in place. A false return or
     * a SecurityException from renameTo is only traced at FATAL, and the method still goes on to
     * point the log at baseDir.
     */
    private static void copyOldTIMS()
    {
        TMTPlog.writeTraceEntry ( Level.INFO, new TimsDiscovery(), "copyOldTIMS" );

        TMTPlog.writeTrace ( Level.INFO, new TimsDiscovery(), "copyOldTIMS", "Copying old installation to new directory" );

        File fromFile = new File ( baseDir + "/ManagementServer" );
        File toFile = new File ( baseDir + "/ManagementServer_17" );

        TMTPlog.writeTrace ( Level.INFO, new TimsDiscovery(),
                             "copyOldTIMS", " Renaming: " + fromFile.getAbsolutePath() + "-->" + toFile.getAbsolutePath() );

        try
        {
            boolean result = fromFile.renameTo ( toFile );

            if ( !result )
            {
                TMTPlog.writeTrace ( Level.FATAL, new TimsDiscovery(), "copyOldTIMS",
                                     "Error while renaming " + fromFile.getAbsolutePath() + " to " + toFile.getAbsolutePath() );
            }
        }
        catch ( SecurityException s )
        {
            TMTPlog.writeTrace ( Level.FATAL, new TimsDiscovery(), "copyOldTIMS",
                                 "Error while renaming " + fromFile.getAbsolutePath() + " to " + toFile.getAbsolutePath() );
        }

        TMTPlog.setLogLocation ( baseDir );

        TMTPlog.writeTraceExit ( Level.INFO, new TimsDiscovery(), "copyOldTIMS" );
    }

    private static void setInterp() throws Exception
    {
        TMTPlog.writeTraceEntry ( Level.DEBUG_MID, new TimsDiscovery(), "setInterp" );
        String os = System.getProperty ( "os.name" );

        try
        {
            // This value is the root of every path that setHttpdInfo and setDbType build, so
            // setInterp must run before them.
            baseDir = IsSysVarTrue.getSetting ( "installLocation" );

            TMTPlog.writeTrace ( Level.DEBUG_MID, new TimsDiscovery(), "setInterp", "install location = " + baseDir );

            if ( isWindows())
            {
                interp = "w32-ix86";
            }
            else if ( os.equalsIgnoreCase ( "AIX" ) )
            {
                interp = "aix4-r3";
            }
            else if ( os.equalsIgnoreCase ( "SunOS" ) )
            {
                interp = "solaris2";
            }
            else
            {
                // This exception is caught by the Throwable handler below. For os.name "Linux" the
                // caller therefore sees "Error getting basedir: Unknown platform type: Linux".
                throw new Exception ( "Unknown platform type: " + os );
            }
        }
        catch ( IOException e )
        {
            throw new Exception ( "Error getting basedir: " + e.getMessage() );
        }
        catch ( Throwable t )
        {
            throw new Exception ( "Error getting basedir: " + t.getMessage() );
        }

        TMTPlog.writeTraceExit ( Level.DEBUG_MID, new TimsDiscovery(), "setInterp" );
    }

    private static void setHttpdInfo() throws Exception
    {
        String line;
        String httpconf_auto = new String ( "line not yet read" );
        String httpConfFile = baseDir + slash + "ManagementServer" + slash + "Tomcat" + slash + "conf" +
                              slash + "mod_jk.conf-auto-ajp13";
        // interp selects the platform directory, for example w32-ix86 on Windows, so setInterp
        // must already have run.
        String httpdConfFile = baseDir + slash + "ManagementServer" + slash + "IBMHTTPSERVER" + slash + interp + slash + "conf" +
                               slash + "httpd.conf";

        Vector wordVec;

        try
        {
            // The third whitespace-separated word of the first Redirect line is expected to be a
            // URL.
            line = AssciiFileUtil.searchFile ( httpConfFile, "Redirect", true );

            wordVec = AssciiFileUtil.getLineAsWordVector ( line );
            httpconf_auto = ( String ) wordVec.elementAt ( 2 );

            StringTokenizer st1 = new StringTokenizer ( httpconf_auto, ":" );

            protocol = st1.nextToken(); // get protocol
            hostname = st1.nextToken(); // get hostname;
            hostname = hostname.substring ( 2 ); // remove //
            port = st1.nextToken(); // get port/ntienv
            st1 = new StringTokenizer ( port, "/" );

            port = st1.nextToken();

            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setHttpdInfo", "Protocol = " + protocol );
            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setHttpdInfo", "hostname = " + hostname );
            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setHttpdInfo", "port = " + port );

            // The value is the second word of the matching line, so "User nobody" yields nobody.
            // On Windows this block is skipped and the placeholders remain.
            if ( !isWindows())
            {
                line = AssciiFileUtil.searchFile ( httpdConfFile, "User", true );
                wordVec = AssciiFileUtil.getLineAsWordVector ( line );
                user = ( String ) wordVec.elementAt ( 1 );
                line = AssciiFileUtil.searchFile ( httpdConfFile, "Group", true );
                wordVec = AssciiFileUtil.getLineAsWordVector ( line );
                group = ( String ) wordVec.elementAt ( 1 );

                TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setHttpdInfo", "user = " + user );
                TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setHttpdInfo", "group = " + group );
            }
        }
        catch ( Exception e )
        {
            // Any failure here, such as too few words for elementAt or too few tokens, is traced
            // at FATAL and rethrown with the same message. execute then stops before setDbInfo
            // runs.
            TMTPlog.writeTraceExit ( Level.FATAL, new TimsDiscovery(), "setHttpdInfo",
                                     "Error discovering httpd information: " + e.getMessage() );
            throw new Exception ( "Error discovering httpd information: " + e.getMessage() );
        }
    }

    private static void setDbInfo() throws Exception
    {       TMTPlog.writeTraceEntry ( Level.DEBUG_MID, new TimsDiscovery(), "setDbInfo" );
            // setDbType must come first because getAixDb2Info reads dbTypeString.
            setDbType();
        String os = System.getProperty ( "os.name" );

        // By the time execute gets here, setInterp has already rejected every other platform, so
        // only Windows reaches the empty branch.
        if ( os.equalsIgnoreCase ( "AIX" ) || os.equalsIgnoreCase ( "SunOS" ) )
        {
            getAixDb2Info();
        }
        else if ( isWindows() )
        {
           // nothing further to discover on Windows
        }

        TMTPlog.writeTraceExit ( Level.DEBUG_MID, new TimsDiscovery(), "setDbInfo" );
    }

    protected static void setDbType ( ) throws IOException, Exception
    {
            TMTPlog.writeTraceEntry ( Level.DEBUG_MID, new TimsDiscovery(), "setDbType" );
         String line;
            String dbConfigFile = baseDir + slash + "ManagementServer" + slash + "TIMS" + slash +
                                   "lib" + slash + "properties" + slash + "dbconfig.properties";

            // The search text includes single spaces around "=". When searchFile returns null, the
            // type becomes "db2".
            line = AssciiFileUtil.searchFile ( dbConfigFile, "dbinterp = Oracle", false );

            if ( null != line )
            {
                TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setDbInfo", "Found \"dbinterp = Oracle\" in TIMS/lib/properties/dbconfig.properties file, indicates an oracle install" );

                dbTypeString = new String( "Oracle" );
            }
            else
            {
                dbTypeString = new String( "db2" );
            }
    }


    protected static void getAixDb2Info ( ) throws Exception
     {
        // For the non-db2 type, both db2 fields stay null. execute publishes them only when the
        // type is "db2".
        if ( dbTypeString.equals ( "Oracle" ) )
        {
            return;
        }

        //reading db2 info from msenv.sh
        String msenvFile = baseDir + slash + "ManagementServer" + slash + "TIMS" + slash + "bin" +
                                  slash + "msenv.sh";

        try
        {
          Vector contents = AssciiFileUtil.getFileAsStringVector ( msenvFile );

          // Both settings are looked up in the same line vector, so msenv.sh is read only once.
          db2path = AssciiFileUtil.getSettingFromStringVectorNC ( contents, "DB2_HOME" );

          db2instance = AssciiFileUtil.getSettingFromStringVectorNC ( contents, "DB2INSTANCE" );

          TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setDbInfo", "db2path = " + db2path );
          TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "setDbInfo", "db2instance = " + db2instance );
        }
        catch ( Exception e )
        {
            // The failure is traced at FATAL and rethrown with its message prefixed. setDbInfo
            // does not catch it, so it ends execute.
            TMTPlog.writeTraceExit ( Level.FATAL, new TimsDiscovery(), "setDbInfo", "Error discovering db2 information: " + e.getMessage() );
            throw new Exception ( "Error discovering db2 information: " + e.getMessage() );
        }
    }


    public static void execute() throws Exception
    {
        TMTPlog.writeTraceEntry ( Level.DEBUG_MID, new TimsDiscovery(), "execute" );

        try
        {
            // The catch below keeps only the message text of whatever a step throws; the original
            // exception type and stack trace are lost.
            setInterp();

            setHttpdInfo();

            setDbInfo();
        }
        catch ( Exception e )
        {
            throw ( new Exception ( e.getMessage() ) );
        }

        TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "execute", "dbTypeString = " + dbTypeString );
            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "execute", "Protocol = " + protocol );
            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "execute", "hostname = " + hostname );
            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "execute", "port = " + port );
       TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "execute", "user = " + user );
            TMTPlog.writeTrace ( Level.DEBUG_MAX, new TimsDiscovery(), "execute", "group = " + group );

        // On Windows, double the backslashes in the base directory
        if (TimsDiscovery.isWindows()) {
      // This runs after every configuration path has been built, so discovery used the undoubled
      // baseDir. execute does not publish baseDir itself.
      baseDir = AssciiFileUtil.insertDoubleSlashes(baseDir);
    }

        // Set the state variables
              SetSysVarTrue.set_state ( "httpserverHostname", hostname );
        // set_state traces the name and value, then calls System.setProperty. A failure there
        // comes back as a SecurityException that leaves execute.
        SetSysVarTrue.set_state ( "httpserverPort", port );
        SetSysVarTrue.set_state ( "httpserverProtocol", protocol );
        SetSysVarTrue.set_state ( "httpserverUser", user );
        SetSysVarTrue.set_state ( "httpserverGroup", group );
        // dbTypeString is always either "db2" or the alternative type that setDbType assigns.
        SetSysVarTrue.set_state ( "databaseType", dbTypeString );

        // DB2 path and instance are only set for db2 on non-Windows platforms
        if ( ( dbTypeString.equals ( "db2") ) && ( !isWindows()) ) {
           // db2path and db2instance are assigned only in getAixDb2Info, which runs on AIX and Solaris.
           SetSysVarTrue.set_state ( "databaseDb2Path", db2path );
           // If either db2 value is null, System.setProperty throws NullPointerException. set
           // rethrows it as SecurityException, which propagates out of execute.
           SetSysVarTrue.set_state ( "databaseDb2Instance", db2instance );
        }


        TMTPlog.writeTraceExit ( Level.DEBUG_MAX, new TimsDiscovery(), "execute" );
    }
}
