package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wizard Builder wrapper for copying a Sun-Architecture-Specific file.
 *
 * The file is copied into the destination dir from an architecture-specific
 * subdirectory of it, chosen by whether the output of "uname -a" names an
 * "ultra" box or not ("sparc").
 */
public class CopySunArchFileAction extends ProductAction {

  private final static boolean consoleoutput = true;

  // public properties
  private String fileName = null;
  private String destinationDir = null;
  private boolean removeAtUninstall = true;

  public String getFileName() {
    return fileName;
  }

  public String getDestinationDir() {
    return destinationDir;
  }

  public boolean getRemoveAtUninstall() {
    return removeAtUninstall;
  }

  public void setFileName(String newFileName) {
    fileName = newFileName;
  }

  public void setDestinationDir(String newDestinationDir) {
    destinationDir = newDestinationDir;
  }

  public void setRemoveAtUninstall(boolean newRemoveAtUninstall) {
    removeAtUninstall = newRemoveAtUninstall;
  }

  /**
   * We cache the resolved exception here so that we can append it to the error message 
   * in the install log file
   */
  private String logException = null;

  /**
   * Installs the product action
   * @param support contains the wizard and what is needed to install the product.
   * @throws ProductException if there is a problem
   */
  public void install(ProductActionSupport support) throws ProductException {
      TMTPlog.writeTraceEntry(
              Level.DEBUG_MID, this, "install"); 
	
      // fileName is used as given, not passed through resolveString like destinationDir, and must
      // not be null because trim is called on it.
      String fname = fileName.trim();
      if (fname.equalsIgnoreCase("null")) {
          TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
                      "install"); 
          return;
      } 
      else {
        if(!copyFile(fname,resolveString(destinationDir)))
        {
			// logException holds the text of the exception that made copyFile return false.
			support.logEvent(this, "msg1", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0540W") + fileName + " " + resolveString(destinationDir) + logException);

        }
      }
      TMTPlog.writeTraceExit(
              Level.DEBUG_MID, this, "install"); 
  }


  /**
   * Copy the Sun Sparc-Arch-specific file into the desired destination
   * Return true if successful, false if not.
   * @param originFile installed file name
   * @param destDir target directory
   */
  private boolean copyFile(String originFile, String destDir)
   {
	TMTPlog.writeTraceEntry(
			Level.DEBUG_MID, this, "copyFile"); 
	TMTPlog.writeTrace(Level.INFO,"copyFile(): " + originFile + "->" + destDir);
	try {
		// the file resides in an arch-specific sub-directory of the destination dir
		String src = destDir + "/" + archSubdir()+ "/" + originFile;
		String dest = destDir + "/" + originFile;
		int inVar = 0;
		
	    BufferedInputStream bufsrc = null;
	    BufferedOutputStream bufdest = null;
	    
		// An existing destination is overwritten. An IOException from archSubdir, called above,
		// also lands in the IOException catch and returns false.
		bufsrc = new BufferedInputStream(new FileInputStream(src));
		boolean copied = false;
		try {
		bufdest = new BufferedOutputStream(new FileOutputStream(dest));
		// Copies one byte per call. The buffered streams keep this from becoming one system call
		// per byte.
		while( (inVar = bufsrc.read()) != -1 )
		{
	        bufdest.write(inVar);
		}
		bufsrc.close();
		bufdest.flush();
		bufdest.close();
		copied = true;
		} finally {
			try { bufsrc.close(); } catch (IOException e) { }
			if (bufdest != null) {
				try { bufdest.close(); } catch (IOException e) { }
				if (!copied) {
					new File(dest).delete();
				}
			}
		}
	}
	catch (FileNotFoundException fnfe) 
	{
		{
			logException = fnfe.toString();
			TMTPlog.writeTraceExit(
					Level.DEBUG_MID, this, "copyFile"); 
			return false;
	 	}
	} 
	catch (IOException ioe) 
	{
		{
			logException = ioe.toString();
			TMTPlog.writeTraceExit(
					Level.DEBUG_MID, this, "copyFile"); 
			return false;
		}
	}
	{
		TMTPlog.writeTraceExit(
				Level.DEBUG_MID, this, "copyFile"); 
		return true;
	}
  }

  /**
   * What sub-directory do we put our platform-specific binaries in?
   * We're using "ultra" for UltraSPARC and "sparc" for non-UltraSparc
   * (e.g. micro-sparc systems)
   */
  private String archSubdir() throws IOException
  {
	TMTPlog.writeTraceEntry(
			Level.DEBUG_MID, this, "archSubdir"); 

    // Stays "sparc" unless the uname output contains "ultra", including when uname prints nothing.
    String archDir = "sparc";
    String command = "uname -a";
    Runtime rt = Runtime.getRuntime();

    Process archProc = rt.exec(command);   

    StringBuffer sb = new StringBuffer();
    try {
    // We want the output of the uname command
    InputStream is = archProc.getInputStream();
    BufferedInputStream bis = new BufferedInputStream(is);    

    try {
      // The interrupt is ignored and the output is read anyway.
      archProc.waitFor();
    }
    catch (java.lang.InterruptedException ie )
    {
    }
    int inVar;
    while((inVar = bis.read()) != -1)
      sb.append((char) inVar);
    } finally {
      archProc.destroy();
      archProc.getOutputStream().close();
      archProc.getErrorStream().close();
      archProc.getInputStream().close();
    }
    // Matched case-insensitively anywhere in the whole "uname -a" line, not just the machine
    // field.
    if(sb.toString().toLowerCase().indexOf("ultra") != -1)
      archDir = "ultra";
      
    {
		TMTPlog.writeTraceExit(
				Level.DEBUG_MID, this, "archSubdir"); 
		return archDir;
	}
  }

  /**
   * Uninstalls the product action
   * @param support contains the wizard and what is needed to install the product.
   * @throws ProductException if there is a problem
   */
  public void uninstall(ProductActionSupport support) throws ProductException {
      TMTPlog.writeTraceEntry(
              Level.DEBUG_MID, this, "uninstall"); 

    File tempDFile = null;
    if (removeAtUninstall)
    {
      try {
        //delete the copied file from the target location
        String df = resolveString(destinationDir) + "/" + fileName;
        tempDFile = new File(df);
        if (tempDFile.delete()) {
          // file removed
            }
        else
          // NOT removed
        {
			TMTPlog.writeTrace(Level.INFO, "Uninstall can't delete: "+ df);
        }
        
      }
      catch (Exception e) {
        {
			TMTPlog.writeTrace(Level.INFO, e.toString());
        }
      }
    }
        
    {
      TMTPlog.writeTraceExit(
              Level.DEBUG_MID, this, "uninstall"); 
    }
  } //uninstall


  public void build(ProductBuilderSupport support) {
    // Bring in the logService
    support.putRequiredService( "logService" );
  }

}

//CopySunArchFileAction
