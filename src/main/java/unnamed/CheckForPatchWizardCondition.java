package unnamed;

import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Wizard condition that is true when a known Solaris 7 or Solaris 8 patch
 * directory is present in the patch directory.
 */
public class CheckForPatchWizardCondition extends WizardBeanCondition {

	/**
	 * Location of the patch directory.
	 */
	private String patchDirectory = "/var/sadm/patch";

	/**
	 * The four patch numbers are matched as substrings of each subdirectory's full path, so a
	 * revision-suffixed directory such as 108434-01 also counts.
	 */
	private static final String solaris8patch32bit = "108434";
	private static final String solaris8patch64bit = "108435";
	private static final String solaris7patch32bit = "106327";
	private static final String solaris7patch64bit = "106300";

	
	/**
	 * Set Patch Directory.
	 * 
	 * @param str the patch directory
	 */
	public void setPatchDirectory(String str) {
		// Must not be null, because evaluateTrueCondition passes it to new File, which throws
		// NullPointerException on a null path.
		patchDirectory = str;
	}

	/**
	 * Get Patch Directory.
	 * 
	 * @return patchDirectory
	 */
	public String getPatchDirectory() {
		return this.patchDirectory;
	}

	/**
	 * defaultName - the default name of this condition.
	 * 
	 * @return the default name
	 */
	public String defaultName() {
		return "Product Bean Check for Patch Condition";
	}

	/**
	 * describe - describes the condition.
	 * 
	 * @return string
	 */
	public String describe() {

		String description = "Bean Must ";

		// Any evaluate value other than 2 gives "Bean Must be active".
		if (this.getEvaluate() == 2)
			description += "not ";

		description += "be active";
		return description;
	}

	private ProductService prodService = null;
	private SystemUtilService sysService = null;

