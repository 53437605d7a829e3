/*
 * Runs during product install to register two Windows services for an agent and a proxy, start
 * them, and then run the LSP setup step. install drives the work in a fixed order: createServices
 * runs tksSvc.exe installService commands under a local account taken from installer variables,
 * startservices launches "net start" for both services, and createlsp copies the files named in
 * wdfiles into the $D(lib) directory and runs wd_WS2i.exe /Install. Each helper returns 0 for
 * success and a non-zero value for failure, and install turns failures into a logged event and,
 * for the create and LSP steps, a ProductException. The static copy and cleanup helpers share the
 * wdfiles list.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;

import java.io.File;

public class WDServicesProductAction extends ProductAction
{
		/**
		 * Platform path separator, read once; every install, bin and system path in this class is
		 * joined with it.
		 */
		public static String FS = System.getProperty("file.separator");

		/**
		 * Succeeds only if both createServices and createlsp return 0; a failed start is logged
		 * but does not stop the install, so the LSP step still runs after it.
		 */
		public void install(ProductActionSupport support) throws ProductException {
               	TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");
				
				// Step results, where 0 means success; they start at 0 and each is overwritten by
				// its helper's return value.
				int servicesStatus = 0;
				int startStatus = 0;
				int lspStatus = 0;

				try {
					TMTPlog.writeTrace(Level.INFO, this, "install","Creating services for Web Detailer.");
					servicesStatus = createServices();
					TMTPlog.writeTrace(Level.INFO, this, "install","Created services for Web Detailer. Status: " + servicesStatus);
					
					// A non-zero result logs the localized error, closes the trace and throws code
					// 601, so the start and LSP steps never run.
					if (servicesStatus != 0) {
						support.logEvent(this, "err", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0573E"));
						TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
						throw new ProductException(601, LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0573E"));
					}

					TMTPlog.writeTrace(Level.INFO, this, "install","Starting services for Web Detailer.");	
					startStatus = startservices();					
					TMTPlog.writeTrace(Level.INFO, this, "install","Started services for Web Detailer. Status: " + startStatus);
                    
					if (startStatus != 0) {
						support.logEvent(this, "err", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0575E"));
					}

					TMTPlog.writeTrace(Level.INFO, this, "install","Creating LSP for Web Detailer.");
					lspStatus = createlsp();					
					TMTPlog.writeTrace(Level.INFO, this, "install","Created LSP for Web Detailer. Status: " + lspStatus);
                    
					if (lspStatus != 0) {
						support.logEvent(this, "err", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0574E"));
						TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
						throw new ProductException(601, LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0574E"));
					}

				} catch (ProductException e) {
					// Rethrown unchanged so the 601 exceptions above are not caught by the generic
					// handler below and rewrapped as code 101.
					throw e;
				} catch (Exception e) {
					// Any other exception becomes code 101 carrying its message; no trace exit is
					// written on this path.
					TMTPlog.writeTrace(Level.INFO, this, "install","Error when attempting to install Web Detailer. " + e);
					throw new ProductException(101, e.getMessage());
				}

	       		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
		}


		/**
		 * Builds one installService command per service, runs each through ExecCmd, and returns 0
		 * only when both exit with 0, otherwise 1. Any exception, such as a failed variable lookup
		 * or launch, is traced and also yields 1 instead of propagating.
		 */
		private int createServices() throws ProductException {
					TMTPlog.writeTraceEntry(Level.INFO, this, "createservices");
	
					try {

						//Get stip user and password
						String stipUser = resolveString("$W(wsiwin32.user)");
						// The password is never traced; only the user name is written to the log.
						String stipPwd = resolveString("$W(wsiwin32.password)");
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "stip user: " + stipUser);

						//Get tksSvc.exe path 
						String installDir = resolveString("$P(absoluteInstallLocation)");
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "Getting tksSvs.exe path.");						
						// The path ends with a space, and the command below adds another before
						// installService.
						String tkSvcs = installDir + FS + "Endpoint" + FS + "util" + FS + "tksSvc.exe " ;
						
						// Ends with a separator, so executable names are appended directly; the
						// same directory is also passed as the service's directory argument.
						String binDir = installDir + FS + "Endpoint" + FS + "bin" + FS + "w32-ix86" + FS;						
						String web_detailer_agent = binDir + "wd_agent.exe";
						String web_detailer_proxy = binDir + "wd_proxy.exe";

						TMTPlog.writeTrace(Level.INFO, this, "createServices", "tksSvs.exe path: " + tkSvcs);
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "wd_agent.exe path: " + web_detailer_agent);
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "wd_proxy.exe path: " + web_detailer_proxy);
						

						//build the tksSvc.exe installService command for wd agent
						String agentbase = 	tkSvcs + " " +
									"installService \"Web Detailer Agent\" " +
									"\"" + web_detailer_agent + "\"" +  
									" " +
									"\"" + binDir + "\"" + 
									" ";

						// Applied only to the base command, before the account and password are
						// appended, so those two values are never passed through
						// insertDoubleSlashes.
						agentbase = AssciiFileUtil.insertDoubleSlashes(agentbase);
						
						// The account is written as ".\" plus the user, with a literal backslash
						// rather than FS; for user "svc" this appends "\".\\svc\" " to the base
						// command.
						String agentLog = agentbase + "\"" + "." + "\\" + stipUser + "\" ";
						// Same command with the password replaced by asterisks; it is the text
						// traced below and is given to ExecCmd next to the real command.
						String agentPwdLog = agentLog + "\"" +"******" + "\"";

						TMTPlog.writeTrace(Level.INFO, this, "createServices", "Agent command: " + agentPwdLog);

						// Real command with the quoted password last; for password "p" the tail
						// becomes ".\svc" "p".
						String agentCmd =  agentLog + "\"" + stipPwd + "\"";
						
						//build the tksSvc.exe installService command for wd proxy

						String proxybase = 	tkSvcs + " " +
									"installService \"Web Detailer Proxy\" " +
									"\"" + web_detailer_proxy + "\"" +  
									" " +
									"\"" + binDir + "\"" + 
									" ";
						
						proxybase = AssciiFileUtil.insertDoubleSlashes(proxybase);
						
						String proxyLog = proxybase  + "\"" + "." + "\\" + stipUser + "\" ";
						String proxyPwdLog = proxyLog + "\"" +"******" + "\"";

						TMTPlog.writeTrace(Level.INFO, this, "createServices", "Proxy command: " + proxyPwdLog);

						String proxyCmd =  proxyLog + "\"" + stipPwd + "\"";

						//run the agentCmd to register the agent as a service
						ExecCmd execAgent = new ExecCmd(agentCmd,agentPwdLog);
						// Output is printed before the exit status is read.
						ExecCmd.printVectorWithHeading(execAgent.getStdout(), "stdout");
						ExecCmd.printVectorWithHeading(execAgent.getStderr(), "stderr");
						// Exit status of the agent registration; it is combined with the proxy
						// status below.
						int status1 = execAgent.getStatus();
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "agent status " + status1);

						//run the proxyCmd to register the proxy as a service
						ExecCmd execProxy = new ExecCmd(proxyCmd,proxyPwdLog);
						ExecCmd.printVectorWithHeading(execProxy.getStdout(), "stdout");
						ExecCmd.printVectorWithHeading(execProxy.getStderr(), "stderr");
						int status2 = execProxy.getStatus();	
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "proxy status " + status2);

						TMTPlog.writeTraceExit(Level.INFO, this, "createservices");

						// Both registrations must succeed; if either fails the result is 1,
						// whatever the other returned.
						if ((status1 == 0) && (status2 ==0)) {
							return 0;
						} else {
							return 1;
						}

					} catch(Exception e){
						// Trace exit is written here as well, because the normal exit trace above
						// is skipped.
						TMTPlog.writeTrace(Level.INFO, this, "createServices", "Error when attempting to create services for Web Detailer. " + e);
						TMTPlog.writeTraceExit(Level.INFO, this, "createservices");
						return 1;
					}
		}



		/**
		 * Returns 0 as soon as both "net start" processes are launched; Runtime.exec does not wait
		 * for them, so their exit codes never reach install. Only an exception during lookup or
		 * launch yields 1.
		 */
		private int startservices(){

				TMTPlog.writeTraceEntry(Level.INFO, this, "startservices");

				try {
					
					String installDir = resolveString("$D(lib)");
											
					// The command begins with the $D(lib) directory path, doubled by
					// insertDoubleSlashes, followed directly by "net start" and the quoted service
					// name.
					String startAgent = AssciiFileUtil.insertDoubleSlashes(installDir + FS) + "net start \"Web Detailer Agent\"";
					String startProxy = AssciiFileUtil.insertDoubleSlashes(installDir + FS) + "net start \"Web Detailer Proxy\"";

					Object exFile = null;
					// A null environment makes the child process inherit this process's
					// environment.
					Runtime.getRuntime().exec(startAgent, null);
					Runtime.getRuntime().exec(startProxy, null);

					TMTPlog.writeTraceExit(Level.INFO, this, "startservices");
					
					return 0;

				}catch(Exception e){
					TMTPlog.writeTrace(Level.INFO, this, "startServices", "Problem occurred when trying to start Web Detailer Services. " + e);
					TMTPlog.writeTraceExit(Level.INFO, this, "startservices");
					return 1;
				}

		}
		
		/**
		 * Mirrors startservices with "net stop"; launch errors are only traced, and the trace exit
		 * is written on both paths.
		 */
		private void stopservices(){

				TMTPlog.writeTraceEntry(Level.INFO, this, "stopservices");

				try {
					String installDir = resolveString("$D(lib)");
											
					String stopAgent = AssciiFileUtil.insertDoubleSlashes(installDir + FS) + "net stop \"Web Detailer Agent\"";
					String stopProxy = AssciiFileUtil.insertDoubleSlashes(installDir + FS) + "net stop \"Web Detailer Proxy\"";

					Object exFile = null;
					Runtime.getRuntime().exec(stopAgent, null);
					Runtime.getRuntime().exec(stopProxy, null);
			
				}catch(Exception e){
					TMTPlog.writeTrace(Level.INFO, this, "stopServices", "Problem occurred when trying to stop Web Detailer Services. " + e);
				}

				TMTPlog.writeTraceExit(Level.INFO, this, "stopservices");

		}

		
		/**
		 * status starts at 1, and the ExecCmd exit code is returned unchanged, so install treats
		 * any non-zero value as failure. An exception is traced and returns 1 without a trace
		 * exit.
		 */
		private int createlsp() throws ProductException {
					TMTPlog.writeTraceEntry(Level.INFO, this, "createlsp");					

					int status = 1;
					try {
						//Get install directory 
						String installDir = resolveString("$P(absoluteInstallLocation)");

						//Get system directory 
						String sysDir = resolveString("$D(lib)");

						//copy wd files to system directory
						TMTPlog.writeTrace(Level.INFO, this, "createlsp", "Copying web detailer files to system dir");
						// Files are copied before the command runs; copyWDFiles returns nothing,
						// so a missing or failed copy is not reported to this method.
						copyWDFiles(installDir,sysDir);
			
						//Build the path to wd_WS2i.exe
						TMTPlog.writeTrace(Level.INFO, this, "createlsp", "Getting wd_WS2i.exe location.");
						String binDir = installDir + FS + "Endpoint" + FS + "bin" + FS + "w32-ix86" + FS;
						// The trailing space plus " /Install" leaves two spaces before the switch.
						String lspCmd = binDir + "wd_WS2i.exe ";

						TMTPlog.writeTrace(Level.INFO, this, "createlsp", "wd_WS2i.exe path: " + lspCmd);

						//build the wd_WS2i.exe command to create the lsp 

						String baseCmd = lspCmd + " /Install";
						baseCmd = AssciiFileUtil.insertDoubleSlashes(baseCmd);

						// No secret is involved here, so the same string serves as both command
						// and log text.
						ExecCmd exec = new ExecCmd(baseCmd,baseCmd);
						ExecCmd.printVectorWithHeading(exec.getStdout(), "stdout");
						ExecCmd.printVectorWithHeading(exec.getStderr(), "stderr");
						status = exec.getStatus();	

						TMTPlog.writeTrace(Level.INFO, this, "createlsp", "status " + status);

						TMTPlog.writeTraceExit(Level.INFO, this, "createlsp");

						return status;

					} catch(Exception e){
						TMTPlog.writeTrace(Level.INFO, this, "createlsp", "Problem occurred when trying to create LSP. " + e);
						return 1;
					}

		}

