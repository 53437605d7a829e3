package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TaskTraceService {
  /**
   * INTERNAL may be used for any extraordinary purposes,
   * e.g. demoing or testing purposes.
   */
  public static final int INTERNAL = 0;

  /**
   * Defines first user trace switch number.
   */
  private static final int SWITCHBASE = 1;

  /**
   * Defines the offset from the first user trace switch to the last user
   * defined switch.
   */
  public static final int LASTSWITCH = 4;

  /**
   * Standard definitions for several user trace switches.
   */
  public static final int ENTRYEXIT = SWITCHBASE;
  public static final int THROWEXIT = SWITCHBASE+1;
  public static final int INFO      = SWITCHBASE+2;
  public static final int DEBUG     = SWITCHBASE+3;

  /**
   * The name of the trace property bundle
   */
  public static final String TRACEBUNDLE = "task";

  /**
   * Property bundle, loaded once when the class is initialized
   */
  private static ResourceBundle fgTaskResources = null;

  //Use static initializer to avoid race condition
  static {
	// The bundle is read once per class load. Later edits to task.properties need a restart.
	try {
	  fgTaskResources = ResourceBundle.getBundle(TRACEBUNDLE);
	}
	catch (MissingResourceException mre) {
	  fgTaskResources = null;
	}
  }

  
  /**
   * @param cls The name of the class of the component to be traced.
   * @return A TraceService instance for the given class.
   */
  public static TraceService getTraceService(String cls) {
	String serviceClass = null;
	String serviceSwitches = null;
	TraceService ts=null;

	if (fgTaskResources == null) {
	  serviceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
	  // Default switches become "1-4.0", covering ENTRYEXIT through DEBUG. This path is taken when
	  // the whole bundle is missing.
	  serviceSwitches = new Integer(SWITCHBASE) + "-" + new Integer(LASTSWITCH) + ".0";
	} else {
	  try {
		serviceClass = fgTaskResources.getString("trace.service");
	  } catch (MissingResourceException e) {
		serviceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
	  }
	  try {
		serviceSwitches = fgTaskResources.getString("trace.switches");
	  } catch (MissingResourceException e) {
		// The bundle exists but lacks the key, so the same default range as above is used.
		serviceSwitches = new Integer(SWITCHBASE) + "-" + new Integer(LASTSWITCH) + ".0";
	  }
	}

	// Create and return the trace service
	ts = Trace.loadService(serviceClass);
	// Every call registers the new service under the bundle name "task".
	Trace.registerServiceForDynamicTracing(TRACEBUNDLE, ts);
	ts.setSwitches(serviceSwitches);
	ts.setClass(cls);
	return ts;
  }
  
  public static void logThrowable(TraceService ts, Throwable t) {
	StringWriter sw=new StringWriter();
	t.printStackTrace(new PrintWriter(sw));
	// The full stack trace is logged as a single message, not line by line.
	ts.log(DEBUG, ENTRYEXIT,sw.toString());
  }
  
}
