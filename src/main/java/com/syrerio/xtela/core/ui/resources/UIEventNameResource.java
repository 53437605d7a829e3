/*
 * Maps event type codes, written as "0x" plus lowercase hexadecimal digits, to display names
 * through the standard ListResourceBundle lookup. A caller loads the bundle with
 * ResourceBundle.getBundle(BUNDLE) and calls getString with a code. On the first lookup the bundle
 * calls getContents and loads the pairs into its internal map. A code missing from the table makes
 * getString throw MissingResourceException unless a parent bundle supplies it.
 */
package com.syrerio.xtela.core.ui.resources;

import java.util.ListResourceBundle;

/**
 * This bundle is used to retrieve the names of the events, keyed by event type code.
 */
public class UIEventNameResource extends ListResourceBundle
{
	/**
	 * getBundle uses this string as the base name, so it has to stay equal to the class's fully
	 * qualified name. For a given locale, getBundle first looks for classes named with a suffix
	 * such as "_de" and falls back to this class.
	 */
	static public final String BUNDLE = "com.syrerio.xtela.core.ui.resources.UIEventNameResource";

	/**
	 * Keys match only as exact strings. A caller holding the number 0x2000A must produce
	 * "0x2000a": lowercase digits, the "0x" prefix and no leading zeros. Integer.toHexString gives
	 * "2000a", so "0x" still has to be prepended. Entry order does not affect lookup. If a key
	 * appeared twice, the later pair would replace the earlier one in the map. A null key or value
	 * would make the first lookup throw NullPointerException. Most names end in a space, and
	 * getString returns it unchanged.
	 */
	static final private Object[][] contents = {
		  {"0x20009","Endpoint Uninstalled "},
		  {"0x20013","Endpoint Installed "},
		  {"0x2000a","Heartbeat Missing "},
		  {"0x2001f","Heartbeat No Longer Missing "},
		  {"0x20020","Endpoint Pinger Service Failed to Start "},
		  {"0x20021","Event Annotation Incomplete "},
		  {"0x2000b","Authorization Failed "},
		  {"0x2000c","Authorization Service Succeeded "},
		  {"0x2000d","Authorization Service Failed "},
		  {"0x2000e","Server Authentication Failed "},
		  {"0x2000f","Mail Service Failed "},
		  {"0x20010","SNMP Service Failed "},
		  {"0x20011","Tivoli Enterprise Console Service Failed "},
		  {"0x20012","EXEC Service Failed "},
		  {"0x20014","EXEC Status Failed "},
		  {"0x20015","EXEC Failed "},
		  {"0x20016","Unknown Endpoint "},
		  {"0x20017","Event Forwarded to Tivoli Enterprise Console Missing Data"},
		  {"0x20018","EXEC Complete "},
		  {"0x20019","Generic Event "},
		  {"0x2001a","TESM Service Failed "},
		  {"0x2001b","Event Subsystem Exception "},
		  {"0x40000","STI Job Status "},
		  {"0x40001","STI Round Trip Time Violation "},
		  {"0x40002","STI Round Trip Time Recovery "},
		  {"0x40003","STI Service Time Violation "},
		  {"0x40004","STI Service Time Recovery "},
		  {"0x40005","STI Response Code Violation "},
		  {"0x40006","STI Response Code Recovery "},
		  {"0x40007","STI Undesired Content Found "},
		  {"0x40008","STI Undesired Content Not Found "},
		  {"0x40009","STI Desired Content Not Found "},
		  {"0x4000a","STI Desired Content Found "},
		  {"0x4000b","STI URL Not Available "},
		  {"0x4000c","STI URL Available "},
		  {"0x4000d","STI Overall Transaction Time Violation "},
		  {"0x4000e","STI Overall Transaction Time Recovery "},
		  {"0x4000f","STI Overall Service Time Violation "},
		  {"0x40010","STI Overall Service Time Recovery "},
		  {"0x80000","QoS Job Status "},
		  {"0x80001","QoS Average User Experience Time Violation "},
		  {"0x80002","QoS Average User Experience Time Recovery "},
		  {"0x80003","QoS Average Back-End Service Time Violation "},
		  {"0x80004","QoS Average Back-End Service Time Recovery "},
		  {"0x80005","QoS Average Page Display Time Violation "},
		  {"0x80006","QoS Average Page Display Time Recovery "},
		  {"0x100005","SI URL Connection Timed Out "},
		  {"0x100000","SI Job Status "},
		  {"0x100001","SI Aggregate Page Size Violation "},
		  {"0x100002","SI Response Code Violation "},
		  {"0x100003","SI Undesired Content Found "},
		  {"0x100004","SI Desired Content Not Found "},
		  {"0x120000","WSC Job Status "},
		  {"0x20001","Job Start Succeeded "},
		  {"0x20002","Job Start Failed "},
		  {"0x20003","Job Execute Caused Fatal Exception "},
		  {"0x20004","Job Stop Completed "},
		  {"0x20005","Job Abort Succeeded "},
		  {"0x2001c","Endpoint Started Auto-Update Process "},
		  {"0x2001d","Endpoint Auto-Update Process Succeeded "},
		  {"0x2001e","Endpoint Auto-Update Process Failed "},
		  {"0x141001","Monitoring Job Start Failed "},
		  {"0x141003","Monitoring Job Execute Caused Exception "},
		  {"0x140001","Percent Memory Used Violation "},
		  {"0x140002","Percent Memory Used Recovery "},
		  {"0x140003","Total Percent CPU Violation "},
		  {"0x140004","Total Percent CPU Recovery "},
		  {"0x140005","System Percent CPU Violation "},
		  {"0x140006","System Percent CPU Recovery "},
		  {"0x140007","User Percent CPU Violation "},
		  {"0x140008","User Percent CPU Recovery "},
		  {"0x140009","Process Thread Count Violation "},
		  {"0x14000a","Process Thread Count Recovery "},
		  {"0x14000b","Process Percent CPU Violation "},
		  {"0x14000c","Process Percent CPU Recovery "},
		  {"0x14000d","Process Percent Memory Violation "},
		  {"0x14000e","Process Percent Memory Recovery "},
		  {"0x14000f","Percent Disk Used Violation "},
		  {"0x140010","Percent Disk Used Recovery "},
		  {"0x140011","Megabytes Disk Used Violation "},
		  {"0x140012","Megabytes Disk Used Recovery "},
		  {"0x140013","Percent File System Used Violation "},
		  {"0x140014","Percent File System Used Recovery "},
		  {"0x140015","Megabytes File System Used Violation "},
		  {"0x140016","Megabytes File System Used Recovery "},
		  {"0x140017","File System Inodes Free Violation "},
		  {"0x140018","File System Inodes Free Recovery "},
		  {"0x140019","File System Percent Inodes Free Violation "},
		  {"0x14001a","File System Percent Inodes Free Recovery "},
		  {"0x14001b","File Size Violation "},
		  {"0x14001c","File Size Recovery "},
		  {"0x14001d","File Exists "},
		  {"0x14001e","File Exists Recovery "},
		  {"0x14001f","File Does Not Exist "},
		  {"0x140020","File Does Not Exist Recovery "},
		  {"0x140021","File Changed "},
		  {"0x140022","Apache Kilobytes per Second Violation "},
		  {"0x140023","Apache Kilobytes per Second Recovery "},
		  {"0x140024","Apache Requests per Second Violation "},
		  {"0x140025","Apache Requests per Second Recovery "},
		  {"0x140026","Apache Web Server Not Available "},
		  {"0x140027","Apache Web Server Available "},
		  {"0x140028","IIS Web Server Not Available "},
		  {"0x140029","IIS Web Server Available "}
		};

	/**
	 * ListResourceBundle calls this once, lazily, to build its lookup map. It does not call it on
	 * every getString.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself, not a copy.
		return contents;
	}
}