/**
 * Shared by copyWDFiles and cleanupWDFiles; files are processed in this order.
 */
public static String[] wdfiles =
	{
	"wd_WS2i.exe",
	"wd_lspi.dll",
	"sporder.Dll",
	"wd_sdk.dll",
	"wd_ete.dll",
	"ibmts.dll",
	"wd_WS2s.lsp"
	};
	
		/*
		 * Deletes the wd files from the given directory, making several passes.
		 */
		
		public static void cleanupWDFiles(String cleanupDir){			
			// retryCount is incremented at the top of each pass while it is still at most
			// maxRetry, so the loop makes 11 passes, traced as tries 1 to 11.
			int retryCount=0; //counter to record the number of tries to delete files
			int maxRetry=10; // retry limit			
	
			// The method is static, so a new instance is created only to serve as the logging
			// subject.
			TMTPlog.writeTraceEntry(Level.INFO, new WDServicesProductAction(), "cleanupWDFiles");
			TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "cleanupWDFiles", "wd files clean up directory: " + cleanupDir);			
			
			while (retryCount<=maxRetry){
				
				retryCount++;
				TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "cleanupWDFiles", "Try number: " + retryCount);				
	
				for (int i =0; i < wdfiles.length; i++){			
					TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "cleanupWDFiles", "cleaning up " + wdfiles[i]);
												
					File file = new File(cleanupDir + FS + wdfiles[i]);									
				
					// Existence is checked again on every pass; there is no early exit once all
					// files are gone, so later passes only log "already removed".
					if (file.exists()){
						fileUtil.deleteFile(cleanupDir + FS + wdfiles[i]);
					} else {
						TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "cleanupWDFiles", "file already removed: " + wdfiles[i]);
					}
				}
			}
			TMTPlog.writeTraceExit(Level.INFO, new WDServicesProductAction(), "cleanupWDFiles");
							
		}


	
		/*
		 * COPY METHOD
		*/

		public static void copyWDFiles(String installDir, String destDir){
	
			// Static, so each trace call builds a throwaway instance as its subject.
			TMTPlog.writeTraceEntry(Level.INFO, new WDServicesProductAction(), "copyWDFiles");
			TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "copyWDFiles", "wd files destination directory: " + destDir);
			// The same bin directory the service and LSP commands use, here without a trailing
			// separator.
			String srcDir = installDir + FS + "Endpoint" + FS + "bin" + FS + "w32-ix86";
			TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "copyWDFiles", "wd files source directory: " + srcDir);
			
			TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "copyWDFiles", "copy files in wd files list to system dir.");
	
			for (int i =0; i < wdfiles.length; i++){
		
				TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "copyWDFiles", "copying " + wdfiles[i]);
	
				//Copy the file only if it exists
				File file = new File(srcDir + FS + wdfiles[i]);									
	
				// Only files present in the source are copied, each to the same name in destDir; a
				// missing source file is traced and skipped without an error.
				if (file.exists()){
					fileUtil.copyFile(srcDir + FS + wdfiles[i], destDir + FS + wdfiles[i]);
				} else {
					TMTPlog.writeTrace(Level.INFO, new WDServicesProductAction(), "copyWDFiles", "file to be copied does not exist: " + wdfiles[i]);
				}
				
			}
					
			TMTPlog.writeTraceExit(Level.INFO, new WDServicesProductAction(), "copyWDFiles");	
		}



}
