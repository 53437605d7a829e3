/*
 * Checks the numeric thresholds and the names in a system-monitoring task, with one static check
 * per monitoring area. Each validate method reads arrays or single values from the constraints or
 * parameters object and returns a Vector of code strings, which is empty when nothing failed. The
 * shared rule is that a threshold is accepted when it is -1 or positive, and a percentage must
 * also be at most 100. Most array checks stop at the first bad entry, so each of their codes
 * appears once. The process and event-filter checks can add the same code several times. No state
 * is kept between calls.
 */
package com.syrerio.xtela.wcm.ui.util;

import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskConstraints;
import com.syrerio.xtela.core.objectmodel.wcm.system.SystemMonitoringTaskParameters;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.List;
import java.util.Vector;

public class EndpointMonitoringValidator  {

	/**
	 * Accepts -1 or any positive value; 0 and every other negative fail, e.g. -1 gives true, 0
	 * gives false, 7 gives true.
	 */
	public static boolean isIntValid(int value)
	{
		if (value == -1 || value > 0)
			return true;
		return false;
	}
	
	/**
	 * The accepted range is therefore -1 or 1 through 100; 0 and 101 are both rejected.
	 */
	public static boolean isPercentValid(int pcntg)
	{
		if (isIntValid(pcntg) && pcntg <= 100)
			return true;
		return false;
	}
	
	/**
	 * The long overload keeps the same -1-or-positive rule and is used for the long size
	 * constraints below.
	 */
	public static boolean isIntValid(long value)
	{
		if (value == -1 || value > 0)
			return true;
		return false;
	}
	
	/**
	 * Scans the characters one by one until the iterator returns DONE; an empty string yields DONE
	 * at once and so gives false.
	 */
	public static boolean stringContains(String s, char c)
	{
	  StringCharacterIterator iterator = new StringCharacterIterator(s);
	  char ch = iterator.first();
	  while (ch != CharacterIterator.DONE)
	  {
		if (ch == c)
		  return true;
		ch = iterator.next();
	  }
	  return false; 
	}
	
	/**
	 * True when any of the given characters occurs in s; an empty array gives false.
	 */
	public static boolean stringContains(String s, char[] chrs)
	{
		for (int i=0; i<chrs.length; i++)
		{
			if (stringContains(s, chrs[i]))
				return true;
		}
		return false;
	}

	public static List validateFileData(SystemMonitoringTaskConstraints constraints, SystemMonitoringTaskParameters params) {
		Vector errs = new Vector();
		boolean errFound = false;
		long[] sizeConstraints = constraints.getSizeConstraints();
		// The break means several invalid sizes still add only one code.
		for (int i = 0; i < sizeConstraints.length; i++) {
			if (!isIntValid(sizeConstraints[i])) {
				errFound = true;
				break;
			}
		}

		if (errFound)
			errs.addElement("BWCUO9001I");

		return errs;
	}

	public static List validateMemoryCPUData(SystemMonitoringTaskConstraints constraints, SystemMonitoringTaskParameters params) {
		Vector errs = new Vector();
		if (!isPercentValid(constraints.getPercentageMemoryUsedConstraint()))
			errs.add("BWCUO9002I");

		if (!isPercentValid(constraints.getSystemPercentageCPUConstraint()))
			errs.add("BWCUO9003I");

		if (!isPercentValid(constraints.getUserPercentageCPUConstraint()))
			errs.add("BWCUO9004I");
		
		if (!isPercentValid(constraints.getTotalPercentageCPUConstraint()))
			errs.add("BWCUO9005I");
		
		return errs;
	}

