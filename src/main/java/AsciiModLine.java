import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import unnamed.AssciiFileUtil;

public class AsciiModLine extends ProductAction {
	// Build time properties
	private String findString;
	private String oldString;
	private String newString;
	private String fileName;
	private boolean unixStyleSlashes = false;
	private boolean unixStyleSlashesForFilename = false;
	private boolean doubleSlashes = false;
	private boolean isNeedsQuotes = false;
	private boolean isShortNames = false;
	private boolean isBuiltIn = true;
	private boolean isLineBeginsWith = false;
	private boolean appendString = false;
	private boolean isPropertyValue = false;

	// Marker of the substring formula: $SUBSTR(value,begin,end)
	private static String FUNCTION_NAME = "$SUBSTR(";

	// Also echo log messages to the console
	private static boolean consoleoutput = false;

	/**
	 * Replaces only the first $SUBSTR(value,begin,end) with part of the resolved value. begin is
	 * 1-based and end is inclusive, so x$SUBSTR(abcdef,2,4)y becomes xbcdy. The value may not
	 * contain a comma, and any later $SUBSTR is left as written.
	 */
	private String ResolveFormulas(String str) {
		int iBegin = 0;
		int iEnd = 0;
		int iTokenBegin = 0;
		String sOrigin = null;
		String sLocation = null;
		String sToken = null;
		Integer ITokenBegin = null;
		Integer ITokenEnd = null;

		writeLog("ResolveFornmulas(): str=" + str);

		iBegin = str.indexOf(FUNCTION_NAME);
		iEnd = str.indexOf(")", str.indexOf(",", iBegin));
		sToken = str.substring(iBegin + FUNCTION_NAME.length(), iEnd);
		writeLog("ResolveFormulas(): sToken=" + sToken);

		StringTokenizer st = new StringTokenizer(sToken, ",");
		sOrigin = resolveString(st.nextToken());
		writeLog("ResolveFornmulas(): sOrigin=" + sOrigin);
		// A non-numeric begin or end throws NumberFormatException, and nothing in install catches
		// it.
		ITokenBegin = new Integer(st.nextToken());
		ITokenEnd = new Integer(st.nextToken());

		writeLog("iBegin     : " + iBegin);
		writeLog("ITokenBegin: " + ITokenBegin);
		writeLog("ITokenEnd  : " + ITokenEnd);
		writeLog("iEnd       : " + iEnd);

		// Only the span from the marker to its closing parenthesis is cut out; the text on both
		// sides stays.
		str = str.substring(0, iBegin)
				+ sOrigin.substring(ITokenBegin.intValue() - 1, ITokenEnd
						.intValue()) + str.substring(iEnd + 1);

		writeLog("ResolveFornmulas(): returning str=" + str);
		return str;

	}

	/**
	 * Registers logService so writeLog can look it up at install time.
	 */
	public void build(ProductBuilderSupport productbuildersupport) {
		try {
			productbuildersupport.putRequiredService("logService");
		} catch (Exception exception) {
			logEvent(this, "err", exception);
		}
	}