	/**
	 * evaluateTrue - this is true if the patches are present.
	 * 
	 * @return boolean
	 */
	public boolean evaluateTrueCondition() {

		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");
		// Stays false unless a matching directory is found, so a missing or empty patch directory,
		// or an OS result other than 7 or 8, yields false.
		boolean patchFound = false;

		/**
		 * Vector to hold the subdirectories of the patch directory
		 */
		Vector v = new Vector();

		/**
		 * Temp file for the patch directory
		 */
		File f = new File(patchDirectory);

		/**
		 * list the entries of the patch directory
		 */
		String[] kids = f.list();

		// list() returns null when the patch directory does not exist
		if (kids == null) {
			kids = new String[0];
		}

		for (int i = 0; i < kids.length; i++) {
			// Only directories are candidates; a plain file whose name holds a patch number is
			// traced but never matched.
			File inner_f = new File(patchDirectory, kids[i]);

			if (inner_f.isDirectory()) {
				// Stored as the full path, for example /var/sadm/patch/108434-01, so the later
				// substring test covers the parent path as well as the entry name.
				String dsOutput = inner_f.toString();
				v.add(dsOutput);

				TMTPlog.writeTrace(Level.DEBUG_MAX, this,
						"evaluateTrueCondition", "Dir: " + i + " " + dsOutput);
			} else {

				TMTPlog.writeTrace(Level.DEBUG_MAX, this,
						"evaluateTrueCondition",
						"File: " + i + " " + kids[i].toString());
			}
		}

		int x = 0;
		x = v.size();

		// checkOsVersion runs again in the else-if when this call does not return 7, repeating the
		// service lookup and its trace output.
		if (checkOsVersion() == 7) {
		for (int i = 0; i < x; i++) {

			String dataline = v.get(i).toString();

			// Either the 32-bit or the 64-bit number is enough. The loop does not stop on a match,
			// so every entry is checked and traced.
			if (dataline.indexOf(solaris7patch32bit) != -1) {
				patchFound = true;
				TMTPlog
						.writeTrace(Level.INFO, this,
								"evaluateTrueCondition",
								"Solaris 7 Patch Number Found: "
										+ solaris7patch32bit
						);

			} //if solaris32bit

			// This else pairs only with the 64-bit test, so "Not Found" is traced for each entry
			// lacking the 64-bit number, even one that matched the 32-bit number.
			if (dataline.indexOf(solaris7patch64bit) != -1) {
				patchFound = true;
				TMTPlog
						.writeTrace(Level.INFO, this,
								"evaluateTrueCondition",
								"Solaris 7 Patch Number Found: "
										+ solaris7patch64bit
						);

			} else {

				TMTPlog
						.writeTrace(Level.INFO, this,
								"evaluateTrueCondition",
								"Solaris 7 Patch Numbers Not Found: "
									+ solaris7patch32bit
									+ " "
									+ solaris7patch64bit
						);
			} //if solaris64bit
				} //for
		} else if (checkOsVersion() == 8) {
			for (int i = 0; i < x; i++) {

					String dataline = v.get(i).toString();

					if (dataline.indexOf(solaris8patch32bit) != -1) {
						patchFound = true;
						TMTPlog
								.writeTrace(Level.INFO, this,
										"evaluateTrueCondition",
									"Solaris 8 Patch Number Found: "
												+ solaris8patch32bit
								);

					} // if solaris8-32bit

					// Same pairing as the Solaris 7 branch: "Not Found" follows only a missing
					// 64-bit number.
					if (dataline.indexOf(solaris8patch64bit) != -1) {
						patchFound = true;
						TMTPlog
								.writeTrace(Level.INFO, this,
										"evaluateTrueCondition",
									"Solaris 8 Patch Number Found: "
												+ solaris8patch64bit
								);

					} else {
						TMTPlog
								.writeTrace(Level.INFO, this,
										"evaluateTrueCondition",
									"Solaris 8 Patch Numbers Not Found: "
												+ solaris8patch32bit
											+ " "
												+ solaris8patch64bit
								);
					} // if solaris8-64bit
				} //for
				} //if system 8
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
						"evaluateTrueCondition");
				return patchFound;
	}

		/**
		 * Returns 7 or 8 for SunOS 5.7 / 5.8, 1 for other SunOS releases
		 * from 5 on, and 2 for everything else.
		 */
		private int checkOsVersion() {

			TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "checkOsVersion");

			Properties prop = null;

			// Initialize strings for OS info.
			String currOSName = "";
			String currOSVersion = "";
			String currOSPatchLevel = "";

			try {
				sysService = (SystemUtilService) getWizardBean().getWizard()
						.getServices().getService("systemUtilService");
			} catch (ServiceException e) {

				TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
						"Error initializing SystemUtilService");
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
				return 2;

			}

			try {
				// Get the OS info.
				prop = sysService.getOSProperties();
				currOSName = prop.getProperty("os.name");
				currOSVersion = prop.getProperty("os.version");
				currOSPatchLevel = sysService.getOSServiceLevel();
			} catch (ServiceException e) {

				TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
						"Error calling SystemUtilService" + e.getMessage());
			}

			TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
					"In OS check, currOSName: " + currOSName);
			TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
					"In OS check, currOSVersion: " + currOSVersion);
			TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
					"In OS check, currOSPatchLevel: " + currOSPatchLevel);

			String token = "";

			int release = 0;
			int version = 0;
			int patch = 0;

			// The name is compared without regard to case. Any other OS name falls through to the
			// final return 2.
			if (currOSName.equalsIgnoreCase("SunOS")) {
				// Create the OS version tokenizer.
				StringTokenizer versionSt = new StringTokenizer(currOSVersion,
						".");

				if (versionSt.hasMoreTokens() == false) {

					TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
							"checkOsVersion");
					return 2;
				}

				token = versionSt.nextToken();
				token = new String(token);
				// Only the first two dot-separated tokens are read, so "5.8" and "5.8.1" both give
				// release 5, version 8.
				release = Integer.parseInt(token);

				if (versionSt.hasMoreTokens() == false) {

					TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
							"checkOsVersion");
					return 2;
				}
				token = versionSt.nextToken();
				token = new String(token);
				version = Integer.parseInt(token);

				TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
						"In OS check, release: " + release);
				TMTPlog.writeTrace(Level.INFO, this, "checkOsVersion",
						"In OS check, version: " + version);

				// Release 4 or lower gives 2. Release 6 or higher gives 1 without looking at the
				// version.
				if (release < 5) {

					TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
							"checkOsVersion");
					return 2;
				}

				if (release > 5) {

					TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
							"checkOsVersion");
					return 1;
				}

				// Always true here, since lower and higher releases have already returned. For
				// example, "5.10" reaches the version > 8 test and gives 1.
				if (release == 5) {
					if (version == 7) {

						TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
								"checkOsVersion");
						return 7;
					} else if (version == 8) {

						TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
								"checkOsVersion");
						return 8;
					} else {

						// Older than Solaris 7.
						if (version < 7) {

							TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
									"checkOsVersion");
							return 1;
						}
						// Newer than Solaris 8.
						if (version > 8) {

							TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
									"checkOsVersion");
							return 1;
						}

					}
				}

			}

			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
			return 2;
		}

	/*
	 * build - this routine defines the required services
	 * 
	 * @param support
	 */
	public void build(WizardBuilderSupport support) {
		// Bring in the ProductService
		support.putRequiredService("productService");
	}

	private boolean consoleOutputEnabled = false;

	/**
	 * Sets the consoleOutputEnabled property.
	 */
	public void setConsoleOutputEnabled(boolean b) {
		this.consoleOutputEnabled = b;
	}

	/**
	 * Gets the consoleOutputEnabled property.
	 */
	public boolean getConsoleOutputEnabled() {
		return this.consoleOutputEnabled;
	}

} /* End class */
