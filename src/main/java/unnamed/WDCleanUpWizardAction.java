/*
 * Runs as a wizard step that removes vpd.properties, through fileUtil, from the parent of the
 * resolved lib directory. Only when wd_WS2i.exe exists under the install location does it go on:
 * it then sets isWsiActive to true and either cleans up or copies the web detailer files,
 * according to the action property. The removal is done twice in a row, each time in its own try
 * block, so a failure in either is only traced and the step goes on. The action property must be
 * set before execute reaches the WSI branch.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;

/**
 * WDCleanUp Wizard Action
 * 
 * This class extends WizardAction and removes the vpd.properties file found
 * in the directory above lib, then cleans up or sets up the web detailer
 * files when this is a WSI endpoint.
 *   
 */

public class WDCleanUpWizardAction extends WizardAction
{
    /**
     * Action.
     */
	public String getAction() { return action; }
	/**
	 * Compared case-insensitively with Cleanup and Setup; any other value makes the WSI branch do
	 * nothing, and a null value throws inside the try and is logged as an error.
	 */
	public void setAction( String cmd ) { action = cmd; }
	private String action;
	
	/**
	 * WSI activated.
	 */
	private boolean wsiEndpoint;
   
	/**
	 * Read once when the class loads and used to join every path below.
	 */
	static String FS = System.getProperty( "file.separator");
	
    /**
     * Main execute method, called to process incoming panel events.
     * 
     * @param event panel event being processed.
     */
    public void execute( WizardBeanEvent event )
    {
       TMTPlog.writeTraceEntry( Level.DEBUG_MID, this, "execute" );
       
	   // Remove vpd.properties from the directory above lib
       try
       {
         String lib = resolveString("$D(lib)");
         // The '..' is left in the path for the file system to resolve: with lib /opt/app/lib, the
         // file checked is /opt/app/lib/../vpd.properties, that is /opt/app/vpd.properties.
         String metaDataDir = lib + FS + "..";
		 
		 TMTPlog.writeTrace( Level.INFO, this, "execute", "cleaning up vpd.properties" );
		 File vpd = new File( metaDataDir + FS + "vpd.properties" );
		 if ( vpd.exists() ) {
			fileUtil.deleteFile( metaDataDir + FS + "vpd.properties" );
			TMTPlog.writeTrace( Level.INFO, this, "execute", "file removed: vpd.properties" );
		 } else {
			TMTPlog.writeTrace( Level.INFO, this, "execute", "file already removed: vpd.properties" );
		 }
       } catch ( Exception e ) {
       	 TMTPlog.writeTrace( Level.INFO, this, "execute", "Exception trying to remove vpd.properties: " + e.getMessage() );
       }

       // Resolved outside the try blocks because the web detailer calls at the end need it.
       String lib = resolveString( "$D(lib)" );
       try {
         String lib2 = resolveString("$D(lib)");
         String metaDataDir = lib2 + FS + "..";
		 
		 TMTPlog.writeTrace( Level.INFO, this, "execute", "cleaning up vpd.properties" );
		 File vpd = new File( metaDataDir + FS + "vpd.properties" );
		 if ( vpd.exists() ) {
			fileUtil.deleteFile( metaDataDir + FS + "vpd.properties" );
			TMTPlog.writeTrace( Level.INFO, this, "execute", "file removed: vpd.properties" );
		 } else {
			TMTPlog.writeTrace( Level.INFO, this, "execute", "file already removed: vpd.properties" );
		 }
       } catch ( Exception e ) {
       	 TMTPlog.writeTrace( Level.INFO, this, "execute", "Exception trying to remove vpd.properties: " + e.getMessage() );
       }

       String cfgHome = resolveString( "$P(absoluteInstallLocation)" );
       TMTPlog.writeTrace( Level.INFO, this, "execute", "Determine whether or not this is a wsi endpoint." );
       // The presence of this one file alone decides the WSI case; cfgHome comes from the
       // absoluteInstallLocation product property.
       wsiEndpoint = ( new File( cfgHome + FS + "Endpoint" + FS + "bin" + FS + "w32-ix86" + FS + "wd_WS2i.exe" ) ).exists();
       if ( !wsiEndpoint ) {
       	  TMTPlog.writeTrace( Level.INFO, this, "execute", "This is not a WSI endpoint." );
       	  // This early return skips the exit trace written at the end.
       	  return ;
       }

	   try {
			  TMTPlog.writeTrace( Level.INFO, this, "execute", "This is a WSI endpoint." );
			  
			  SetSysVarTrue.set_state("isWsiActive", true);
			  
			  if ( action.equalsIgnoreCase("Cleanup") ) {		  
				 TMTPlog.writeTrace( Level.INFO, this, "execute", "Clean up web detailer files from system32" );
				 WDServicesProductAction.cleanupWDFiles(lib);
			  } else if ( action.equalsIgnoreCase("Setup") ) {
				 TMTPlog.writeTrace( Level.INFO, this, "execute", "Set up web detailer files in system32" );
				 WDServicesProductAction.copyWDFiles( cfgHome, lib );
			  }
		  }
	   catch ( Exception ex )
	   {
	      TMTPlog.writeTrace( Level.DEBUG_MID, this, "execute", "Error occurred in accessing system32 directory: " + ex );
		  logEvent( this, "err", ex.toString() );
		  TMTPlog.writeTraceExit( Level.DEBUG_MID, this, "execute" );
	   }
	   TMTPlog.writeTraceExit( Level.DEBUG_MID, this, "execute" );
    }
}
