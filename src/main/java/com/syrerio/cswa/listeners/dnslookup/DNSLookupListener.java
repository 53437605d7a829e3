package com.syrerio.cswa.listeners.dnslookup;

import com.syrerio.cswa.util.trace.CSWATraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resolves the visitor addresses of the parsed records to host names, so that the persist classes
 * can tell the visitor's organization and domain. It listens to the parser for "remoteHost"; the
 * names are kept for the life of the program. Setting "dnslookup" of the cswa bundle: true
 * (default) resolves, false leaves the addresses as they are.
 */
public class DNSLookupListener implements PropertyChangeListener
{
private static TraceService traceService = CSWATraceService.getTraceService("DNSLookupListener");

/**
 * Address to host name, for every address resolved so far.
 */
private static Hashtable names = new Hashtable();

private boolean m_lookup = true;

public DNSLookupListener(ResourceBundle cswa)
{
	try
	{
		m_lookup = !cswa.getString("dnslookup").trim().equalsIgnoreCase("false");
	}
	catch (MissingResourceException mre)
	{
	}
}

public void propertyChange(PropertyChangeEvent event)
{
	if (!m_lookup || !event.getPropertyName().equals("remoteHost"))
		return;
	String host = (String) event.getNewValue();
	if (names.containsKey(host) || !isAddress(host))
		return;
	try
	{
		String name = InetAddress.getByName(host).getHostName();
		names.put(host, name);
		traceService.log(CSWATraceService.CSWA, 3, host + " is " + name);
	}
	catch (UnknownHostException uhe)
	{
		names.put(host, host);
	}
}

/**
 * Ends the lookups of this listener; records parsed later keep their addresses.
 */
public void stopProcessing()
{
	m_lookup = false;
}

/**
 * The host name of host as resolved, else host itself.
 */
public static String getHostName(String host)
{
	String name = (String) names.get(host);
	return (name == null) ? host : name;
}

/**
 * True for a numeric IPv4 or IPv6 address.
 */
public static boolean isAddress(String host)
{
	return host.matches("[0-9.]+") || host.indexOf(':') >= 0;
}

}
