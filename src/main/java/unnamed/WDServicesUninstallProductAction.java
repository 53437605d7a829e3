/*
 * Removes the Windows agent pieces at uninstall time in three steps run by uninstall. First the
 * agent and proxy Windows services are removed through tksSvc.exe, then the LSP is uninstalled
 * through wd_WS2i.exe, and last the PAC configuration is undone through wd_proxy.exe before the
 * PAC files are deleted. Paths come from the install location and lib directory, both resolved
 * through resolveString. Each external command goes through ExecCmd, whose stdout and stderr are
 * printed and whose status decides success. A nonzero LSP status, or an exception from cleanupPac,
 * ends uninstall with a ProductException. Nonzero service or PAC statuses are only logged as error
 * events.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;

import java.io.File;

public class WDServicesUninstallProductAction extends ProductAction {
    // Java File Separator, depending on OS
    public static String FS = System.getProperty("file.separator");

    /**
     * Public no-argument constructor; the static PAC helpers also create instances with it to pass
     * as the trace source, since they have no this.
     */
    public WDServicesUninstallProductAction() {
    }
    
    /*
     * Remove the Windows services, the LSP and the PAC configuration associated with webDetailer
     * 
     * @see com.installshield.product.ProductAction#uninstall(com.installshield.product.ProductActionSupport)
     */
    public void uninstall(ProductActionSupport pas) throws ProductException
    {
    	final String sMethodName = "uninstall";
    	TMTPlog.writeTraceEntry(Level.DEBUG_MID,this,sMethodName);
    	// Each status is overwritten by its step in turn, and a nonzero value means that step
    	// failed.
    	int removeServiceStatus = 0;
    	int removelspStatus	= 0;
    	int cleanupPacStatus = 0;
    	
    	// The three steps run in order and each one runs even when the step before reported a
    	// nonzero status; only an exception cuts the sequence short.
    	try 
    	{						
						
			//	Now we can remove the Windows service
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Removing services for Web Detailer.");
			removeServiceStatus = this.removeServices();
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Removed services for Web Detailer. Status: "+removeServiceStatus);
			// A failed service removal is logged as an error event, but the LSP and PAC steps
			// still run.
			if(removeServiceStatus!=0)
	    	{
	    		pas.logEvent(this,"err", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0570E"));
	    	}
			
			//	Now we can remove the lsp
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Removing LSP for Web Detailer.");
			removelspStatus = this.removelsp();
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Removed LSP for Web Detailer. Status: "+removelspStatus);
			if(removelspStatus!=0)
	    	{
	    		pas.logEvent(this,"err", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0571E"));
	    	}
			//	Now we can clean up the pac configuration
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Cleaning up PAC configuration for Web Detailer.");
			cleanupPacStatus = this.cleanupPac();
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Removed PAC configuration for Web Detailer. Status: "+cleanupPacStatus);
			if(cleanupPacStatus!=0)
	    	{
	    		pas.logEvent(this,"err", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0572E"));
	    	}
		} 
    	catch (Exception ex)
    	{
    		// Any exception from the steps, including the ProductException that cleanupPac throws,
    		// is rewrapped with code 101 and its message, and the LSP check below is then skipped.
    		TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Exception occurred when trying to uninstall Web Detailer. "+ex);
    		TMTPlog.writeTraceExit(Level.DEBUG_MID, this,sMethodName);
        	throw new ProductException(101,ex.getMessage());
		}
		// This check comes after all three steps so that PAC cleanup still runs first. Of the
		// three statuses, only a nonzero LSP status fails the uninstall, with code 601 and the
		// same localized message already logged as an event.
		if(removelspStatus!=0){
    		TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Problem occurred when trying to uninstall Web Detailer LSP.");
    		TMTPlog.writeTraceExit(Level.DEBUG_MID, this,sMethodName);
        	throw new ProductException(601, LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0571E"));
    	}
    	// The completion message is logged on every path that reaches here, even when service
    	// removal or PAC cleanup reported a nonzero status.
    	pas.logEvent(this, "msg1", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0561I"));
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this,sMethodName);
    }
    /**
     * Returns 0 only when both the agent and the proxy removeService commands report status 0;
     * otherwise it returns 1, and any exception inside the try also gives 1.
     */
    private int removeServices() throws ProductException
    {
    	final String sMethodName = "removeservices";
    	final String sTraceName = "removeServices";
    	// Both statuses start at 1, so a status is counted as success only after its command has
    	// run and reported 0.
    	int agentRemoveServiceStatus = 1;
    	int proxyRemoveServiceStatus = 1;
    	TMTPlog.writeTraceEntry(Level.INFO,this,sMethodName);
    	
    	try
		{
			TMTPlog.writeTrace(Level.INFO,this,sTraceName,"Getting tksSvs.exe path.");
			
			/*	build the path of the service tool from the install location		*/
            String powerInstallLocation    = resolveString("$P(absoluteInstallLocation)");
			String tksSvsPath = null;
           
            tksSvsPath 			= powerInstallLocation + FS + "Endpoint" + FS + "util" + FS + "tksSvc.exe" + " ";
            
            /*	Launch processes to remove the agent and proxy services	*/
            TMTPlog.writeTrace(Level.INFO,this,sTraceName,"tksSvs.exe path: "+tksSvsPath);
            // These File checks only feed the trace lines below; their results do not change which
            // commands run.
            File f = new File(tksSvsPath);
            File wdProxyExeFile = new File(powerInstallLocation + FS + "Endpoint" + FS+ "bin" + FS+ "w32-ix86" + FS+ "wd_proxy.exe");
            File wdAgentExeFile = new File(powerInstallLocation + FS + "Endpoint" + FS+ "bin" + FS+ "w32-ix86" + FS+ "wd_agent.exe");
             TMTPlog.writeTrace(Level.INFO,this,sTraceName,"tksSvs.exe exists? "+f.exists());
             TMTPlog.writeTrace(Level.INFO,this,sTraceName,"wd_proxy.exe exists? " +wdProxyExeFile.exists());
	         TMTPlog.writeTrace(Level.INFO,this,sTraceName,"wd_agent.exe exists? " +wdAgentExeFile.exists());
            
           
            // The service names contain spaces, so they are wrapped in double quotes inside the
            // single command string.
            String wdAgentServiceCommand = tksSvsPath + "removeService " + '\"' + "Web Detailer Agent" + '\"'; 
            String wdProxyServiceCommand = tksSvsPath + "removeService " + '\"' + "Web Detailer Proxy" + '\"';
           
            ExecCmd cmdT = new ExecCmd(wdAgentServiceCommand, wdAgentServiceCommand);
            ExecCmd.printVectorWithHeading(cmdT.getStdout(), "stdout");
            ExecCmd.printVectorWithHeading(cmdT.getStderr(), "stderr");
            agentRemoveServiceStatus = cmdT.getStatus();
            TMTPlog.writeTrace(Level.INFO,this,sTraceName,"agent status " +agentRemoveServiceStatus);
            
            // The proxy removal runs even when the agent removal reported failure.
            ExecCmd cmd = new ExecCmd(wdProxyServiceCommand,wdProxyServiceCommand);
			ExecCmd.printVectorWithHeading(cmd.getStdout(), "stdout");
	        ExecCmd.printVectorWithHeading(cmd.getStderr(), "stderr");
			
			proxyRemoveServiceStatus = cmd.getStatus();
			TMTPlog.writeTrace(Level.INFO,this,sTraceName,"proxy status " +proxyRemoveServiceStatus);
		}
		catch (Exception ex)
		{
			TMTPlog.writeTrace(Level.INFO,this,sTraceName,"Problem occurred when trying to uninstall Web Detailer services.");
			return 1;
		}
		TMTPlog.writeTraceExit(Level.INFO, this,sMethodName);
		// Both statuses must be 0. For example, agent 0 and proxy 2 gives 1, and so does agent 1
		// and proxy 0.
		if(agentRemoveServiceStatus==0&proxyRemoveServiceStatus==0)return 0;
		return 1;
    }
    private void stopservices()
    {
    	final String sMethodName = "stopservices";
    	TMTPlog.writeTraceEntry(Level.INFO,this,sMethodName);
    	
    	try
		{
    		String Libdir	= resolveString ("$D(lib)");
    	    String wdAgentLibCommand = null;
    	    String wdProxyLibCommand = null;
            wdAgentLibCommand = AssciiFileUtil.insertDoubleSlashes(Libdir + FS) + "net stop " + "\"Web Detailer Agent\"";
            wdProxyLibCommand = AssciiFileUtil.insertDoubleSlashes(Libdir + FS) + "net stop " + "\"Web Detailer Proxy\"";
			Process proc3 = Runtime.getRuntime().exec(wdAgentLibCommand , null);
	        Process proc4 = Runtime.getRuntime().exec(wdProxyLibCommand , null);
        }
		catch (Exception ex)
		{
			TMTPlog.writeTrace(Level.INFO,this,"stopServices","Problem occurred when trying to stop Web Detailer Services. "+ex);
		}
		TMTPlog.writeTraceExit(Level.INFO, this,sMethodName);
    }
    /**
     * Runs wd_WS2i.exe from the lib directory with the /UnInstall switch and returns the status
     * read from ExecCmd, or 1 when building or running the command throws.
     */
    private int removelsp() throws ProductException
    {
    	final String sMethodName = "removelsp";
    	TMTPlog.writeTraceEntry(Level.INFO,this,sMethodName);
    	// The status defaults to 1; it is replaced only by the status the command reports.
    	int status=1;
    	try
		{
    		TMTPlog.writeTrace(Level.INFO,"Getting wd_WS2i.exe location.");
    		
    		/*	build the uninstall command of the LSP from the lib directory	*/
    		String libDirectory	= resolveString ("$D(lib)");
            String wdws2iLibCommand = null;
            wdws2iLibCommand = libDirectory + FS + "wd_WS2i.exe" + " ";
            TMTPlog.writeTrace(Level.INFO,this,sMethodName,"wd_WS2i.exe path: "+wdws2iLibCommand);
            // The whole command string, path and switch together, passes through
            // insertDoubleSlashes before it is run. The double space before the switch comes from
            // the trailing space already on the path.
            String cmd = AssciiFileUtil.insertDoubleSlashes(wdws2iLibCommand + " " + "/UnInstall");
            ExecCmd killProcess = new ExecCmd(cmd, cmd);
            ExecCmd.printVectorWithHeading(killProcess.getStdout(), "stdout");
            ExecCmd.printVectorWithHeading(killProcess.getStderr(), "stderr");
            status = killProcess.getStatus();
            TMTPlog.writeTrace(Level.INFO,this,sMethodName,"status " +status);
            TMTPlog.writeTraceExit(Level.INFO, this,sMethodName);
            return status;
        }
		catch (Exception ex)
		{
			TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Problem occurred when trying to remove lsp. "+ex);
			return 1;
		}
    }
    /////////////////////////
    // files
    ////////////////////////
    
    // pac files in Endpoint/bin/w32-ix86
    public static String[] pacfilesEP = {"wd_PROXYgenerated.pac" , "wd_PROXYfunction.pac"};
    // pac configuration in the parent of the lib directory
    public static String[] pacfilesSYSTEM = {"wd_PROXY.ini"};
    
    /**
     * Deletes each name in pacfilesEP from the given directory. A name whose file does not exist
     * is only traced, so running the cleanup a second time changes nothing on disk.
     */
    public static void cleanupPACFilesEP(String dir)
    {
        String PACDir = dir; 
        final String sMethodName = "cleanupPACFilesEP";
        TMTPlog.writeTraceEntry(Level.INFO,new WDServicesUninstallProductAction(),sMethodName);
        TMTPlog.writeTrace(Level.INFO,new WDServicesUninstallProductAction(),sMethodName,"pac files clean up directory: " + PACDir);
       
        for (int i=0; i<pacfilesEP.length; i++)
        {
            TMTPlog.writeTrace(Level.INFO,new WDServicesUninstallProductAction(),sMethodName,"cleaning up " + pacfilesEP[i]);
            // The file is checked for existence before deleteFile is called, so a file that is
            // already gone is reported in the trace instead.
            if(new File(PACDir + FS + pacfilesEP[i]).exists()){
            fileUtil.deleteFile(PACDir + FS + pacfilesEP[i]); // remove static pac files
            }
            else{
            	TMTPlog.writeTrace(Level.INFO,new WDServicesUninstallProductAction(),sMethodName,"file already removed: " + pacfilesEP[i]);
	        }
        	               
        }
        TMTPlog.writeTraceExit(Level.INFO,new WDServicesUninstallProductAction(),sMethodName);
    }
    /**
     * Does the same existence-checked deletion as cleanupPACFilesEP, but over pacfilesSYSTEM.
     * cleanupPac passes it the parent of the lib directory.
     */
    public static void cleanupPACFilesSYSTEM(String dir)
    {
    	String PACDir = dir;
        final String sMethodName = "cleanupPACFilesSYSTEM";
        TMTPlog.writeTraceEntry(Level.INFO,new WDServicesUninstallProductAction(),sMethodName);
        TMTPlog.writeTrace(Level.INFO,new WDServicesUninstallProductAction(),sMethodName,"pac files clean up directory: " + PACDir);
        for (int i=0; i<pacfilesSYSTEM.length; i++)
        {
            TMTPlog.writeTrace(Level.INFO,new WDServicesUninstallProductAction(),sMethodName,"cleaning up " + pacfilesSYSTEM[i]);
            if(new File(PACDir + FS + pacfilesSYSTEM[i]).exists()){
            fileUtil.deleteFile(PACDir + FS+ pacfilesSYSTEM[i]); // remove pac configuration file
            }
            else{
            	TMTPlog.writeTrace(Level.INFO,new WDServicesUninstallProductAction(),sMethodName,"file already removed: " + pacfilesSYSTEM[i]);
            }
        	               
        }
        TMTPlog.writeTraceExit(Level.INFO,new WDServicesUninstallProductAction(),sMethodName);
    }
	/**
	 * Runs wd_proxy.exe -UnInstall, then deletes both sets of PAC files whatever status that
	 * command reported, and returns the command's status; the file deletions never change the
	 * result. Exceptions are rethrown as ProductException 101, which uninstall wraps again.
	 */
	private int cleanupPac() throws ProductException 
	{
    	final String sMethodName = "cleanupPac";
    	TMTPlog.writeTraceEntry(Level.INFO,this,sMethodName);
    	
    	try 
    	{	
    		String powerInstallLocation         = resolveString("$P(absoluteInstallLocation)");
    		String Libdir                	      = resolveString ("$D(lib)") ;
    		// The parent directory is reached with a .. segment and is not normalized. With lib at
    		// C:\P\lib this gives C:\P\lib\.., which the file operations resolve to C:\P.
    		String LibdirParent                = Libdir + FS+".." ;
    		String PACDir                	   	  = powerInstallLocation + FS + "Endpoint" + FS+ "bin" + FS+ "w32-ix86" ;
    		// The trailing space lets the switch be appended; with install location C:\P the
    		// command is C:\P\Endpoint\bin\w32-ix86\wd_proxy.exe followed by -UnInstall.
    		String pacExe 			= PACDir + FS + "wd_proxy.exe" + " ";
    		TMTPlog.writeTrace(Level.INFO,this,sMethodName,"wd_proxy.exe path: "+pacExe);
    		String cmd =pacExe + " -UnInstall";
    		TMTPlog.writeTrace(Level.INFO,this,sMethodName,"command used to remove pac configuration: "+ cmd);
    		ExecCmd killProcess = new ExecCmd(cmd, cmd);
			ExecCmd.printVectorWithHeading(killProcess.getStdout(), "stdout");
	        ExecCmd.printVectorWithHeading(killProcess.getStderr(), "stderr");
	        TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Cleaning up the pac files");
	        // The status is read before the PAC files are deleted, so the method returns the
	        // wd_proxy uninstall result.
	        int status = killProcess.getStatus();
	     // clean up the pac files
            cleanupPACFilesEP(PACDir);
            // The ini file lives under the parent of the lib directory, not under the Endpoint
            // binary directory used for the other PAC files.
            cleanupPACFilesSYSTEM(LibdirParent);
            TMTPlog.writeTraceExit(Level.INFO, this,sMethodName);
            return status;
		} 
    	catch (Exception ex)
    	{
    		TMTPlog.writeTrace(Level.INFO,this,sMethodName,"Problem occurred when trying to uninstall Web Detailer pac configuration.");
    		TMTPlog.writeTraceExit(Level.INFO, this,sMethodName);
        	throw new ProductException(101,ex.getMessage());
		}
	
    }

    /**
     * Declares the log and product services as required when the installer is built. A failure
     * here is logged as an error event and is not thrown.
     */
    public void build (ProductBuilderSupport pbs)
	{
		try
		{
			pbs.putRequiredService("logService");
			pbs.putRequiredService("productService");
		}
		catch (Exception ex)
		{
			this.logEvent(this, "err", ex);
		}
	}
}
