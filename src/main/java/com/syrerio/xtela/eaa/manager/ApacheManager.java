/*
 * Manages an external server process: at construction it loads start and stop command lines, an
 * optional environment and a target URL from a resource bundle. start and stop run the configured
 * command with Runtime.exec, passing the environment array when one is set. They then release the
 * child by closing its stdin and draining its stdout and stderr on daemon threads, so a full pipe
 * cannot stall it. isLive reports whether a connection to the target URL opens. Setters replace
 * the loaded values, and both commands share one environment array.
 */
package com.syrerio.xtela.eaa.manager;

import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.eaa.controller.EAATraceService;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class models a Manager for  Apache processes. 
 * This class can be deployed as an MBean to start, stop and get state for an Apache Web Server process.
 */
public class ApacheManager
    implements ApacheManagerMBean {

  private String startCommand = null;
  private String stopCommand = null;
  private String target = null;
  /**
   * Passed as the envp argument of Runtime.exec, so each entry must be NAME=value; when non-null
   * it becomes the child's entire environment rather than additions to the inherited one.
   */
  private String[] envArray = null;

  private static final String eaaproperties = "EAAConfig";
  private static final String amproperties = "apachemanager";

  /**
   * Shared by all instances and set once in the static initializer, before any constructor can run
   * init().
   */
  static private TraceService traceService = null;

  static {
    traceService = EAATraceService.getTraceService("EAAController");
  }
  /**
   * Constructor for the class.
   */
  public ApacheManager() {
    init();
  }
  
  private void init() {
  	
    traceService.log(EAATraceService.EAA,
      1,
      "Entering init()");
  	
    ResourceBundle eaaRB = null;
    
    // The apachemanager bundle is tried first, then EAAConfig. If neither exists, init returns
    // early with every field still null, so start, stop and isLive() will throw.
    try {
      eaaRB = ResourceBundle.getBundle(amproperties, Locale.US);
      traceService.log(EAATraceService.EAA,
        1,
        "reading from "+amproperties+" properties");
    } catch (MissingResourceException mre) {
      traceService.log(EAATraceService.EAA,
        1,
        "no "+amproperties+" properties file found");
      try {
        eaaRB = ResourceBundle.getBundle(eaaproperties, Locale.US);
        traceService.log(EAATraceService.EAA,
          1,
          "reading from "+eaaproperties+" properties");
      } catch (MissingResourceException mre1) {
        traceService.log(EAATraceService.EAA,
          1,
          "no EAA properties file found");
        return;
      }
    }
    
    // Each key is read in its own try, so a missing key leaves only that field null and the later
    // keys are still read.
    try {
      startCommand = eaaRB.getString("startCommand");
            
      traceService.log(EAATraceService.EAA,
             1,
             "startCommand "+startCommand);
      
    } catch (MissingResourceException mre) {
 		  traceService.log(EAATraceService.EAA,
        1,
        "no startCommand found");
    }
    
    try {
	    stopCommand = eaaRB.getString("stopCommand");
        
	    traceService.log(EAATraceService.EAA,
	      1,
	      "stopCommand "+stopCommand);
	      
    } catch (MissingResourceException mre) {
      traceService.log(EAATraceService.EAA,
      	1,
      	"no stopCommand found");
    }

    try {
	    String env = eaaRB.getString("env");
	    if (env != null) {
	    	// The env value holds at most two entries, split at the first '&'. For example,
	    	// "A=1&B=2&C=3" gives ["A=1", "B=2&C=3"], while "A=1" gives ["A=1"].
	    	int epos = env.indexOf("&");
	    	if (epos > -1) {
	    	  envArray = new String[2];
	    	  envArray[1] = env.substring(epos+1);
	    	  traceService.log(EAATraceService.EAA,
          1,
          "envArray[1] "+envArray[1]);

	    	  env = env.substring(0, epos);
	    	} else {
	    		envArray = new String[1];
	    	}
	    	envArray[0] = env;
	    	
	    	traceService.log(EAATraceService.EAA,
          1,
          "envArray[0] "+envArray[0]);

	    }
    } catch (MissingResourceException mre) {
    	traceService.log(EAATraceService.EAA,
    	  1,
    	  "no envArray found");
    }
    
    try {
      target = eaaRB.getString("target");
            
      traceService.log(EAATraceService.EAA,
             1,
             "target "+target);

    } catch (MissingResourceException mre) {
      traceService.log(EAATraceService.EAA,
        1,
        "no target found");
    }
  }

  public void setStartCommand(String command, String[] env) {
    // Both setters overwrite the same shared array, so the last call decides the environment for
    // start and stop alike; passing null makes both commands inherit this JVM's environment.
    envArray = env;
    startCommand = command;
  }

  public void setStopCommand(String command, String[] env) {
    envArray = env;
    stopCommand = command;
  }

  public void setTarget(String target_tmp) {
    target = target_tmp;
  }
  

  public void start() throws ApacheManagementException {
		try {
			
			if (startCommand == null) {
				  throw new ApacheManagementException("start command is null");
			}
			
			if (envArray == null) {
			  // The single-string exec splits the command on whitespace, so a quoted path
			  // containing spaces is not kept as one argument.
			  release(Runtime.getRuntime().exec(startCommand));
			  traceService.log(EAATraceService.EAA,
          1,
          "service started (no env)");
			} else {
				release(Runtime.getRuntime().exec(startCommand, envArray));
				traceService.log(EAATraceService.EAA,
           1,
           "service started (with env)");
			}
		} catch (IOException ioex) {
			// Only a fixed message is thrown; the IOException's own message and cause are not
			// carried along.
			throw new ApacheManagementException("start command failed with IOException");
		}
  }

  public void stop() throws ApacheManagementException {
    try {
    	
    	if (stopCommand == null) {
  			throw new ApacheManagementException("stop command is null");
    	}
    	
    	if (envArray == null) {
        release(Runtime.getRuntime().exec(stopCommand));
        traceService.log(EAATraceService.EAA,
          1,
          "service stopped (no env)");
    	} else {
    		release(Runtime.getRuntime().exec(stopCommand, envArray));
        traceService.log(EAATraceService.EAA,
          1,
          "service stopped (with env)");
    	}
    } catch (IOException ioex) {
      throw new ApacheManagementException("stop command failed with IOException");
    }
  }

  public boolean isLive() throws ApacheManagementException {
  	URL url = null;
  
    if (target == null) {
      throw new ApacheManagementException("target is null");
    }
    
    traceService.log(EAATraceService.EAA,
      1,
      "target "+target);
    
    try {
      url = new URL(target);
    } catch (MalformedURLException muex) {
      throw new ApacheManagementException(
        "MalformedURLException for "+target);
    }
    
    try {
      URLConnection conn = url.openConnection();
      // Only the connection is opened and no response status is read, so a reachable server
      // answering with an error status still counts as live.
      conn.connect();
    } catch (IOException ioex) {
      traceService.log(EAATraceService.EAA,
        1,
        "connect failed!");
      return false;
    }
    
    traceService.log(EAATraceService.EAA,
      1,
      "connect succeeded!");
    return true;
  }
  
  /**
   * Unlike isLive(), this overload never throws ApacheManagementException; a null url fails with a
   * NullPointerException at toString.
   */
  public boolean isLive(URL url) {    
    traceService.log(EAATraceService.EAA,
      1,
      "target "+url.toString());
    
    try {
      URLConnection conn = url.openConnection();
      conn.connect();
    } catch (IOException ioex) {
      traceService.log(EAATraceService.EAA,
        1,
        "connect failed!");
      return false;
    }
    
    traceService.log(EAATraceService.EAA,
      1,
      "connect succeeded!");
    return true;
  }
  
  /**
   * Returns at once without waiting for the process to exit, so start and stop report success as
   * soon as the command launches.
   */
  private static void release(Process p) {
    try {
      // Closing stdin gives the child end-of-file on its input; a failure here is ignored so
      // draining still happens.
      p.getOutputStream().close();
    } catch (IOException ioex) {
    }
    drain(p.getInputStream());
    drain(p.getErrorStream());
  }

  /**
   * Reads and discards the stream until end-of-file, then closes it. Daemon threads keep these
   * readers from holding the JVM open after the main work ends.
   */
  private static void drain(final InputStream in) {
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[512];
        try {
          while (in.read(buf) != -1) {
          }
        } catch (IOException ioex) {
        } finally {
          try {
            in.close();
          } catch (IOException ioex) {
          }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  /**
   * Writes the message straight to standard output and flushes, bypassing the trace service.
   */
  private static void TRACE(String msg) {
    System.out.println("TRACE: " + msg);
    System.out.flush();
  }
}
