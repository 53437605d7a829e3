/*
 * Registers a GSK5 toolkit in the Windows registry when the product installs and removes it when
 * the product uninstalls. Before it writes anything, install copies any GSK5 key that already
 * exists to existing_GSK5, so that uninstall can copy it back. install builds the path values from
 * the resolved install location and chooses one of two layouts by isTims. uninstall deletes the
 * key and then restores the saved copy only when restoreExistingGsk5Key is true and the copy
 * exists. Both methods fetch the registry service that build declares, and both run key copies
 * through copyGsk5.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.platform.win32.Win32RegistryService;

public class RegisterGskitProductAction extends ProductAction {

	  // ---------------------------------------------------------------
	  // Properties
	  // ---------------------------------------------------------------

	  
	  private boolean isTims = false;
	  /**
	   * Chooses the directory layout that install writes: true puts GSK5 under
	   * ManagementServer\IBMHTTPSERVER\w32-ix86, and false puts it under Endpoint\IBMHTTPSERVER.
	   */
	  public boolean getIsTims() {return isTims; }
	  public boolean isIsTims() {return isTims; }
	  public void setIsTims(boolean isTims) {
		this.isTims = isTims;
	  }
	  
	  /**
	   * install sets this when it finds a GSK5 key, but uninstall only reads it, so the restore
	   * depends on the value the flag holds at uninstall time; the setter lets it be supplied as a
	   * bean property.
	   */
	  private boolean restoreExistingGsk5Key = false;
	  public boolean getRestoreExistingGsk5Key() {return restoreExistingGsk5Key; }
	  public boolean isRestoreExistingGsk5Key() {return restoreExistingGsk5Key; }
	  public void setRestoreExistingGsk5Key(boolean val) {
		  this.restoreExistingGsk5Key = val;
	  }
	  	  
	  /**
	   * Build rules
	   * @param support com.installshield.product.ProductBuilderSupport
	   */
	  public void build(ProductBuilderSupport support) {
	      try {
	    	    // install and uninstall look these services up by name, so the names here must
	    	    // match their getService calls.
	    	    support.putRequiredService("logservice");
	    	    support.putRequiredService("win32RegistryService");
	      } 
	      catch(Exception e) {
	        logEvent(this, "err", e);
	      }
	    }
	  /**
	   * Installation method.
	   * 
	   * Registers the GSK5 keys in the registry.
	   * 
	   * @param support  com.installshield.product.ProductActionSupport
	   */
	  public void install(ProductActionSupport support) throws ProductException {
			TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");
			// Every path value below is this location with a suffix appended, for example basedir
			// + "\\Endpoint\\IBMHTTPSERVER\\gsk5\\lib" for LibPath when isTims is false.
			String basedir = resolveString("$P(absoluteInstallLocation)");
			TMTPlog.writeTrace(Level.INFO,"[RegisterGskitProductAction]: basedir = " + basedir + " \n");
			// Passed as false to every setStringValue call in this method.
			boolean expandable = false;
			try {
					Win32RegistryService reg = null;
					try {
						reg = (Win32RegistryService) this.getService("win32RegistryService");
					} catch (Exception e1) {
						TMTPlog.writeTrace(Level.INFO, "Exception setting Gskit registry keys: getService: " + e1.getMessage());
					}

					//If a GSK5 key already exists, save it as existing_GSK5
					if (reg.keyExists(4,"SOFTWARE\\IBM\\GSK5") ) {
						// The copy runs before the keys below are created and the values
						// overwritten, so existing_GSK5 keeps the values that were there before.
						restoreExistingGsk5Key = true;
						copyGsk5("reg copy HKLM\\SOFTWARE\\IBM\\GSK5 HKLM\\SOFTWARE\\IBM\\existing_GSK5 /s");
					}

					//Create Registry entries and set values for them

					reg.createKey(4, "SOFTWARE", "IBM");
					// Keys are created from the parent down, so each parent is requested before
					// its child.
					reg.createKey(4, "SOFTWARE\\IBM", "GSK5");
					reg.createKey(4, "SOFTWARE\\IBM\\GSK5", "CurrentVersion");
					reg.createKey(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "REGAPPS");

					reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "Version", expandable, "5.0.3.52");

				    // The three values InstallPath, LibPath and BinPath always share one root,
				    // with lib and bin as subdirectories of InstallPath.
				    if (isTims) {		

						reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "InstallPath", expandable, basedir + "\\ManagementServer\\IBMHTTPSERVER\\w32-ix86\\gsk5");
						reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "LibPath", expandable, basedir + "\\ManagementServer\\IBMHTTPSERVER\\w32-ix86\\gsk5\\lib");
						reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "BinPath", expandable, basedir + "\\ManagementServer\\IBMHTTPSERVER\\w32-ix86\\gsk5\\bin");					
					} else{		
						reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "InstallPath", expandable, basedir + "\\Endpoint\\IBMHTTPSERVER\\gsk5");
						reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "LibPath", expandable, basedir + "\\Endpoint\\IBMHTTPSERVER\\gsk5\\lib");
						reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion", "BinPath", expandable, basedir + "\\Endpoint\\IBMHTTPSERVER\\gsk5\\bin");
					}		

					// Marks the HTTP server SSL application as registered under REGAPPS, a subkey
					// created above.
					reg.setStringValue(4, "SOFTWARE\\IBM\\GSK5\\CurrentVersion\\REGAPPS", "HTTPServerSSL_1.3.19", expandable, "Registered");	
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
							
				}catch(Exception e) {
		        	// Registry failures are only traced; no ProductException is thrown, so the
		        	// installation goes on without the keys.
		        	TMTPlog.writeTrace(Level.INFO, "Exception setting GSkit registry keys: " + e.getMessage());					
				}
				
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
	  }

	  /**
	   * Uninstall method.
	   * 
	   * @param support  com.installshield.product.ProductActionSupport
	   */
	  public void uninstall(ProductActionSupport support) throws ProductException {
			TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "uninstall");
			
			Win32RegistryService reg = null;
			try {
				try {
					reg = (Win32RegistryService) this.getService("win32RegistryService");
				} catch (Exception e1) {
					TMTPlog.writeTrace(Level.INFO, "Exception deleting Gskit registry keys: getService: " + e1.getMessage());
				}
	
				//Delete the GSK5 key
				reg.deleteKey(4, "SOFTWARE\\IBM", "GSK5", true);
                // The delete passes true as its last argument, and the existing_GSK5 copy is
                // checked only after it.
                TMTPlog.writeTrace(Level.INFO, "GSK5 registry key successfully deleted from key " + "HKLM\\SOFTWARE\\IBM" + " \n");
	
				//If a GSK5 key was saved at install time, restore it
				if (restoreExistingGsk5Key && reg.keyExists(4,"SOFTWARE\\IBM\\existing_GSK5") ) {
					// This runs after the delete, so the copy is written into an empty location
					// rather than merged with the values this action wrote.
					copyGsk5("reg copy HKLM\\SOFTWARE\\IBM\\existing_GSK5 HKLM\\SOFTWARE\\IBM\\GSK5 /s");
				}
				
			}catch(Exception e) {
	        	// As in install, failures are traced and swallowed, so uninstall always returns
	        	// normally.
	        	TMTPlog.writeTrace(Level.INFO, "Exception deleting GSkit registry keys: " + e.getMessage());
			}

	  }
	  
	    /**
	     * Passes the same command string as both ExecCmd constructor arguments, then prints the
	     * captured stdout and stderr vectors under their headings; no result or failure is
	     * returned to the caller.
	     */
	    void copyGsk5(String command) {
		    ExecCmd cmd = new ExecCmd(command, command);
		    
			ExecCmd.printVectorWithHeading( cmd.getStdout(), "stdout");
			ExecCmd.printVectorWithHeading( cmd.getStderr(), "stderr");
	    }

	}