	public static List validateProcessData(SystemMonitoringTaskConstraints constraints, SystemMonitoringTaskParameters params) {
		Vector errs = new Vector();
		boolean isNonEmptyProcName = true;
		
		String[] procNames = params.getProcessNames();
		// Only the first process name is examined; with an empty array, isNonEmptyProcName stays
		// true, so the missing-name code can't be added below.
		if (procNames.length > 0) {
			if ((procNames[0].equals("") || procNames[0].equals(null)))
				isNonEmptyProcName = false;
			
			if (stringContains(procNames[0], ' '))
				errs.addElement("BWCU09026I");
		}
		
		int[] numThreadsConstraints = constraints.getNThreadsConstraints();
		// The missing-name code is added once for each active monitor that is visited. For
		// example, an empty first name with two active thread monitors holding valid counts adds
		// BWCU09025I twice, and the next two loops can add it again.
		for (int i = 0; i < numThreadsConstraints.length; i++) {
			if (params.isNumThreadsMonitorActive(i)) {
				if (!isNonEmptyProcName)
					errs.addElement("BWCU09025I");
				// Unlike isIntValid, -1 is rejected here; a thread count must be at least 1.
				if (numThreadsConstraints[i] < 1) {
					errs.addElement("BWCUO9006I");
					break;
				}
			}
		}

		int[] percentageCPUConstraints = constraints.getPercentageCPUConstraints();
		for (int i = 0; i < percentageCPUConstraints.length; i++) {
			if (params.isPercentageCPUMonitorActive(i)) {
				if (!isNonEmptyProcName)
					errs.addElement("BWCU09025I");
				if (!isPercentValid(percentageCPUConstraints[i])) {
					errs.addElement("BWCUO9007I");
					break;
				}
			}
		}

		int[] percentageMemoryConstraints = constraints.getPercentageMemoryConstraints();
		for (int i = 0; i < percentageMemoryConstraints.length; i++) {
			if (params.isPercentageMemoryMonitorActive(i)) {
				if (!isNonEmptyProcName)
					errs.addElement("BWCU09025I");
				if (!isPercentValid(percentageMemoryConstraints[i])) {
					errs.addElement("BWCUO9008I");
					break;
				}
			}
		}
		return errs;
	}

	public static List validateNTData(SystemMonitoringTaskConstraints constraints, SystemMonitoringTaskParameters params) {
		Vector errs = new Vector();
		int[] percentagesDiskUsed = constraints.getPercentageDiskUsedConstraints();
		for (int i = 0; i < percentagesDiskUsed.length; i++) {
			if (!isPercentValid(percentagesDiskUsed[i])) {
				errs.addElement("BWCUO9009I");
				break;
			}
		}

		int[] MBDiskUsed = constraints.getMBDiskUsedConstraints();
		for (int i = 0; i < MBDiskUsed.length; i++) {
			if (!isIntValid(MBDiskUsed[i])) {
				errs.addElement("BWCUO9010I");
				break;
			}
		}
		
		String[] logicalDiskNames = params.getLogicalDiskNames();
		for (int i = 0; i < logicalDiskNames.length; i++) {
			if (stringContains(logicalDiskNames[i], ' ')) {
				errs.addElement("BWAUG9029I");
				break;
			}
		}
		return errs;
	}

	public static List validateNTFilterData(SystemMonitoringTaskParameters params) {
		Vector errs = new Vector();
		String[] eventFilters = params.getEventNumberFilters();
		for (int i = 0; i < eventFilters.length; i++) {
			// Null and empty filters are skipped and never produce a code.
			if (eventFilters[i] != null && !eventFilters[i].equals("")) {
				// The trimmed text is stored back into the same array element before it is
				// checked.
				eventFilters[i] = eventFilters[i].trim();
				// Anything longer than 11 characters is rejected without parsing. Up to 11
				// characters always fits in a long, so parsing fails only on non-digits, e.g.
				// "12a". A parsed value below zero, such as "-5", is also rejected. Each bad
				// filter adds its own code.
				if (eventFilters[i].length() <= 11) {
					try {
						if (Long.parseLong(eventFilters[i]) < 0)
							errs.addElement("BWCU09024I");
					} 
					catch (NumberFormatException e) {
						errs.addElement("BWCU09024I");
					}
				}
				else
					errs.addElement("BWCU09024I");
			}
		}
		return errs;
	}

	public static List validateUNIXData(SystemMonitoringTaskConstraints constraints, SystemMonitoringTaskParameters params) {
		Vector errs = new Vector();
		// The same rules are applied to file systems, and the percent and MB checks reuse the
		// codes of the NT disk checks.
		int[] fsPctgsUsed = constraints.getFSPercentageUsedConstraints();
		for (int i = 0; i < fsPctgsUsed.length; i++) {
			if (!isPercentValid(fsPctgsUsed[i])) {
				errs.addElement("BWCUO9009I");
				break;
			}
		}

		int[] fsMBUsed = constraints.getFSMBUsedConstraints();
		for (int i = 0; i < fsMBUsed.length; i++) {
			if (!isIntValid(fsMBUsed[i])) {
				errs.addElement("BWCUO9010I");
				break;
			}
		}

		int[] fsINodesFree = constraints.getFSINodesFreeConstraints();
		for (int i = 0; i < fsINodesFree.length; i++) {
			if (!isIntValid(fsINodesFree[i])) {
				errs.addElement("BWCUO9011I");
				break;
			}
		}

		int[] fsPctgINodesFree = constraints.getFSPercentageINodesFreeConstraints();
		for (int i = 0; i < fsPctgINodesFree.length; i++) {
			if (!isPercentValid(fsPctgINodesFree[i])) {
				errs.addElement("BWCUO9012I");
				break;
			}
		}
		return errs;
	}
}
