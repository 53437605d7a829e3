package unnamed;

import com.ibm.log.Level;
import com.installshield.archive.AllArchiveFilter;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

/**
 * This action is run as part of the install and uninstall beans for TIMS and Endpoint.
 * It handles updating databases that are used by TIMS and the endpoint software.
 *
 * When running this bean, the getIsTims method should be used to see if this bean is
 * being run for TIMS or the endpoints.
 * 
 * Note that this bean is only designed to be run for TIMS and the endpoints. 
 */
public class DbProductAction extends ProductAction {
    // Used to make it easier to concatenate directories and pathnames
    String FS = System.getProperty("file.separator");
    String PS = System.getProperty("path.separator");
    // these indicate what "mode" this bean is being run in.
    boolean isTims = false;
    boolean isUninstall = false;
    boolean isUpgrade = false;
    private String dbTypeString;
    private String hostname; // for Oracle
    private String databaseName; // for DB2
    private String port;
    private String sid;
    private String user;
    private String password;
    private String driver;
    private String dburl;
    private String db2instance = null;
    private String db2path = null;
    private String isSharedDatabase = null;
    /**
     * This is empty by default, so the failure paths in install deactivate nothing unless beans
     * were configured.
     */
    private String deactivateBeans[] = new String[0];


    /**
     * Used to get the classes12.zip file into the runnable zip file.
     *
     * @param support an instance of ProductBuilderSupport
     */
    public void build(ProductBuilderSupport support) {
        try {
            // An IOException while adding the archive is only logged, so the build goes on.
            support.putArchive("classes12.zip", new AllArchiveFilter());
            support.putRequiredService("logService");
        } catch (IOException ioe) {
            logEvent(this, "err", ioe);
        }
    }


    /**
     * Install part of this bean, it sets up the db tables for TIMS or for the endpoint.
     *
     * @param     support             an instance of ProductActionSupport
     * @exception ProductException    If there are throwables during execution
     */
    public void install(ProductActionSupport support) throws ProductException {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");

        // This is the bare product location. basedir adds ManagementServer or Endpoint to it, and
        // the two are used for different paths below.
        final String absInstLocInter = resolveString("$P(absoluteInstallLocation)");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install", "isTims = " + isTims +
                ", isUninstall = " + isUninstall);
        
