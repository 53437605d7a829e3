/*
 * Supplies message templates for the EAA controller's job, origin-server and reverse-proxy events,
 * keyed by three-digit strings, through the standard ListResourceBundle lookup. The caller fills
 * the {n} placeholders.
 */
package com.syrerio.xtela.eaa.controller;

import java.util.ListResourceBundle;

public class EAAMessages extends ListResourceBundle
{
	final private static String	COPYRIGHT = "Licensed Materials - Property of Example Vendor " +
		  "(Your product number goes here) " +
		  "(C) Copyright Example Vendor " +
		  "(2002). All Rights Reserved US Government Users Restricted Rights - " +
		  "Use, duplication, or disclosure restricted by GSA ADP Schedule " +
		  "Contract with Example Vendor. " +
		  "@(#) 1.3 src/l10n/java/com/syrerio/xtela/eaa/controller/EAAMessages.xml, " +
		  "XSite_l10n_src, XSite_avail_dev " +
		  "02/08/16 18:07:38 " +
		  "52";

	/**
	 * Base name for ResourceBundle.getBundle; it must equal this class's fully qualified name.
	 */
	static public final String CLASS_NAME = "com.syrerio.xtela.eaa.controller.EAAMessages";
	
	/**
	 * In "001" and "002", the second argument fills Location and the third fills the seconds
	 * value, because placeholders go by index. "999" maps to an empty string, so looking it up
	 * returns "" rather than throwing.
	 */
	static final private Object[][] contents_ = 
	{
		{"001","Job Name={0}, Violation={2} seconds, Location={1}, Constraint={3} seconds"},
		{"002","Job Name={0}, Recovery={2} seconds, Location={1}, Constraint={3} seconds"},
		{"003","Job Name={0}, Status={1}"},
		{"004","Job completed successfully"},
		{"005","Job shutdown: state persisted"},
		{"006","Job aborted: state persisted"},
		{"007","Origin server has died. Stopping reverse proxy"},
		{"008","Origin server has been restarted. Starting reverse proxy"},
		{"009","Job failed: Could not contact remote agent"},
		{"010","Job started successfully"},
		{"011","Origin server has died"},
		{"012","Origin server has recovered"},
		{"013","Reverse proxy has died. Attempting to restart"},
		{"014","Reverse proxy start failed"},
		{"015","Reverse proxy shutdown failed"},
		{"016","Reverse proxy restarted successfully"},
        {"017","Task contains invalid virutal host for this endpoint."},
		{"999",""}
	};

	/**
	 * Called by ListResourceBundle on the first lookup to build its map.
	 */
	public Object[][] getContents()
	{
		return contents_;
	}

}
