/*
 * Builds a configured TraceService for security classes from the "security" resource bundle, which
 * the static block loads once per class load. getTraceService reads three keys (trace.service,
 * trace.switches and trace.timestamp), and each one that is missing falls back on its own to a
 * default. It then loads the named service, registers it for dynamic tracing under the bundle
 * name, and applies the switches, the timestamp flag and the caller's class name.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SecurityTraceService 
{
	/**
	 * Every switch number is an offset from this base, so the default switch range starts at 1.
	 */
	private static final int SWITCHBASE = 1;

	// Trace switches.
	public static final int LASTSWITCH = SWITCHBASE + 16;
	public static final int ENTRYEXIT	= SWITCHBASE;
	public static final int THROWEXIT	= SWITCHBASE + 1;
	public static final int CTOR		= SWITCHBASE + 2;

	public static final int LOCALDOMAIN		= SWITCHBASE + 3;
	public static final int GROUPNATIVE		= SWITCHBASE + 4;
	public static final int ROLESET			= SWITCHBASE + 5;
	public static final int CREDENTIALS		= SWITCHBASE + 6;
	public static final int PERMISSION		= SWITCHBASE + 7;
	public static final int ACLENTRY		= SWITCHBASE + 8;
	public static final int ACLIMPL			= SWITCHBASE + 9;
	public static final int AUTHSERVICE		= SWITCHBASE + 10;
	public static final int AUTHSERVLET		= SWITCHBASE + 11;
	public static final int AUTHORIZATION	= SWITCHBASE + 12;
	public static final int CLIENTCREDENTIALS = SWITCHBASE + 13;
	public static final int PRINCIPALFACTORY	= SWITCHBASE + 14;

	public static final String TRACEBUNDLE = "security";
	private static ResourceBundle fgSecurityResources = null;

    static 
	{
    	try 
		{
			fgSecurityResources = ResourceBundle.getBundle(TRACEBUNDLE);
		} 
		catch (MissingResourceException x)
		{
			// A null bundle makes every later getTraceService call use all defaults without trying
			// any key lookups.
			fgSecurityResources = null;
		}
    }

	public static TraceService getTraceService(String className)
	{
		TraceService traceService = null;
		boolean timestampTrace;
		String traceSwitches;
		String traceClass;
		if (fgSecurityResources == null) 
		{
			traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
			// With SWITCHBASE 1 and LASTSWITCH 17, this yields "1-17.0".
			traceSwitches = (new Integer(SWITCHBASE)).toString() + "-" + (new Integer(LASTSWITCH)).toString() + ".0";
			timestampTrace = false;
		}
		else
		{
			try
			{
				traceClass = fgSecurityResources.getString("trace.service");
			}
			catch (MissingResourceException x)
			{
				traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
			}

			try
			{
				traceSwitches = fgSecurityResources.getString("trace.switches");
			}
			catch (MissingResourceException x)
			{
				traceSwitches = (new Integer(SWITCHBASE)).toString() + "-" + (new Integer(LASTSWITCH)).toString() + ".0";
			}

			try
			{
				String timestamp = fgSecurityResources.getString("trace.timestamp");
				// Boolean.valueOf returns true only for "true" in any letter case, so every other
				// value turns timestamps off.
				timestampTrace = (Boolean.valueOf(timestamp)).booleanValue();
			}
			catch (MissingResourceException x)
			{
				timestampTrace = false;
			}
		}

		traceService = Trace.loadService(traceClass);
		// Each call registers its newly loaded service under the same "security" name.
		Trace.registerServiceForDynamicTracing(TRACEBUNDLE, traceService);
		traceService.setSwitches(traceSwitches);
		traceService.setTimestamp(timestampTrace);
		traceService.setClass(className);

		return traceService;
	}


}
