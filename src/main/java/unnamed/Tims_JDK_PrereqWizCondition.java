/*
 * Decides whether the Java runtime running the installer meets the prerequisite, as a wizard bean
 * condition. evaluateTrueCondition calls checkJdkVersion, which returns 0 for acceptable, 1 for a
 * newer-than-supported version or 2 for an unsupported or unparseable one. For a nonzero result it
 * stores a message in the product bean property JDKWrong under the bean id held in tims_endpoint
 * and sets the panel's navigation options, or only traces the message in silent mode.
 * checkJdkVersion also demands lib/tools.jar when the endpoint is "tims", and on AIX with 1.3.1 it
 * moves three jars aside through renameOffendingJar.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class Tims_JDK_PrereqWizCondition extends WizardBeanCondition
{

 private  static int sr9Date = 20010615;

	

	
	public  String defaultName()
	{
		return "TIMS JDK Prereq Condition";
	}
	
	public  String describe()
	{
		return "This condition checks the java version (on UNIX)";
	}
	

	
	




	 
	/**
	 * Endpoint type the check is run for; "tims" also requires a full JDK.
	 */
	
	 private  String tims_endpoint="endpoint";
	 
		/**
	  *Get Bean Property
	  */
		public  String getTims()
		{
				return this.tims_endpoint;
		}
		
    /**
     * Set Bean Property
     */
		public void setTims(String tims)
		{
				// The value is both the bean id passed to setProductBeanProperty and the switch
				// for the tools.jar test, which runs only when it equals "tims" ignoring case.
				this.tims_endpoint=tims;
		}
		
	
	
  
	/**
	 * Method evaluateTrueCondition
	 *
	 * Returns true if the JDK passes the prereq check; otherwise records the
	 * reason in the product bean property "JDKWrong" and returns false.
	 */
	public  boolean evaluateTrueCondition()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,"evaluateTrueCondition");
		// The bundle supplies the BWMIS0111E and BWMIS0113W messages shown for results 2 and 1.
		// The check runs next, before the product service is looked up.
		ResourceBundle bundle=ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
		int returnValue=checkJdkVersion();
    ProductService productService = null;
    try
    {
      // A failed lookup is only logged and leaves productService null. Later writes of JDKWrong
      // are then skipped, but the condition still returns its true or false result.
      productService = (ProductService) getWizardBean().getServices().getService("productService");
    }
    catch (ServiceException e)
    {
      logEvent(this,"err", "Error getting product service.");
    }
		// The wizard bean must be a WizardPanel, or this cast throws ClassCastException even when
		// the check passes.
		final WizardPanel wp = (WizardPanel)getWizardBean();
		// Only a result of 0 makes the condition true, and nothing is written to the product bean
		// in that case.
		if (returnValue==0)
		{
			// JDK is the correct version.
			TMTPlog.writeTraceExit(Level.DEBUG_MID,this,"evaluateTrueCondition");
			return true;
		}
		else if (returnValue==2)
		{
			// In silent mode the message only goes to the trace: no JDKWrong property is set and
			// the navigation options are left alone.
			if (IsSilentMode.get())
			{
				TMTPlog.writeTrace(Level.DEBUG_MAX,bundle.getString("BWMIS0111E"));
			}
			else
			{
				// JDK is not the correct version
      try
      {
        if (productService != null)
        productService.setProductBeanProperty("/product.xml",tims_endpoint,"JDKWrong",bundle.getString("BWMIS0111E"));
      }
      catch (ServiceException e)
      {
        logEvent(this,"err", "error creating property for unix jdk check: "+e.toString());
      }
				// The unsupported case passes 4 to setNavigationOptions, while the warning and
				// other cases pass 0.
				wp.setNavigationOptions(4);
			}
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
			return false;
		}
		else if (returnValue==1)
		{
			// A newer version still makes the condition false. It differs from the unsupported
			// case only in its message key and navigation option.
			if (IsSilentMode.get())
			{
				TMTPlog.writeTrace(Level.DEBUG_MAX,bundle.getString("BWMIS0113W"));
			}
			else
			{
				// JDK is a newer higher version
      try
      {
        if (productService != null)
        productService.setProductBeanProperty("/product.xml",tims_endpoint,"JDKWrong",bundle.getString("BWMIS0113W"));
      }
      catch (ServiceException e)
      {
        logEvent(this,"err", "error creating property for unix jdk check: "+e.toString());
      }
				wp.setNavigationOptions(0);
			}
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
			return false;
		}
		else
		{

			// Any result other than 0, 1 or 2 is reported with a fixed English message instead of
			// a bundle string.
			if (IsSilentMode.get())
			{
				TMTPlog.writeTrace(Level.DEBUG_MAX,"Unix jdk check unsuccessful");
			}
			else
			{
				// Unexpected check result
      try
      {
        if (productService != null)
        productService.setProductBeanProperty("/product.xml", tims_endpoint, "JDKWrong", "Unix jdk check unsuccessful");
      }
      catch (ServiceException e)
      {
        logEvent(this,"err", "error creating property for unix jdk check: "+e.toString());
      }
				wp.setNavigationOptions(0);
			}
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
			return false;
		}
	}
		
  /**
   * Returns 0 on Windows or for 1.3.x with patch 1, returns 1 for 1.4 and later or a first digit
   * of 2 or more, and returns 2 for older versions, other 1.3 patches, any parse failure or a
   * missing tools.jar.
   */
  private int checkJdkVersion()
  {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "checkJdkVersion");
    String os = System.getProperty("os.name");
    String javaHome = System.getProperty("java.home");
    // Cuts the path at the first "jre" in it, so "/opt/java/jre" becomes "/opt/java/". The next
    // step then removes the trailing slash to give "/opt/java", and later paths such as
    // "/lib/tools.jar" are appended to that.
    if (javaHome.endsWith("jre") || javaHome.endsWith("jre/"))
    {
      javaHome = javaHome.substring(0,javaHome.indexOf("jre"));
      TMTPlog.writeTrace(Level.INFO, "JavaHome changed to: " + javaHome);
    }
    if (javaHome.endsWith("/"))
    {
      javaHome = javaHome.substring(0, (javaHome.length() - 1));
      TMTPlog.writeTrace(Level.INFO, "JavaHome changed to: " + javaHome);
    }

    
    // on Windows the jdk is not checked.
    if (os.startsWith("Windows"))
    {
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "We don't prereq the jdk on Windows.");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
      // Windows returns before java.version is read, so neither the version nor tools.jar is
      // examined there.
      return 0;
    }
   
    
    // get the java version
    String jdkVersion = System.getProperty("java.version");
    TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Java version: " + jdkVersion);
    // A version such as "1.3.1_02" yields the tokens "1", "3" and "1_02", which are read in order
    // as release, version and patch.
    StringTokenizer tokenizer = new StringTokenizer(jdkVersion, ".");

    int releaseNumber = 0;
    int versionNumber = 0;
    int patchNumber = 0;

    try
    {
      if (tokenizer.hasMoreTokens())
      {
        // Only the first character of the token is parsed, so "1" gives 1 and "11" also gives 1. A
        // non-digit first character throws, which is caught and returns 2.
        releaseNumber = Integer.parseInt(new String(tokenizer.nextToken()).substring(0, 1));
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "release: " + releaseNumber);
      }
      else
      {
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
        return 2;
      }
    }
    catch (Exception e)
    {
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Exception: " + e.getMessage());
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
      return 2;
    }
    try
    {
      if (tokenizer.hasMoreTokens())
      {
        // As with the release, only the first digit counts. For example, "1.10.0" gives a version
        // of 1, which falls into the below-3 branch.
        versionNumber = Integer.parseInt(new String(tokenizer.nextToken()).substring(0, 1));
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "version: " + versionNumber);
      }
      else
      {
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
        return 2;
      }
    }
    catch (Exception e)
    {
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Exception: " + e.getMessage());
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
      return 2;
    }

    
    try
    {
				if (tokenizer.hasMoreTokens())
		      {
		    	TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Getting patch level.");
		        // The patch token picks its delimiter: "sr" if present, otherwise "_", otherwise
		        // "-". Only the first piece is parsed. For "1_02" the piece is "1", so patchNumber
		        // is 1.
		        String patchtoken=new String(tokenizer.nextToken());
						int indextmp=patchtoken.indexOf("sr");
						int indtmp1=patchtoken.indexOf("_");
						StringTokenizer tokenizer1;
						if(indextmp!=-1)
						{
		       	// StringTokenizer treats "sr" as two separate delimiter characters, 's' and 'r'.
		       	// So "1sr9" splits into "1" and "9", and 1 is used.
		       	tokenizer1=new StringTokenizer(patchtoken,"sr");
		       	}
		       	else if(indtmp1!=-1)
		       	{
		       	tokenizer1=new StringTokenizer(patchtoken,"_");
		       	}
		       	else
		       	tokenizer1=new StringTokenizer(patchtoken,"-");
		       	
		
		        if (tokenizer1.hasMoreTokens())
		        {
		           String patchInfo=new String(tokenizer1.nextToken());
		           TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "patch string: " + patchInfo);
		           // The piece must be all digits. Something like "1b" throws
		           // NumberFormatException, which the catch below turns into 2.
		           patchNumber=Integer.parseInt(patchInfo);
		           TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "patch: " + patchNumber);
		        } 
		        else
		        {
		           TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
		           TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
		           return 2;
		        }
		      }
				else
		      {
		        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
		        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
		        // A version with only two parts, such as "1.3", has no patch token and is rejected
		        // with 2.
		        return 2;
		      }
	 	} catch (Exception e)
		{
			TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "There was a problem parsing the jdk version.");
			TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Exception: " + e.getMessage());
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
			return 2;
		}
    
    
    // check if has jdk: if has tools.jar in javahome/lib, 
    //it has jdk. Otherwise, it has jre not jdk.
    File toolsJarFile = null;
    // only checked for TIMS
    if(tims_endpoint.equalsIgnoreCase("tims")) {
    
      try
      {
        // For the tims endpoint this test runs before the version comparison. A runtime without
        // tools.jar therefore returns 2 even when it is 1.4 or later and would otherwise give only
        // the warning.
        String toolsJarPath = javaHome + "/lib/tools.jar";
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
          								 "Looking for tools.jar in: " + toolsJarPath);
        toolsJarFile = new File(toolsJarPath);
        if (!toolsJarFile.exists()) {
          TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
                             "Not supported: jre");
          TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
          return 2;
        }
      }
      catch (Exception e)
      {
        // An exception while probing is traced and ignored, so the version comparison below still
        // decides the result.
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
        		 "Exception trying to find tools.jar. Can't tell whether jdk or jre installed. "
        		 +"Skip the check and go on.");
      }
    }
    
    
   

    //  (the first digit of) release >= 2: warning
    //  (the first digit of) release == 1: version >= 4: warning
    //                                     version == 3: patch == 1: supported version
    //                                                   other patch: not supported version
    //                                     version < 3: not supported version
    
    if (releaseNumber < 1)//version 0
    {
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Not supported: 0.x.x");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
      return 2;
    }
    // Release 1 is split by the version digit: below 3 returns 2, exactly 3 depends on the patch,
    // and 4 or above returns 1.
    if (releaseNumber == 1)
    {
      if (versionNumber < 3)
      {
        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Not supported: 1.1.x or 1.2.x");
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
        return 2;
      }
      else if (versionNumber == 3)
      {
				// Only patch 1 passes. For example, "1.3.0" returns 2, while "1.3.1_02" returns 0.
				if (patchNumber==1) //1.3.1 case
				{
		        TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Supported Version: 1.3.1");
		        
						TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "AIX Check.");
		        if (os.equalsIgnoreCase("AIX"))
		        {
		        	// javaHome has already had its "jre" suffix removed, so "/jre/lib/ext" is
		        	// appended to the JDK root. These moves change the file system during what is
		        	// otherwise a read-only check, and they happen before 0 is returned.
		        	TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
		        		 "AIX. Must look for ibmjsse.jar in javahome to see if it needs to be moved.");	
		        	//if /jre/lib/ext/ibmjsse.jar, /jre/lib/ext/ibmjcefw.jar, /jre/lib/ext/ibmjceprovider.jar exists,
		        	//move(rename) them to /jre/lib/ext/bad directory.
		        	renameOffendingJar(javaHome,  "/jre/lib/ext/ibmjsse.jar", "/jre/lib/ext/bad", "/ibmjsse.jar");  	
		        	renameOffendingJar(javaHome,  "/jre/lib/ext/ibmjcefw.jar", "/jre/lib/ext/bad", "/ibmjcefw.jar");
		        	renameOffendingJar(javaHome,  "/jre/lib/ext/ibmjceprovider.jar", "/jre/lib/ext/bad", "/ibmjceprovider.jar");
		        }
		        
		        
		        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
		        return 0;
				}
				else //other 1.3.x patch levels
		    return 2;
		    }
	    else
	    {
	      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Warning: 1.4.x or greater");
	      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
	      // Any version digit of 4 or more under release 1 returns 1, which the caller turns into
	      // the BWMIS0113W message.
	      return 1;
	    }
    }
    else// release >= 2
    {
      TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", "Warning: release 2.x.x or greater");
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkJdkVersion");
      // This branch is reached for any first digit of 2 or more, since release 0 and release 1
      // have already returned.
      return 1;
    }
  }
  
	/**
	 * Builds the source path from javaHome plus jarPathInJavaHome, and the target from javaHome
	 * plus newDirPathInJavaHome plus newJarName. It acts only when the source exists, creating the
	 * target directory first if needed. It never throws, so a failure cannot change the caller's
	 * return value.
	 */
	private void renameOffendingJar(String javaHome,  String jarPathInJavaHome, String newDirPathInJavaHome, String newJarName){
		try{
        	String jarfile = javaHome + jarPathInJavaHome;
        	TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
	    				 "Looking for jar in: " + jarfile);
        	File jar = new File (jarfile);     			
        	String newDirName = javaHome + newDirPathInJavaHome;
        	TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
	    				 "new jar dir: " + newDirName);
        	String newJarFileName = newDirName + newJarName;
        	TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
	    				 "new jar name: " + newJarName);
        	File newDir = new File (newDirName);
        	File newJarFileFile = new File (newJarFileName);
        	if (jar.exists()){
         		TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
	    				 "jar found, rename it");   	
        		if (!newDir.exists())
	            newDir.mkdirs();
        		TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
	    				 "made new bad directory");
 	    				 	            
            // File.renameTo reports failure by returning false rather than throwing, so that
            // outcome is logged here and the other jars are still attempted.
            if (!jar.renameTo(newJarFileFile)){ 
           	              logEvent(this,"err", "Error while renaming " 
           	              							     + jar.getAbsolutePath() + " to " + newJarFileFile.getAbsolutePath());
            }
            
		}
        }catch (Exception e) {
	    	// Any exception, such as a SecurityException from the file checks, is only traced, and
	    	// the caller carries on with the next jar.
	    	TMTPlog.writeTrace(Level.INFO, this, "checkJdkVersion", 
	    				 "problem renaming ibmjsse.jar");
        }
    
	}
  
  
  /**
   * Registers jvmService as a service the wizard must provide when this condition is built into an
   * installer.
   */
  public void build(WizardBuilderSupport builder) {
        builder.putRequiredService("jvmService");
  }
	
}
