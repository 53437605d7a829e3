package com.syrerio.xtela.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * DynamicTraceSettings provides the ability to automatically update the trace
 * switch settings for logging running programs based upon changes to
 * .properties files for components utilizing the Trace and
 * TraceService interfaces.
 *
 * The <b>startup</b> method starts a thread which periodically reads the
 * "trace.switches" property from each registered property's .properties file
 * on the classpath and applies it to the registered TraceService instances.
 */
public class DynamicTraceSettings implements Runnable {
	private static DynamicTraceSettings m_runnableInstance;
	private static Thread m_threadInstance;
	/**
	 * Cleared by shutdown. The run loop checks it once per pass.
	 */
	static boolean m_operating;
	/**
	 * Milliseconds between passes. The default is 15000 (15 s); startup overrides it from a value
	 * given in seconds.
	 */
	static long m_refreshInterval;

	private static TraceService traceService = null;

	/* Refresh interval in seconds, read from the "util" bundle */
	private static final String TRACEREFRESHINTERVAL = "transperf.util.tracerefresh";

	static {
		m_operating = true;
		m_refreshInterval = 15000L;
		m_runnableInstance = null;
		m_threadInstance = null;

		traceService = UtilTraceService.getTraceService( DynamicTraceSettings.class.toString() );
	}

	/**
	 * Create a thread to refresh the settings dynamically.
	 *
	 */
	public static synchronized void startup() {

		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Entering DynamicTraceSettings startup() method" );
		try {
			//check if the refresh interval is overwritten
			ResourceBundle urb = (PropertyResourceBundle)ResourceBundle.getBundle( "util" );
			// Example: a value of 30 becomes 30000 ms. A non-numeric value is ignored
			// and the current interval is kept.
			m_refreshInterval = Integer.parseInt( urb.getString( TRACEREFRESHINTERVAL ) );
			//set to milliseconds
			m_refreshInterval *= 1000L;
		} catch ( MissingResourceException mre ) {
		} catch ( NumberFormatException nfe ) {
		}
		traceService.log(UtilTraceService.INFO, 1, "Dynamic Refresh Interval: " + m_refreshInterval + " milliseconds");

		// Each call creates a new thread and replaces m_threadInstance, which is the only thread
		// shutdown interrupts.
		m_operating = true;
		m_runnableInstance = new DynamicTraceSettings();
		m_threadInstance = new Thread( m_runnableInstance );
		m_threadInstance.start();
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Leaving DynamicTraceSettings startup() method" );
	}

	/**
	 * Look in the .properties file for the current trace switch settings
	 *
	 * @param baseName the base name of the .properties file to find settings for.
	 */
	Properties loadProperties( String baseName ) {
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Entering DynamicTraceSettings loadProperties() method" );
		Properties p = new Properties();
		try {
			// The leading slash resolves baseName from the classpath root, not from this class's
			// package.
			InputStream is = getClass().getResourceAsStream( "/"+baseName+".properties" );
			// A missing file leaves p empty, so no switches are applied for that property.
			if ( is != null ) {
				traceService.log( UtilTraceService.DEBUG, 1,"Loading DynamicTraceSettings for " + baseName );
				p.load( is );
				is.close();
			}
		} catch( IOException ie ) {
			/* Property file could not be read */
		}
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Leaving DynamicTraceSettings loadProperties() method" );
		return( p );
	}

	/**
	 * Walks through the registered properties and augments switch settings
	 * based upon changes read dynamically from the localized .properties
	 * file.
	 */
	public void run() {
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Entering DynamicTraceSettings run() method" );
		while ( m_operating ) {
			/* Iterate through the trace properties */

			final Enumeration e = Trace.getPropertyStringEnumeration();
			while( e.hasMoreElements() ) {
				String traceProperty = (String)e.nextElement();
				traceService.log( UtilTraceService.INFO, 1,"Checking DynamicTraceSettings for " + traceProperty);
				final Vector v = Trace.getRegisteredServiceForProperty( traceProperty );
				if ( v != null ) {
					traceService.log( UtilTraceService.DEBUG, 1,v.size() + " TraceService instances for " + traceProperty);

					Properties p = loadProperties( traceProperty );
					String newSwitchValues = p.getProperty( "trace.switches" );
					traceService.log( UtilTraceService.DEBUG, 1,"Switches read for " + traceProperty + " = " + newSwitchValues );

					if ( newSwitchValues != null && newSwitchValues.length() > 0 ) {
						// The first instance stands for all: if its switches differ, every
						// instance in v is reset.
						TraceService ts = (TraceService)v.firstElement();
						// The comparison ignores case, so a change only in letter case is not
						// applied.
						String currentSwitchValues = ts.getSwitches();
						traceService.log( UtilTraceService.DEBUG, 1,"Current Switches for " + traceProperty + " = " + currentSwitchValues );
						//don't reset switches unless changed
						if ( !currentSwitchValues.equalsIgnoreCase( newSwitchValues ) ) {
							//now all the active TraceService instances for this property
							Enumeration e2 = v.elements();
							while ( e2.hasMoreElements() ) {
								ts = (TraceService)e2.nextElement();
								ts.setSwitches( newSwitchValues );
							}
							traceService.log(UtilTraceService.INFO, 1,"Set new switches for " + traceProperty + " = " + newSwitchValues );
						}
					}
				} else {
					//no registered services for this property
					traceService.log( UtilTraceService.DEBUG, 1,"No registered TraceServices for" + traceProperty );
				}
			}
			//sit out the next cycle
			try {
				// The interrupt from shutdown cuts the sleep short, so the loop exits without
				// waiting out a full interval.
				Thread.sleep( m_refreshInterval );
			} catch ( java.lang.InterruptedException ire ) {
				//interrupted by shutdown; the loop ends once m_operating is false
			}
		}
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Leaving DynamicTraceSettings run() method" );
	}

	/**
	 * Stop the run() loop and interrupt the refresh thread.
	 */
	public static void shutdown() {
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Entering DynamicTraceSettings shutdown() method" );
		m_operating = false;
		// Requires startup to have run first; m_threadInstance is null until then.
		m_threadInstance.interrupt();
		traceService.log( UtilTraceService.ENTRYEXIT, 1,"Leaving DynamicTraceSettings shutdown() method" );
	}
	
}
