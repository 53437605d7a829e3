/*
 * Writes trace output to standard out as a TraceService subclass, using the inherited per-facility
 * switch array, class name and timestamp flag. Each log method prints only when the facility's
 * switch is nonzero and no greater than the given level, prefixed by the class name and optionally
 * the current time in milliseconds; logMessage prints unconditionally. main exercises both direct
 * use and loading through Trace.
 */
package com.syrerio.xtela.core.util;

import java.text.MessageFormat;

/**
 * Implements a stdout only version of a TraceService.  This one is
 * here in case the traceservice package is configured improperly.
 *
 * @see Trace
 */
public class DefaultTraceService extends TraceService {

	public DefaultTraceService() {
		super();
	}

	public synchronized boolean log(int facility, int level, String message){
		try {
			// Example: a switch of 3 lets levels 3 and above through, so level 5 prints and level
			// 2 does not; a switch of 0 silences the facility.
			if (fSwitches[facility] != 0 && fSwitches[facility] <= level) {
				System.out.print("[" + fClassName + "] ");
				// Unlike the other log methods, facility 0 never gets a timestamp here.
				if (fTimestamp && (facility!=0)) System.out.print("[time: "+ System.currentTimeMillis() + "] ");
				System.out.println(message);
			}
			return true;
		} catch (ArrayIndexOutOfBoundsException x) {
			return false;

		}
	}

	public synchronized boolean log(int facility, int level, String message, Object[] messageArgs){
		try {
			if (fSwitches[facility] != 0 && fSwitches[facility] <= level) {
				System.out.print("[" + fClassName + "] ");
				if (fTimestamp) System.out.print("[time: "+ System.currentTimeMillis() + "] ");
				System.out.println(MessageFormat.format(message, messageArgs));
			}
			return true;
		} catch (ArrayIndexOutOfBoundsException x) {
			return false;
		}
	}
	
	public synchronized boolean logMessage(String message) {
		System.out.println(message);
		System.out.flush();
		return true;		
	}
	
	public boolean logStackTrace(int facility, int level, Throwable t){
		try {
			if (fSwitches[facility] != 0 && fSwitches[facility] <= level) {
				System.out.print("[" + fClassName + "] ");
				if (fTimestamp) System.out.print("[time: "+ System.currentTimeMillis() + "] ");
				t.printStackTrace(System.out);
			}
			return true;
		} catch (ArrayIndexOutOfBoundsException x) {
			return false;

		}
	}

    public static void main(String[] args) {

	DefaultTraceService defaultService = new DefaultTraceService();
	defaultService.setSwitches("1-5.7,6.3,9.5");
	defaultService.setTimestamp(true);
	defaultService.setClass("DefaultTraceService");
	defaultService.log(4, 8, "Get ready for an error");
	Object[] messageArgs = new Object[1];
	messageArgs[0] = "java.lang.IllegalArgumentException";
	defaultService.log(4, 8, "The message will be {0}", messageArgs);
	TraceService traceService = Trace.loadService("com.syrerio.xtela.core.util.DefaultTraceService");
	traceService.setSwitches("1-5.7,6.3,9.5");
	Trace.trace(traceService.log(4, 8, "You'll see this"));
	Trace.trace(false);
	defaultService.setSwitches("-5,32.-3");
    }

}