        // Get necessary directory locations
        String basedir = setBaseDir(resolveString("$P(absoluteInstallLocation)"));
        String jvm = setJavaDir(basedir);
        // need to ensure that a logs directory exists.
        if (isTims) {
        	TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "Creating logs directory for TIMS");
        	// For TIMS, basedir already ends in ManagementServer, so this is
        	// .../ManagementServer/TIMS/logs. File.mkdir creates only that last directory and
        	// returns false if it already exists or its parent is missing. The result is only
        	// traced and the install goes on.
        	String timsDirToMake = new String(basedir + FS + "TIMS" + FS + "logs");
        	TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "Directory to be created: " + timsDirToMake);
        	File mkDirFile = new File(timsDirToMake);
        	boolean result = mkDirFile.mkdir();
        	TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "status for creating logs directory for TIMS: " + result);
        }
        
        // isUpgrade has to be decided here, before copy_dbconfig and getDbInfo run. Both branch on
        // it: getDbInfo reads the stored settings on an upgrade and the wizard fields on a new
        // install. Moving this call later would make every earlier step treat the run as a new
        // install.
        isUpgrade = checkIfUpgrade();
		/* 
		 * If this is performing an upgrade, then we need to copy the 1.7 dbconfig file to 
		 * the product location.
		 */
		if (isUpgrade) {
		    // Copy dbconfig.properties from the 1.7 dir
			copy_dbconfig(basedir);
		}
        TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "after upgrade check, isUpgrade = " + isUpgrade);
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install", "isTims = " + isTims +
                ", isUninstall = " + isUninstall);
        ResourceBundle localeResourceBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
        MutableOperationState ros = null;
        // strings to be used during calls for TIMS
        String timsPkginfoFile = null;
        String timsPkgParam = null;
        // Retrieve the user given information for the database and assign them to 
        // local variables.  If necessary these will be  used by upgrades of the the existing
        // databases during update installs of the endpoint.
        getDbInfo();
        // An endpoint bean in uninstall mode loads the database settings and returns without
        // running anything; uninstall() removes the endpoint database instead. A TIMS bean carries
        // on whatever isUninstall holds.
        if (!isTims && isUninstall) {
            TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install", "isTims = " + isTims +
                    ", isUninstall = " + isUninstall);

            return;
        }
        // retrieve the password from the user for the database
        if (!isUpgrade) {
            // Only a new install writes the password into a pkginfo file. The upgrade command runs
            // the patch class, which takes no pkginfo argument.
            getPassword();
        }
        TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "after more checks");
        // Assign the driver and url for the appropriate database settings
        setDbUrl_Driver();
        TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "after setDbUrl_Driver");
        // Print the necessary information for installing the database
        if (!isUpgrade && isTims) {
            // On upgrade nothing is printed, since getDbInfo then leaves host, port, sid and user
            // unset.
            printTimsHttpInfo();
        } else if (!isUpgrade) {
            printDbInstallInfo();
        }
        String classpath = null;
        String OSNAME = System.getProperty("os.name");
        TMTPlog.writeTrace(Level.INFO, this, "install", "Checking the OS: " + OSNAME);
        if (isTims) {
            // Set up all TIMS paths that will be used
            String timsBinDir = absInstLocInter + FS + "ManagementServer" + FS + "TIMS" + FS + "lib";
            classpath = setTimsClassPathString(FS, PS, timsBinDir);
            if (!isUpgrade) {
                timsPkginfoFile = setTimsPkgInfoFile(FS, absInstLocInter);
            }
            // Add in the db2 information (if DB2 as they use the class to update)
            classpath = setDb2ClassPath(FS, PS, classpath, OSNAME);
        } else {
	        String pathClasspathAddon = absInstLocInter + FS + "Endpoint" + FS + "lib";
        	classpath = setEndpointClasspathString(FS, PS, pathClasspathAddon);
	        if (!isUpgrade) {
	            timsPkginfoFile = setEndpointPkgInfoFile(FS, absInstLocInter);
	        }
	        classpath = setDb2ClassPath(FS, PS, classpath, OSNAME);
    	}
        // Quote the classpath on Windows
        classpath = addQuotesForNT(classpath, OSNAME);
        // set up the pkgInfo parameter
        if (!isUpgrade) {
	        // The quoted form is only for the command line. addBasedirToPkginfoFile and
	        // replace_password need the unquoted path to open the file.
	        timsPkgParam = setPkgInfoParameter(timsPkginfoFile, OSNAME);
	        // BASEDIR is appended before replace_password runs. replace_password copies every line
	        // that does not contain DBPASSWD, so the BASEDIR line survives the rewrite.
	        addBasedirToPkginfoFile(timsPkginfoFile, basedir);
    	}
        // Build the command to execute based on the mode (TIMS vs. CSWA) 
        // and based on whether it is Oracle or DB2
        String command = null; 
        if (isTims) {
            command = setTimsInstallCmd(isUpgrade, timsPkgParam, classpath, jvm);    
        } else {
            command = setEndpointInstallCmd(isUpgrade, timsPkgParam, classpath, jvm);
        }
        // If it is a new install, put the database password in the pkginfo file.
        if (!isUpgrade) {
        	// This runs after the command string is built but before the process starts, so
        	// DBInstaller reads a pkginfo file that already holds the password.
        	replace_password(timsPkginfoFile);
    	}
        try {
            // Display command 
            TMTPlog.writeTrace(Level.INFO, this, "install", "Command used to install the database: " +
                    command);
            Process process = null;
            // Only the exact text "Oracle" selects Oracle, here and in every other branch on
            // dbTypeString. Any other value, including a different case, is handled as DB2.
            if (this.dbTypeString.equals("Oracle")) {
                process = Runtime.getRuntime().exec(command);
            } else {
                if (OSNAME.equals("AIX")) {
                    // Runtime.exec with an environment array gives the child only these three
                    // variables instead of the installer's environment. They point DB2 at the
                    // instance and at the native libraries under sqllib/lib.
                    String[] envArray = {
                        "DB2INSTANCE=" + db2instance,
                        "LD_LIBRARY_PATH=" + db2path + FS + "sqllib" + FS + "lib",
                        "LIBPATH=" + db2path + FS + "sqllib" + FS + "lib"
                    };
                    process = Runtime.getRuntime().exec(command, envArray);
                } else {
                    process = Runtime.getRuntime().exec(command);
                }
            }
            // Get stdout output from the process
            int exitVal = 0;
            String sLast = null;
            String eLast = null;
            String s;
            BufferedReader stdout = new BufferedReader(new InputStreamReader( process.getInputStream()));            
            // stderr is read on its own thread while stdout is read below.
            final BufferedReader stderr = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            final String[] errLast = new String[1];
            Thread errReader = new Thread() {
                public void run() {
                    String line;
                    try {
                        while ((line = stderr.readLine()) != null) {
                            // Write the output in line to the trace file
                            TMTPlog.writeTrace(Level.INFO, line);
                            errLast[0] = line;
                        }
                        stderr.close();
                    } catch (Exception io) {
                        TMTPlog.writeTrace(Level.INFO, DbProductAction.this, "install", "exception while reading process stderr");
                        TMTPlog.writeTraceExit(Level.DEBUG_MID, DbProductAction.this, "install");
                    }
                }
            };
            errReader.start();
            TMTPlog.writeTrace(Level.INFO, this, "install", "DBInstaller stdout");
            TMTPlog.writeTrace(Level.INFO, this, "install", "#");
            try {
                // Progress for the endpoint starts at 70 percent and grows by 0.2 for each line
                // DBInstaller prints, truncated to an int. For example, 50 lines show 80 and 125
                // lines reach 95. After the loop it is set to 95 whatever the line count.
                float inc = (float)70;            	
                if (!isTims) {
                    // The operation state is fetched only in endpoint mode. For TIMS, ros stays
                    // null, so every use of it below is guarded by !isTims.
                    ros = support.getOperationState();
                    String title = localeResourceBundle.getString("installOracleTitle");
                    ros.setStatusDescription(title + "...");
                }
                // stdout is read here while the stderr thread reads the error stream.
                while ((s = stdout.readLine()) != null) {
                	if (!isTims) {
                    ros.setPercentComplete((int)inc);
                    ros.setStatusDetail(s);
						inc = (float) (inc + 0.2);
                    }
                    // Write the output in s to the trace file
                    TMTPlog.writeTrace(Level.INFO, this, "install", s);
                    sLast = s;
                }
                stdout.close();
            } catch (Exception io) {
                TMTPlog.writeTrace(Level.INFO, this, "install", "exception while reading process stdout");
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
            }
            if (!isTims) {
                ros.setPercentComplete(95);
            }
            TMTPlog.writeTrace(Level.INFO, this, "install", "DBInstaller stderr (there may not be any)");
            TMTPlog.writeTrace(Level.INFO, this, "install", "#");
            // Get stderr output from the process
            errReader.join();
            if (errLast[0] != null) {
                // Any line at all on stderr counts as failure and fixes the exit value at 2,
                // even if the process would have exited with 0. Because exitVal is then
                // non-zero, waitFor below is skipped and the real exit code is never read.
                exitVal = 2;
                eLast = errLast[0];
            }
            TMTPlog.writeTrace(Level.INFO, this, "install", "End DBInstaller stderr");
            if (!isTims) {
                ros.setStatusDetail(" ");
            }
            // If we have not gotten an exit value already from stderr, wait for waitFor
            if (exitVal == 0) {
                // This is reached only when stderr was empty, so the process's own exit code
                // decides success only in that case.
                exitVal = process.waitFor();
            }
            // Check the exit value
            int errorCode = 0;
            boolean deleteTimsPkgInfoFile = true;
            if (!isUpgrade) {
	            // Once replace_password has run, the pkginfo file holds the database password in
	            // clear text, so it is deleted as soon as DBInstaller has finished with it. A
	            // failed delete is treated like a failed install. On an upgrade no pkginfo file is
	            // made and the flag stays true.
	            deleteTimsPkgInfoFile =  deletePkginfo(timsPkginfoFile);
	        }
            // On failure every bean named in deactivateBeans is marked inactive before the
            // exception is raised. The list is empty by default, and then nothing is deactivated.
            if (deleteTimsPkgInfoFile == false || exitVal != 0)
            {
            	for (int x = 0; x < deactivateBeans.length; x++) {
                	this.setActiveBean(deactivateBeans[x], false);
            	} 
            	
                TMTPlog.writeMsg(Level.ERROR, localeResourceBundle.getString("BWMIS0152E"));
                if (eLast == null) {
                   eLast = "";
                } 
                if (sLast == null) {
                   sLast = "";
                } 
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
                throw new ProductException(152, localeResourceBundle.getString("BWMIS0152E"));
            }
        } catch (Exception e) {
            // Any exception from starting or reading the process also ends here. The beans are
            // deactivated, a message is shown to the user and the same error 152 is raised.
            if (!isUpgrade) {
                deletePkginfo(timsPkginfoFile);
            }
            for (int x = 0; x < deactivateBeans.length; x++) {
                this.setActiveBean(deactivateBeans[x], false);
            }
            InstallUtilities.showErrorMsg(localeResourceBundle.getString("BWMIS0152E"));
            TMTPlog.writeTrace(Level.INFO, this, "install",
                "exception while trying to run DBInstaller, stacktrace: " + e.getMessage());
            TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
            throw new ProductException(152, localeResourceBundle.getString("BWMIS0152E"));
        } 
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
    }


    /**
     * Just delete the pkginfo file.
     *
     * @param     inPkgFileName the path to the file to be deleted
     */
    public boolean deletePkginfo(String inPkgFileName) {
            int ErrCnt = 0;
            boolean rtncode = true;
            File pkgInfoFile = null;
            try
            {
                pkgInfoFile = new File(inPkgFileName);
                rtncode = pkgInfoFile.delete();
            } catch (Exception e)
            {
                TMTPlog.writeTrace(Level.INFO, "Exception deleting file: " + inPkgFileName + ", stacktrace = " + e.getMessage());
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "deletePkginfo");
                rtncode = false;
            }       
            return rtncode;
    }

    /**
     * Check to see if TIMS has been installed on the machine already.  This is checked by looking
     * for an installvar set as a summary variable during a previous install.
     *
     * @return <b>true</b> if isUpgrade is set (indicating that this is an upgrade of TIMS),
     *         <b>false</b> otherwise (new install of TIMS)
     */
    public static boolean checkIfUpgrade() {
        // The method is static, so a new DbProductAction is passed only as the source object for
        // the trace calls, and its fields hold defaults. Any exception while reading
        // isTimsInstalled counts as a new install.
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, new DbProductAction(), "checkIfUpgrade");
        int errCount = 0;
        boolean retValue = false;
        try {
            retValue = IsSysVarTrue.evaluateTrueCondition("isTimsInstalled");
        } catch (Exception e) {
            TMTPlog.writeTrace(Level.INFO, new DbProductAction(), "checkIfUpgrade",
                    "Variable isUpgrade not initialized. Setting to false." + e.getMessage());
            retValue = false;
            TMTPlog.writeTraceExit(Level.INFO, new DbProductAction(), "checkIfUpgrade");
        }
        TMTPlog.writeTraceExit(Level.DEBUG_MID, new DbProductAction(), "checkIfUpgrade", "isUpgrade = " +
                retValue);
        return retValue;
    }


    /**
     * Do a copy of the dbconfig.properties file during upgrade of installing TIMS so that 
     * db tables can be updated for the appropriate database.
     */
    protected void copy_dbconfig(String basedir) {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "copy_dbconfig");
        String moveFile = null;
        if (isTims) {
            moveFile = FS + "TIMS" + FS + "lib" + FS + "properties" + FS + "dbconfig.properties";
        } else {
            moveFile = FS + "lib" + FS + "properties" + FS + "dbconfig.properties";
        }
        // The 1.7 tree is expected beside the new one, with "_17" added to the base directory. For
        // TIMS with basedir /opt/p/ManagementServer, the file is copied from
        // /opt/p/ManagementServer_17/TIMS/lib/properties/dbconfig.properties to
        // /opt/p/ManagementServer/TIMS/lib/properties/dbconfig.properties.
        fileUtil.copyFile(basedir + "_17" + moveFile, basedir + moveFile);
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "copy_dbconfig");
    }
    
    
    /**
     * Return the command to run for the endpoint dbinstaller.jar 
     * file
     *
     * @param inUpgradeFlag used to determine if this is a fresh install or an update of TIMS
     * @param timsPkgInfoParam the full path to either the db2.pkginfo or oracle.pkginfo file
     * @param classpath the classpath that should be used with the java command
     * @param jvm the full path to the java executable being used
     *
     * @return the full command to run as a string
     */  
    protected String setEndpointInstallCmd(boolean inUpgradeFlag, String timsPkgInfoParam, 
            String classpath, String jvm) 
    {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "setEndpointInstallCmd");
        String runnableInstallString = null;
        if (inUpgradeFlag) {
             // An upgrade runs the patch class with the wscpatch target instead of DBInstaller,
             // and passes no pkginfo file. The doubled space does not produce an empty argument,
             // because Runtime.exec(String) splits on runs of whitespace.
             runnableInstallString = jvm + "/bin/java -classpath " +
                              classpath + " com.syrerio.xtela.core.patch.Patch " +
                              " wscpatch";
        } else {
    		String installString="cswaInstall"; // default to database installation
            try {
                // The shared-warehouse variable is read once for this trace and again for the
                // decision below.
                TMTPlog.writeTrace(Level.INFO, this, "setEndpointInstallCmd", "isWscDatawareHouseShared =" + IsSysVarTrue.evaluateTrueCondition("isWscDatawareHouseShared"));
        		// install the database unless the warehouse database is shared, then only create the config
        		if (!IsSysVarTrue.evaluateTrueCondition("isWscDatawareHouseShared")) {
        		    // When the warehouse database is not shared, the full database install for the
        		    // type runs. When it is shared, only the configuration is created and no
        		    // tables are installed.
        		    if (this.dbTypeString.equals("Oracle")) {
                 	    installString = "cswaInstallOracle";
        	     } else {
                        installString = "cswaInstallDB2";
        	     }
                } else {
                    if (this.dbTypeString.equals("Oracle")) {
                        // create config for oracle
                        installString = "cswaCreateConfigOracle";
                    } else {
                        // create config for db2
                        installString = "cswaCreateConfigDB2";
                    }
                }
             } catch (Exception e) 
     	     {
                 TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "Exception retrieving isWscDatawareHouseShared system variable.");
      	     	 // If the variable cannot be read, the literal "not set" is passed to DBInstaller
      	     	 // as the -i value.
      	     	 installString = "not set";                 	      
             }
            
            runnableInstallString = jvm + "/bin/java -Dfile.encoding=UTF-8 -classpath " +
                        classpath + " DBInstaller -i " + installString + " " + timsPkgInfoParam;
        }
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "setEndpointInstallCmd");
        return runnableInstallString;    
    }

    /**
     * Return the command to run for the TIMS dbinstaller.jar 
     * file
     *
     * @param inUpgradeFlag used to determine if this is a fresh install or an update of TIMS
     * @param timsPkgInfoParam the full path to either the db2.pkginfo or oracle.pkginfo file
     * @param classpath the classpath that should be used with the java command
     * @param jvm the full path to the java executable being used
     *
     * @return the full command to run as a string
     */  
    protected String setTimsInstallCmd(boolean inUpgradeFlag, String timsPkgInfoParam, 
            String classpath, String jvm) 
    {
        String runnableInstallString = null;
        if (inUpgradeFlag) {
             // The TIMS upgrade likewise runs the patch class, with the tmtp51patch target and no
             // pkginfo file.
             runnableInstallString = jvm + "/bin/java -classpath " +
                              classpath + " com.syrerio.xtela.core.patch.Patch " +
                              " tmtp51patch";
        } else {
            if (this.dbTypeString.equals("Oracle")) {
                runnableInstallString = jvm + "/bin/java -Dfile.encoding=UTF-8 -classpath " +
                            classpath + " DBInstaller -i dbinstallOracle8 " + timsPkgInfoParam;
            } else {
                runnableInstallString = jvm + "/bin/java -Dfile.encoding=UTF-8 -classpath " +
                        classpath + " DBInstaller -i dbinstallDB2 " + timsPkgInfoParam;                
            }
        }

        return runnableInstallString;
    }

    
    protected void addBasedirToPkginfoFile(String pkginfoFile, String baseDir) {
        BufferedWriter outFile = null;
        try {
            // The file is opened in append mode and no line break is written. BASEDIR therefore
            // starts on a new line only if the file already ends with one. Each call adds another
            // BASEDIR line, and errors are only traced.
            outFile = new BufferedWriter(new FileWriter(pkginfoFile, true));
            outFile.write("BASEDIR=" + baseDir);
            outFile.close();             
        } catch (Exception e) {
            TMTPlog.writeTraceExit(Level.INFO, this, "addBasedirToPkginfoFile",   
                    "Exception in DBproduct action changing file " + pkginfoFile + ": " + e.toString());
        }
    }


    /**
     * If the operating system is Windows, then add double quotes
     * around the string being passed in
     *
     * @param inValue the string to change if necessary
     * @param inOS the string returned by System.getProperty for the OS name
     *
     * @return a modified string with the trailing double quotes
     */
    protected String addQuotesForNT(String inValue, String inOS) {
        // Every name starting with "Windows" is quoted. Runtime.exec splits the command on whitespace,
        // and on Windows the pieces are joined back into one command line, where the quotes keep a
        // path with spaces together.
        if (inOS.startsWith("Windows")) {
            inValue = "\"" + inValue + "\"";
        }
        return inValue;
    }


    /**
     * If the operating system is Windows, set up the pkginfo parameter
     * differently than if it is another operating system.
     *
     * @param inFilePath path the a file to de used as part of a command line
     * @param inOS the string returned by System.getProperty for the OS name
     *
     * @return a modified string with the trailing double quotes
     */
    protected String setPkgInfoParameter(String inFilePath, String inOS) {
        String retString = null;
        // This uses the same OS test as addQuotesForNT. For example, C:\Program
        // Files\db2.pkginfo becomes "C:\Program Files\db2.pkginfo" with the quotes included.
        if (inOS.startsWith("Windows")) {
            retString = "\"" + inFilePath + "\"";
        } else {
            retString = inFilePath;
        }
        return retString;
    }

    /**
     * Set the basedir the given installation location (different for TIMS than
     * the endpoints, and for NT different than not NT)
     * @param absLocInter the absolute installation location of the app
     * 
     * @return the base dir
     */
    protected String setBaseDir(String absLocInter){
        TMTPlog.writeTraceEntry(Level.INFO, this, "setBaseDir", "basedir = " + absLocInter);
        String retString = null;
        String OSNAME = System.getProperty("os.name");
        // The Java literal "\\ManagementServer" is a single backslash. On other systems /opt/p
        // gives /opt/p/ManagementServer for TIMS and /opt/p/Endpoint for the endpoint.
        if (OSNAME.startsWith("Windows")){               
            if (isTims) {
                retString = absLocInter + "\\ManagementServer";
            } else {
                retString = absLocInter + "\\Endpoint";
            }
            //in the case if we have backslash replace '\\'.
            retString = AssciiFileUtil.insertDoubleSlashes(retString);
        } else {
            if (isTims) {
                retString = absLocInter + "/ManagementServer";
            } else {
                retString = absLocInter + "/Endpoint";
            }
        }
        TMTPlog.writeTraceExit(Level.INFO, this, "setBaseDir", "basedir = " + retString);
        return retString;
    }


    /**
     * Return the java directory given the basedir of the application
     * @param basedir the base directory of the application
     * 
     * @return the java home directory
     */
    protected String setJavaDir(String basedir) {
        String retString = null;
        String OSNAME = System.getProperty("os.name");
        // On Windows the JVM bundled under basedir is used; elsewhere it is the
        // java.home of the JVM running the installer. Callers append "/bin/java" to the result.
        if (OSNAME.startsWith("Windows")) {
            if (isTims) {
                retString = basedir + "\\w32-ix86\\jdk";
            } else {
                retString = basedir + "\\oem\\jre";
            }
        } else {
            retString = resolveString("$J(java.home)");
        }
        return retString;
    }


    /**
     * Get the full path to the classpath for db2
     *
     * @param fileSep the name of the system's file separator
     * @param pathSep the name of the system's path separator
     * @param inDbClassPath the classpath to modify (if necessary)
     * @param OSNAME the name of the operating system
     *
     * @return the full classpath string 
     */
    protected String setDb2ClassPath(String fileSep, String pathSep,
                String inDbClassPath, String OSNAME) {
        String dbClassPath = inDbClassPath;
        // Anything but "Oracle" gets the DB2 driver zip appended. With db2path /db2 on AIX this
        // adds ":/db2/sqllib/java/db2java.zip"; on other systems it adds ":/db2/java/db2java.zip".
        if (!this.dbTypeString.equals("Oracle")) {
            // If the OS is AIX, then that directory structure for DB2 is different 
            if (OSNAME.equals("AIX")) { 
                dbClassPath = dbClassPath + pathSep + db2path + fileSep + "sqllib" + fileSep + "java" +
                        fileSep + "db2java.zip";
            } else {
                dbClassPath = dbClassPath + pathSep + db2path + fileSep + "java" + fileSep +
                        "db2java.zip";
            }
        }
        
        return dbClassPath;
    }


    /**
     * Return the string that should be used for the db2.pkginfo or oracle.pkginfo
     * file for the first argument in calling the java dbInstaller.
     *
     * @param fileSep the name of the system's file separator
     * @param absInstLocInter the absolute install location of the product
     */
    protected String setEndpointPkgInfoFile(String fileSep, String absInstLocInter) {
        String timsPkginfoFile = null;
        if (this.dbTypeString.equals("Oracle")) {
            timsPkginfoFile = absInstLocInter + fileSep + "Endpoint" + fileSep + "configuration" + fileSep +
                    "oracle.pkginfo";
        } else {
            timsPkginfoFile = absInstLocInter + fileSep + "Endpoint" + fileSep + "configuration" + fileSep +
                    "db2.pkginfo";
        }
        return timsPkginfoFile;
    }

    /**
     * Return the string that should be used for the db2.pkginfo or oracle.pkginfo
     * file for the first argument in calling the java dbInstaller.
     *
     * @param fileSep the name of the system's file separator
     * @param absInstLocInter the absolute install location of the product
     */
    protected String setTimsPkgInfoFile(String fileSep, String absInstLocInter) {
        String timsPkginfoFile = null;
        if (this.dbTypeString.equals("Oracle")) {
            timsPkginfoFile = absInstLocInter + fileSep + "ManagementServer" + fileSep + "TIMS" +
                    fileSep + "oracle.pkginfo";
        } else {
            timsPkginfoFile = absInstLocInter + fileSep + "ManagementServer" + fileSep + "TIMS" +
                    fileSep + "db2.pkginfo";
        }
        return timsPkginfoFile;
    }


    /**
     * Get and assign to local variables the user given information
     * for the DB
     */
    protected void getDbInfo() {
        // Retrieve the user given information for the database and assign them to 
        // local variables.  If necessary these will be  used by upgrades of the the existing
        // databases during update installs of TIMS.
        if (isUpgrade) {        
            try {
                // On upgrade only the type, DB2 path and instance come from the stored settings;
                // hostname, port, sid, user and databaseName stay unset. An exception is traced
                // and leaves the fields as they were.
                dbTypeString=IsSysVarTrue.getSetting("databaseType");
                db2path=IsSysVarTrue.getSetting("databaseDb2Path");
                db2instance=IsSysVarTrue.getSetting("databaseDb2Instance");
            } catch (Exception e) {
                TMTPlog.writeTrace(Level.ERROR, this, "execute", "Error getting values for discovered data.");
            }
        } else {
            // On a new install every value comes from the wizard's database fields.
            hostname = resolveString("$W(database.server)");
            databaseName = resolveString("$W(database.databaseName)");
            port = resolveString("$W(database.port)");
            sid = resolveString("$W(database.sid)");
            user = resolveString("$W(database.user)");
            dbTypeString = resolveString("$W(database.database_type)");
            db2instance = resolveString("$W(database.db2instance)");
            db2path = resolveString("$W(database.db2path)");
        }
    } 


    /**
     * Return the classpath to be used calling the java db installer for the endpoint database
     *
     * @param fileSep The name of the system's file separator
     * @param pathSep The name of the system's path separator 
     * @param pathClasspathAddon used to determine the location of a few jar files needed for the classpath
     *
     * @return the full classpath string 
     */
    protected String setEndpointClasspathString(String fileSep, String pathSep, 
    		String pathClasspathAddon) {
        // The installer's own classpath comes first, then the endpoint jars, and last the lib
        // directory itself. With ":" as separator and lib at /p/Endpoint/lib, the tail reads
        // ...:/p/Endpoint/lib/classes12.zip:/p/Endpoint/lib.
        String retString = System.getProperty("java.class.path") + pathSep + pathClasspathAddon +
                    fileSep + "fw-common.jar" + pathSep + pathClasspathAddon + fileSep +
                    "fw-endpoint.jar" + pathSep + pathClasspathAddon + fileSep +
                    "cswa.jar" + pathSep + pathClasspathAddon + fileSep +
                    "cswaproperties.jar" + pathSep + pathClasspathAddon + fileSep + 
                    "classes12.zip" + pathSep + pathClasspathAddon;
        return retString;
    }

    /**
     * Return the classpath to be used calling the java db installer for the tims database
     *
     * @param fileSep The name of the system's file separator
     * @param pathSep The name of the system's path separator 
     * @param pathClasspathAddon used to determine the location of a few jar files needed for the classpath
     *
     * @return the full classpath string 
     */
    protected String setTimsClassPathString(String fileSep, String pathSep, 
    		String pathClasspathAddon) {
        // This has the same layout for TIMS, and the properties directory is listed as its own
        // entry before the lib directory.
        String retString = System.getProperty("java.class.path") + pathSep + pathClasspathAddon +
                    fileSep + "fw-common.jar" + pathSep + pathClasspathAddon + fileSep +
                    "fw-svr.jar" + pathSep + pathClasspathAddon + fileSep +
                    "classes12.zip" + pathSep + pathClasspathAddon + fileSep + 
                    "properties.jar" + pathSep + pathClasspathAddon + fileSep + 
                    "properties" + pathSep + pathClasspathAddon;
        return retString;
    }


    /**
     * Set up the string to be used for driver and url given the type of database (DB2 or Oracle)
     */
    protected void setDbUrl_Driver() {
        TMTPlog.writeTraceEntry(Level.INFO, this, "setDbUrl_Driver", "dbTypeString = " + dbTypeString);      

        // On an upgrade, getDbInfo leaves hostname, port, sid and databaseName unset, so these
        // strings then contain the text null. In this class, driver and dburl are read only by
        // printDbInstallInfo, which runs only on new installs.
        if (this.dbTypeString.equals("Oracle")) {
            TMTPlog.writeTraceEntry(Level.INFO, this, "setDbUrl_Driver", "hostname = " + hostname + ", port = " + port +
                    ", sid = " + sid);      
            driver = "oracle.jdbc.driver.OracleDriver";
            dburl = "jdbc:oracle:thin:@" + hostname + ":" + port + ":" + sid;
        } else {
            TMTPlog.writeTraceEntry(Level.INFO, this, "setDbUrl_Driver", "databaseName = " + databaseName);
            driver = "COM.ibm.db2.jdbc.app.DB2Driver";
            dburl = "jdbc:db2:" + databaseName;        
        }
        TMTPlog.writeTraceExit(Level.INFO, this, "setDbUrl_Driver");        
    }


    /**
     * From the system variables - get the database password and assign it to 
     * the password field.
     **/
    protected void getPassword()
    {
        TMTPlog.writeTraceEntry(Level.INFO, this, "getPassword");
        try {
            // A failure is traced and leaves password as it was, which is null on the first call.
            password = IsSysVarTrue.getSettingNoEcho("dbPassword");   
        } catch (Exception err) {
            TMTPlog.writeTraceExit(Level.DEBUG_MAX, this, "getPassword", "getting root.password failed");
        } 
        TMTPlog.writeTraceExit(Level.INFO, this, "getPassword", "After getting password");
    }


    /**
     * Using the trace file, write the necessary information 
     * for the user to see what database/tims information it being used.
     */
    protected void printDbInstallInfo()
    {
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "#");
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "Database information:");
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "#");
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "dbTypeString = " + dbTypeString);
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "hostname = " + hostname);
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "port = " + port);
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "sid = " + sid);
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "user = " + user);
        // The password itself is never written to the trace.
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "password = *******");
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "driver = " + driver);
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "dburl = " + dburl);
        TMTPlog.writeTrace(Level.INFO, this, "printDbInstallInfo", "#");
    }

    /**
     * Using the trace file, print the settings of the http server
     * (server, domain, user, group, port and protocol).
     */
    protected void printTimsHttpInfo(){
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "#");
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "Http Server information:");
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "#");
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "server = " + resolveString("$W(httpserver.hostname)"));
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "domain = " + resolveString("$W(httpserver.domain)"));
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "user = " + resolveString("$W(httpserver.user)"));
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "group = " + resolveString("$W(httpserver.group)"));
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "port = " + resolveString("$W(httpserver.port)"));
        TMTPlog.writeTrace(Level.INFO, this, "printTimsHttpInfo", "protocol = " + resolveString("$W(httpserver.protocol)"));
    } 
    
    /**
     * Used by the uninstall to determine if the shared database 
     * should be removed, based on the removeWscDw system variable.
     */
    public static boolean uninstallWscSharedDb() {
        try {
        	// Any exception while reading removeWscDw counts as false, so the shared database is
        	// kept.
        	if(IsSysVarTrue.evaluateTrueCondition("removeWscDw")) {
        		return true;
        	} else {
        		return false;
        	}
        }  catch (Exception e) {
       		TMTPlog.writeTrace(Level.DEBUG_MID, new DbProductAction(), "uninstallWscSharedDb", 
       			"Exception retrieving system variable");
       		return false;
        }            
    }

    // uninstall for the endpoint only if the user has chosen to remove the shared database,
    // as opposed to running this install as part of uninstalling TIMS.
    public void uninstall(ProductActionSupport support) throws ProductException {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "uninstall");
        // Endpoint beans remove the database only when removeWscDw is set. TIMS beans always go on
        // to the checks below.
        if (!isTims && !uninstallWscSharedDb()) {
            return;
        }

        // This is the same upgrade test as in install, and on an upgrade nothing is removed.
        isUpgrade = checkIfUpgrade();
        if (isUpgrade) {
            TMTPlog.writeTrace(Level.DEBUG_MID, this, "uninstall", "isUpgrade = true, uninstall is not run " +
                "on upgrade");
            TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uninstall");
            return;
        }
        ResourceBundle installResBundle = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
        String fileSep = System.getProperty("file.separator");
        String pathSep = System.getProperty("path.separator");
        String classpath = null;
        String timsPkgInfoParam = null;
        String javaloc = null;
        String serverFile = null;
        String absInstLocInter = resolveString("$P(absoluteInstallLocation)");
        String basedir = absInstLocInter;
        // uninstall does not call getDbInfo, so dbTypeString, db2path and db2instance come from
        // the bean properties. resolveString expands any installer variable expression held in the
        // type property.
        dbTypeString = resolveString(dbTypeString);       
        TMTPlog.writeTrace(Level.INFO, this, "uninstall", "dbTypeString(): " + dbTypeString);
        if (isTims) {
            String timsBinDir = absInstLocInter + fileSep + "ManagementServer" + fileSep +
                    "TIMS" + fileSep + "lib" + fileSep;
            classpath = timsBinDir + "fw-common.jar" + pathSep + 
                    timsBinDir + "fw-svr.jar" + pathSep + 
                    timsBinDir + "classes12.zip" + pathSep + 
                    timsBinDir + "properties" + pathSep + timsBinDir;
            // Here the -u argument is the product directory, not a pkginfo file.
            timsPkgInfoParam = absInstLocInter + fileSep + "ManagementServer" + fileSep + "TIMS";
            serverFile = basedir + "\\ManagementServer";
        } else {
            // An endpoint bean not in uninstall mode stops here, even when removeWscDw was set.
            if (!isUninstall) {
                TMTPlog.writeTrace(Level.INFO, this, "uninstall", "returning, isUninstall=" + isUninstall);
                return;
            }
            String timsBinDir = absInstLocInter + fileSep + "Endpoint" + fileSep + "lib" + fileSep;
            classpath = timsBinDir + "fw-common.jar" + pathSep + 
                    timsBinDir + "fw-endpoint.jar" + pathSep + 
                    timsBinDir + "cswa.jar" + pathSep +                     
                    timsBinDir + "cswaproperties.jar" + pathSep +                     
                    timsBinDir + "classes12.zip" + pathSep + 
                    absInstLocInter + fileSep + "Endpoint" + fileSep + "configuration" + pathSep + timsBinDir;
            timsPkgInfoParam = absInstLocInter + fileSep + "Endpoint";
            serverFile = basedir + "\\Endpoint";
        }
        String OSNAME = System.getProperty("os.name");
        TMTPlog.writeTrace(Level.INFO, this, "uninstall", "Checking the OS: " + OSNAME);

        String pathClasspathAddon = null;
        // db2java.zip is appended whatever the database type, using the db2path property.
        if (OSNAME.equals("AIX")) { 
            pathClasspathAddon = classpath + pathSep + db2path + fileSep + "sqllib" + fileSep + "java" +
                fileSep + "db2java.zip";
        } else {
            pathClasspathAddon = classpath + pathSep + db2path + fileSep + "java" + fileSep + "db2java.zip";
        }
        try {
            if (OSNAME.startsWith("Windows")) {
                timsPkgInfoParam = "\"" + timsPkgInfoParam + "\"";
                pathClasspathAddon = "\"" + pathClasspathAddon + "\"";
                if (isTims) {
                    javaloc = serverFile + "\\w32-ix86\\jdk";
                } else {
                    javaloc = serverFile + "\\oem\\jre";
                }
            } else {
                javaloc = resolveString("$J(java.home)");
                TMTPlog.writeTrace(Level.INFO, this, "uninstall", "Not NT");
            }
        } catch (Exception ioe) {
            TMTPlog.writeTraceExit(Level.INFO, this, "uninstall", "Exception: " + timsPkgInfoParam + ": " +
                ioe.toString());
        }
        String command = null;
        if (isTims) {
            // -ms4m and -mx512m set the initial heap to 4 MB and the maximum to 512 MB. The DB2
            // endpoint command below carries no -Dfile.encoding.
            command = javaloc + "/bin/java -ms4m -mx512m -Dfile.encoding=UTF-8 -classpath " +
                  pathClasspathAddon + " DBInstaller -vv -i dbuninstallation -u  " + timsPkgInfoParam;
        } else if (this.dbTypeString.equals("Oracle")) {
            command = javaloc + "/bin/java -ms4m -mx512m -Dfile.encoding=UTF-8 -classpath " +
                  pathClasspathAddon + " DBInstaller -vv -i cswaUninstallOracle -u  " + timsPkgInfoParam;
        } else {
            command = javaloc + "/bin/java -ms4m -mx512m -classpath " +
                  pathClasspathAddon + " DBInstaller -vv -i cswaUninstallDB2 -u  " + timsPkgInfoParam;
        }
        try {
            TMTPlog.writeTrace(Level.INFO, this, "uninstall",
                "command used to remove the database tables: " + command);            
            Process process = null;
            // Unlike install, uninstall uses the AIX environment array for Oracle too, so the
            // child sees only these three variables.
            if (OSNAME.equals("AIX")) {
                String[] envArray = {
                    "DB2INSTANCE=" + db2instance,
                    "LD_LIBRARY_PATH=" + db2path + fileSep + "sqllib" + fileSep + "lib",
                    "LIBPATH=" + db2path + fileSep + "sqllib" + fileSep + "lib"
                };
                process = Runtime.getRuntime().exec(command, envArray);
            } else {
                process = Runtime.getRuntime().exec(command);
            }
            BufferedReader stdout;
            final BufferedReader stderr;
            int exitVal = 0;
            String s;
            stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));   
            // stderr is read on its own thread while stdout is read below.
            stderr = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            final boolean[] errSeen = new boolean[1];
            Thread errReader = new Thread() {
                public void run() {
                    String line;
                    try {
                        while ((line = stderr.readLine()) != null) {
                            errSeen[0] = true;
                            // Write the output in line to the trace file
                            TMTPlog.writeTrace(Level.INFO, DbProductAction.this, "uninstall", line);
                        }
                        stderr.close();
                    } catch (Exception io) {
                        TMTPlog.writeTrace(Level.INFO, DbProductAction.this, "uninstall",
                                "exception while reading process stderr, stacktrace: " + io.getMessage());
                        TMTPlog.writeTraceExit(Level.DEBUG_MID, DbProductAction.this, "uninstall");
                    }
                }
            };
            errReader.start();
            TMTPlog.writeTrace(Level.INFO, this, "uninstall", "Output to stdout from DBInstaller");
            TMTPlog.writeTrace(Level.INFO, this, "uninstall", "#");
            try {
                while ((s = stdout.readLine()) != null)
                {
                    // Write the output in s to the trace file
                    TMTPlog.writeTrace(Level.INFO, this, "uninstall", s);
                }
                TMTPlog.writeTrace(Level.INFO, this, "uninstall", "Closing stdout");
                stdout.close();
            } catch (Exception io) {
                TMTPlog.writeTrace(Level.INFO, this, "uninstall",
                    "exception while reading process stdout, stacktrace: " + io.getMessage());
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uninstall");
            }
            TMTPlog.writeTrace(Level.INFO, this, "uninstall", "DBInstaller stderr (there may not be any)");
            TMTPlog.writeTrace(Level.INFO, this, "uninstall", "#");
            errReader.join();
            if (errSeen[0]) {
                exitVal = 2;
            }
            TMTPlog.writeTrace(Level.INFO, this, "uninstall", "end DBInstaller stderr");
            // Output on stderr is treated as a failure
            if (0 != exitVal){
                // The number 103 matches the BWMIS0103E message key.
                int errorCode = 103;
                String errorMsg = installResBundle.getString("BWMIS0103E");
                TMTPlog.writeMsg(Level.ERROR, errorMsg);
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uninstall");
                throw new ProductException(errorCode, errorMsg);
            }
        } catch (ProductException pe) {
            throw pe;
        } catch (Exception e) {
            // Exceptions from starting or reading the process are only traced here.
            TMTPlog.writeTrace(Level.INFO, this, "uninstall",
                "exception while trying to run DBInstaller for the uninstall, stacktrace: " + e.getMessage());
            TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uninstall");
        }
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uninstall");
    } 
        

    /**
     * Replace the DBPASSWD entry of the pkginfo file with the database password.
     */
    private void replace_password(String inPkgFileName)
    {       
        String thisString = "";
        File pkgInfoFile = null;
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "replace_password");
        TMTPlog.writeTrace(Level.INFO, this, "replace_password", "Filename: " + inPkgFileName);
        BufferedReader in = null;
        BufferedWriter out = null;
        try
        {
            try {
                in = new BufferedReader(new FileReader(inPkgFileName));
            } catch (Exception err) {
                TMTPlog.writeTraceExit(Level.ERROR, this, "replace_password",
                    "Error opening file for reading: " + inPkgFileName + ", stacktrace = " + err.getMessage());
            }
            if (in != null) {
                try {
                    // be sure WE delete the tmp file first!
                    pkgInfoFile = new File(inPkgFileName + ".tmp");
                    TMTPlog.writeTrace(Level.INFO, this, "replace_password",
                        "deleting: " + pkgInfoFile.getAbsolutePath());
                    pkgInfoFile.delete();
                    out = new BufferedWriter(new FileWriter(inPkgFileName + ".tmp", true));
                } catch (Exception err) {
                    TMTPlog.writeTraceExit(Level.INFO, this, "replace_password",
                        "Error opening file for writing: " + inPkgFileName + ".tmp" + ", stacktrace = " +
                        err.getMessage());
                }
            }
            // If the pkginfo file could not be opened, in is null here, and the resulting
            // exception ends the method through the outer catch with the file unchanged.
            thisString = in.readLine();
            while (thisString != null)
            {
                if (thisString.length() > 0)
                {
                    if (thisString.charAt(0) != '#')
                    {
                        // Any non-comment line that contains DBPASSWD anywhere is replaced whole.
                        // Both "DBPASSWD=" and "  DBPASSWD = x" become "DBPASSWD=" followed by the
                        // password. Lines starting with # and empty lines are copied as they are.
                        if (thisString.indexOf("DBPASSWD") != -1)
                        {
                            out.write("DBPASSWD=" + this.password);
                            out.newLine();
                        } else
                        {
                            out.write(thisString);
                            out.newLine();
                        }
                    } else {
                        out.write(thisString);
                        out.newLine();
                    } 
                } else {
                    out.newLine();
                }
                thisString = in.readLine();
            }
            in.close();
            out.close();
            // default to failure
            boolean rtncode = false;
            pkgInfoFile = null;
            try
            {
                pkgInfoFile = new File(inPkgFileName);
                TMTPlog.writeTrace(Level.INFO, this, "replace_password",
                    "deleting: " + pkgInfoFile.getAbsolutePath());
                // The original is deleted before the rename. The rename is still tried if the
                // delete fails, and either failure is only traced.
                rtncode = pkgInfoFile.delete();
            } catch (Exception e) {
                TMTPlog.writeTraceExit(Level.INFO, this, "replace_password", "Exception deleting file: " + 
                    inPkgFileName + ", stacktrace = " + e.getMessage());
            }
            if (rtncode == false)
            {
                TMTPlog.writeTrace(Level.INFO, this, "replace_password", "In DbProductAction, Delete failed");
            }
            try
            {
                File tmpFile = new File(inPkgFileName + ".tmp");
                TMTPlog.writeTrace(Level.INFO, this, "replace_password",
                    "renaming: " + tmpFile.getAbsolutePath() + " to " + pkgInfoFile.getAbsolutePath());
                rtncode = tmpFile.renameTo(pkgInfoFile);
            } catch (Exception e) {
                TMTPlog.writeTraceExit(Level.INFO, this, "replace_password", "Exception deleting file: " + 
                    inPkgFileName + ".tmp, stacktrace = " + e.getMessage());
            }
            if (rtncode == false)
            {
                TMTPlog.writeTrace(Level.INFO, this, "replace_password", "Rename failed");
            }
        } catch (Exception err) {
            TMTPlog.writeTraceExit(Level.INFO, this, "replace_password",
                "IException during file IO, stackTrace: " + err.getMessage());
            try { if (in != null) in.close(); } catch (Exception ce) { }
            try { if (out != null) out.close(); } catch (Exception ce) { }
        }
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "replace_password");
    }    


    /**
     * Set the active property of a product bean so that it is installed/uninstalled or not
     *
     * @param beanName the product.xml bean, i.e. "db2InstallBean"
     * @param active the new value of the active property
     */
    public void setActiveBean(String beanName, boolean active){
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "setActiveBean");
        Boolean activeValue = new Boolean(active);
        ProductService tmpProdSrvc = null;
        Boolean isActivated = null;
        try { 
            tmpProdSrvc = (ProductService)this.getService("productService");
            // The current value is read only for the trace, and null means the property was not
            // found. The set below is tried either way, and a ServiceException is traced, not
            // passed on.
            isActivated = (Boolean)tmpProdSrvc.getProductBeanProperty("/product.xml", beanName, "active");
            if (isActivated == null)
            {
                TMTPlog.writeTrace(Level.INFO, this, "setActiveBean", "WSCTECPanel.setActiveBean() ERROR: " +
                                beanName + "doesn't exists");
            } else {
                TMTPlog.writeTrace(Level.INFO, this, "setActiveBean", "WSCTECPanel.setActiveBean() " + beanName +
                                "=" + isActivated.booleanValue());
            }
            tmpProdSrvc.setProductBeanProperty("/product.xml", beanName, "active", activeValue);
        } catch (ServiceException err) {
            TMTPlog.writeTraceExit(Level.DEBUG_MAX, this, "setActiveBean",
            "setActiveBean(): Errors setting bean " + beanName + err.toString());
        }       
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "setActiveBean", "Class DbProductAction, Exiting " +
                "method setActiveBean");
    }
    
    /**
     * isSharedDatabase is only stored and returned by this class.
     */
    public String getIsSharedDatabase() {
		return isSharedDatabase;
	}
	public String[] getDeactivateBeans() {
		return deactivateBeans;
	} 
	
	public void setIsSharedDatabase(String isShared) {
		isSharedDatabase = isShared;
	}

	public void setDeactivateBeans(String[] deactivateBeans) {
		this.deactivateBeans = deactivateBeans;
	}
	
    public String getDb2path() {
        return db2path;
    }

	public void setDb2path(String path) {
		this.db2path = path;
	}

	public String getDb2instance() {
		return db2instance;
	}

	public void setDb2instance(String instance) {
		this.db2instance = instance;
	}

    /**
     * This method will allow the bean to be run in TIMS or Endpoints mode.  It 
     * can only be run in one mode at a time. 
     *
     * @return true if this bean is running for TIMS, false otherwise.
     */
    public boolean getIsTims() {
        return this.isTims;
    }

    public boolean isIsTims() {
        return this.isTims;
    }
    
    public void setIsTims(boolean isTims) {
        this.isTims = isTims;
    }
    
    
    /* 
     * This method will allow the bean to be run in install or uninstall mode.  It can only be 
     * run in  one mode at a time, it can not be run for both.
     *
     * @return true if this bean is running in uninstall mode, false otherwise.
     */
    public boolean getIsUninstall() {
        return this.isUninstall;
    }
    public void setIsUninstall(boolean isUninstall) {
        this.isUninstall = isUninstall;
    }
    
    

    public String getDbTypeString() {
            return dbTypeString;
    }

    public void setDbTypeString(String value) {
            dbTypeString = value;
    }    
}