	public boolean getDoubleSlashes() {
		return doubleSlashes;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFindString() {
		return findString;
	}

	public boolean getIsBuiltIn() {
		return isBuiltIn;
	}

	public boolean getIsLineBeginsWith() {
		return isLineBeginsWith;
	}

	public boolean getIsNeedsQuotes() {
		return isNeedsQuotes;
	}

	public boolean getIsPropertyValue() {
		return isPropertyValue;
	}

	public boolean getIsShortNames() {
		return isShortNames;
	}

	public String getNewString() {
		return newString;
	}

	public String getOldString() {
		return oldString;
	}

	public boolean getUnixStyleSlashes() {
		return unixStyleSlashes;
	}

	public boolean getUnixStyleSlashesForFilename() {
		return unixStyleSlashesForFilename;
	}

	public boolean getappendString() {
		return appendString;
	}

	public void install(ProductActionSupport productactionsupport)
			throws ProductException {
		String installPathName;
		installPathName = null;
		writeLog("Entering AsciiModLine");

		// Let InstallShield do the OS and SO directory determination
		installPathName = resolveString("$P(absoluteInstallLocation)");

		ResourceBundle buildinResourceBundle = ResourceBundle
				.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

		writeLog("In AsciiModLine, input properties set in the Installshield GUI during development of this install:");
		writeLog("\tfileName = " + fileName);
		writeLog("\tunixStyleSlashes = " + unixStyleSlashes);
		writeLog("\tdoubleSlashes = " + doubleSlashes);
		writeLog("\tisNeedsQuotes = " + isNeedsQuotes);
		writeLog("\tisShortNames = " + isShortNames);
		writeLog("\tisBuiltIn = " + isBuiltIn);
		writeLog("\tisLineBeginsWith = " + isLineBeginsWith);
		// Without an explicit find string, search for the string to be replaced
		if (null == findString) {
			// This default applies only when no find string was configured; lines are then found
			// by the same text that gets replaced.
			findString = new String(oldString);
		}
		writeLog("\tfindString = " + findString);
		writeLog("\toldString = " + oldString);
		writeLog("\tappendString = " + appendString);
		int iBegin = newString.indexOf(FUNCTION_NAME);
		if (iBegin != -1) {
			newString = ResolveFormulas(newString);
		}
		// Values written to password files are kept out of the log
		boolean hideNewString = false;
		// The lookup runs after the formula step, so a formula result goes through resolveString
		// again.
		if (isBuiltIn) {
			writeLog("\tnewString before lookup = " + newString);
			// Masking depends only on the configured file name containing "password"
			// (case-sensitive), checked before INSTALL_DIR is expanded.
			iBegin = fileName.indexOf("password");
			if (iBegin != -1) {
				newString = resolveString(newString);
				hideNewString = true;
				writeLog("\tnewString after lookup = **********");
			} else {
				newString = resolveString(newString);
				writeLog("\tnewString after lookup = " + newString);
			}
		}

		// Shortening happens before the INSTALL_DIR steps so that they insert the short form of
		// the install path.
		if (isShortNames) {
			String sShort = AssciiFileUtil.shorten_filename(installPathName, installPathName);
			installPathName = (sShort != null) ? sShort : installPathName;
			sShort = AssciiFileUtil.shorten_filename(installPathName, newString);
			newString = (sShort != null) ? sShort : newString;
		}
		// looking for installdir within filename, if there replace it
		int iBeginString;
		iBeginString = fileName.indexOf("INSTALL_DIR");
		if (iBeginString != -1) {
			fileName = replaceSubString(fileName, "INSTALL_DIR",
					installPathName);
		}
		// looking for installdir within newString, if there replace it
		int iBeginInstallDir;
		iBeginInstallDir = newString.indexOf("INSTALL_DIR");
		if (iBeginInstallDir != -1) {
			newString = replaceSubString(newString, "INSTALL_DIR",
					installPathName);
		}
		// This runs after INSTALL_DIR expansion so the inserted path is converted too. The default
		// turns every / into \.
		if (unixStyleSlashes) {
			writeLog("Replacing newString dos style slashes with unix slashes");
			newString = replaceSubString(newString, "\\", "/");
		} else {
			writeLog("Replacing newString unix style slashes with dos slashes");
			newString = replaceSubString(newString, "/", "\\");
		}
		if (unixStyleSlashesForFilename) {
			writeLog("Replacing filename dos style slashes with unix slashes");
			fileName = replaceSubString(fileName, "\\", "/");
		} else {
			writeLog("Replacing filename unix style slashes with dos slashes");
			fileName = replaceSubString(fileName, "/", "\\");
		}
		// After Unix conversion no backslash is left, so doubling only changes DOS-style values:
		// C:\a becomes C:\\a.
		if (doubleSlashes) {
			newString = AssciiFileUtil.insertDoubleSlashes(newString);
		}
		// Quotes are added after doubling and before property escaping.
		if (isNeedsQuotes) {
			newString = "\"" + newString + "\"";
		}
		// Properties.store escapes the value as a properties file would, and only the text after
		// the key's '=' is kept, so C:\dir becomes C\:\\dir.
		if (isPropertyValue) {
			Properties pValue = new Properties();
			ByteArrayOutputStream baos = null;
			baos = new ByteArrayOutputStream();
			try {
				pValue.setProperty("NEWSTRINGVALUE", newString);
				pValue.store(baos, "");
			} catch (IOException e) {
				writeLog("Exception" + e.getMessage());
			}
			newString = baos.toString();
			writeLog("newString properties string: " + (hideNewString ? "**********" : newString));
			newString = newString.substring(newString.indexOf("=") + 1)
					.replaceAll("[\\r\\n]+$", "");
			writeLog("newString final: " + (hideNewString ? "**********" : newString));

		}
writeLog("In AsciiModLine, after all string massaging:");
		writeLog("\tnewString = " + (hideNewString ? "**********" : newString));
		writeLog("\tfileName = " + fileName);

		BufferedReader fp;
		BufferedWriter outfp;
		// Open old file for reading
		fp = null;
		outfp = null;
		// If either file did not open, the first use of the null stream throws and the catch below
		// logs it and fails the install. The original file is not deleted in that case.
		try {
			// Can we access and read the file
			try {
				fp = new BufferedReader(new FileReader(fileName));
			} catch (Exception e) {
				writeLog("Error opening file for reading: " + fileName
						+ "stacktrace = " + e.getMessage());
			}
			// open output file for writing
			//if the tmp file is already there, blow it away
			try {
				// The writer opens in append mode, so a .tmp left from an earlier run must go
				// first or its lines would come before the new output.
				File fTest = null;
				fTest = new File(fileName + ".tmp");
				fTest.delete();
				outfp = new BufferedWriter(new FileWriter(fileName + ".tmp",
						true));
			} catch (Exception e) {
				writeLog("Error opening file for writing: " + fileName
						+ ".tmp" + "stacktrace = " + e.getMessage());
			}
			String line;
			int found_index;
			found_index = -1;
			// readLine drops line terminators and newLine writes the platform one, so the
			// rewritten file uses platform line endings and ends with a line break.
			line = fp.readLine();
			while (line != null) {
				if (line.length() > 0) {
					// Lines starting with '#' are never edited, even when they hold findString.
					if (line.charAt(0) != '#') {
                                                        // Lines are matched on findString, but the edit
                                                        // replaces every oldString in the line. When the two
                                                        // differ, a matching line without oldString is
                                                        // written unchanged.
                                                        found_index = line.indexOf(findString);
						if (found_index != -1) {
						// indexOf gives the first hit, so with isLineBeginsWith a line counts only
						// when findString starts at column 0.
						if ( (isLineBeginsWith && found_index==0) || (!isLineBeginsWith))
							{
                                                        	// Hit, append or replace the string
							if (appendString)
							{
								writeLog("Found string: " + findString + " and appended string: " + (hideNewString ? "**********" : newString) + " to line.");
								writeLog("Before operation line = "
									+ (hideNewString ? "**********" : line));
									// The new text goes right after the line's last character,
									// with no separator.
									line = line + newString;
								writeLog("After line = " + (hideNewString ? "**********" : line));
								writeLog("Found string and replaced it");
							}
							else
							{
								writeLog("Found string: " + findString + " and replaced it with string: " + (hideNewString ? "**********" : newString));
								writeLog("Before operation line = "
									+ (hideNewString ? "**********" : line));
									line = replaceSubString(line,
											oldString, newString);
								writeLog("After line = " + (hideNewString ? "**********" : line));
								writeLog("Found string and replaced it");
							}
						}
							outfp.write(line);
							outfp.newLine();

						} // found_index != -1
						else {
							outfp.write(line);
							outfp.newLine();
						}
					} // line.charAt = '#'
					else {
						// Comment line, keep it
						outfp.write(line);
						outfp.newLine();
					}
				} // length > 0
				else {
					outfp.newLine();
				}
				line = fp.readLine();
			} // while
			fp.close();
			outfp.close();

			// Now, delete the old file...
			boolean retVal = false;
			File f = null;
			try {
				f = new File(fileName);
				// A failed delete or rename is only logged, and install still returns normally.
				retVal = f.delete();
			} catch (Exception e) {
				writeLog("Exception deleting file: "
						+ fileName + "stacktrace = " + e.getMessage());
			}
			if (retVal) {
				// Do nothing
			} else {
				writeLog("In AsciiModLine, Delete failed");
			}
			// and rename the new one
			try {
				retVal = (new File(fileName + ".tmp")).renameTo(f);
			} catch (Exception e) {
				writeLog("Exception deleting file: "
						+ fileName + ".tmp" + "stacktrace = " + e.getMessage());
			}
			if (retVal) { // Do nothing
			} else {
				writeLog("In AsciiModLine, Rename failed");
			}

		} // Big try
		catch (Exception e) {
			writeLog("In AsciiModLine, got an Exception during file IO, stackTrace: "
					+ e.getMessage());
			try {
				if (fp != null)
					fp.close();
			} catch (IOException ioe) {
				// Ignore, the file is being abandoned
			}
			try {
				if (outfp != null)
					outfp.close();
			} catch (IOException ioe) {
				// Ignore, the file is being abandoned
			}
			new File(fileName + ".tmp").delete();
			throw new ProductException(e);
		}

		// All done, leave
		writeLog("Leaving AsciiModLine");
		return;
	}

	public boolean isDoubleSlashes() {
		return doubleSlashes;
	}

	public boolean isIsBuiltIn() {
		return isBuiltIn;
	}

	public boolean isIsLineBeginsWith() {
		return isLineBeginsWith;
	}

	public boolean isIsNeedsQuotes() {
		return isNeedsQuotes;
	}

	public boolean isIsShortNames() {
		return isShortNames;
	}

	public boolean isUnixStyleSlashes() {
		return unixStyleSlashes;
	}

	public boolean isUnixStyleSlashesForFilename() {
		return unixStyleSlashesForFilename;
	}

	public boolean isappendString() {
		return appendString;
	}

	// This function receives a string an replaces all occurrences of oldFish with newFish
	private String replaceSubString(String inSting, String oldFish,
			String newFish) {
		// Replaces all non-overlapping matches from left to right. The search resumes in the input
		// after each match, so newFish is never rescanned. oldFish must be non-empty, since an
		// empty one matches at the same index on every pass. Example: a/b/c with / and \ gives
		// a\b\c.
		int oldLen, startIdx, endIx;
		//    startIndx points to position where search starts
		//   endIx points to position where next search result "old" starts
		String newString;

		oldLen = oldFish.length();
		startIdx = endIx = 0;
		newString = new String("");

		// This assumes that entire String must be searched
		// Use String.substring(n,m) to get a piece of the source strings
		endIx = inSting.indexOf(oldFish); // See if there's one to start with
		while (endIx != -1) // Found?
		{
			// Append everything up to that point in the old string to results...
			// String.substring will crash and burn if given bad parms
			newString = newString + inSting.substring(startIdx, endIx);
			// Replace the target with the new stuff
			newString = newString + newFish;
			// Advance the start pointer to the end of the old string
			startIdx = endIx + oldLen;
			// And look for the next...
			endIx = inSting.indexOf(oldFish, startIdx);
		} // Still more occurrences?

		// Got to the end, add the trailing piece
		newString = newString
				+ inSting.substring(startIdx, inSting.length());

		return newString;

	}

	// Build time interface control
	public void setDoubleSlashes(boolean b) {
		doubleSlashes = b;
	}

	public void setFileName(String string) {
		fileName = string;
	}

	public void setFindString(String string) {
		findString = string;
	}

	public void setIsBuiltIn(boolean b) {
		isBuiltIn = b;
	}

	public void setIsLineBeginsWith(boolean b) {
		isLineBeginsWith = b;
	}

	public void setIsNeedsQuotes(boolean b) {
		isNeedsQuotes = b;
	}

	public void setIsPropertyValue(boolean b) {
		isPropertyValue = b;
	}

	public void setIsShortNames(boolean b) {
		isShortNames = b;
	}

	public void setNewString(String string) {
		newString = string;
	}

	public void setOldString(String string) {
		oldString = string;
	}

	public void setUnixStyleSlashes(boolean b) {
		unixStyleSlashes = b;
	}

	public void setUnixStyleSlashesForFilename(boolean b) {
		unixStyleSlashesForFilename = b;
	}

	public void setappendString(boolean b) {
		appendString = b;
	}

	/**
	 * The file edit is not reverted on uninstall.
	 */
	public void uninstall(ProductActionSupport productactionsupport)
			throws ProductException {
		// Nothing to do here
	}

	/**
	 * If the log service is missing, the error is printed to standard output. With consoleoutput
	 * set, each message is also echoed there.
	 */
	private void writeLog(String message) {
		try {
			LogService logsvc = (LogService) getServices().getService(
					"logService");
			logsvc.writeToOutput(message);
			if (consoleoutput == true)
				System.out.println(message);
		} catch (ServiceException e) {
			System.out.println(e);
		}
	}
}
