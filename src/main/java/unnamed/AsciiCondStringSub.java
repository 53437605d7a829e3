package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  This class performs a conditional string substitution in an ascii file.
 *  <br>
 *  In every line of <code>fileName</code> that contains <code>findString</code>,
 *  each occurrence of <code>oldString</code> is replaced with
 *  <code>newStringIfMatch</code> if the resolved <code>conditionString</code>
 *  equals <code>matchString</code>, otherwise with
 *  <code>newStringIfNoMatch</code>.<br>
 *  <br>
 *  <code>fileName</code> may contain "INSTALL_DIR", which is replaced with the
 *  absolute install location, or $P/$O expressions, which are resolved.
 *  Comment lines (starting with '#') are left unchanged unless
 *  <code>filterCommentLines</code> is false.
 */
public class AsciiCondStringSub extends ProductAction {

    /**
     * String that marks the lines to change.
     */
    private String findString;

    /**
     * Substring to be replaced in the marked lines.
     */
    private String oldString;

    /**
     * Substitution string used when the condition matches.
     */
    private String newStringIfMatch;

    /**
     * Substitution string used when the condition doesn't match.
     */
    private String newStringIfNoMatch;

    /**
     * Condition string that can be set as a constant by bean author.
     */
    private String conditionString;

    /**
     * String to test condition string against.
     */
    private String matchString;

    /**
     * Name of file to be opened for stringSub.
     */
    private String fileName;

    /** true means comment lines in fileName will not be replaced,
     *
     */
    private boolean filterCommentLines = true;
    
    public void setFilterCommentLines(boolean value) {
		this.filterCommentLines = value;
    }

    public boolean getFilterCommentLines() {
		return(this.filterCommentLines);
    }


    public void build(ProductBuilderSupport support) {

        try {
            // Requests the log service for this action at run time. A failure here is only logged.
            support.putRequiredService("logservice");
        } catch (Exception e) {
            logEvent(this, "err", e);
        }
    }


    /**
     * Rewrites fileName in place. Once the resource bundle is loaded, any exception inside the
     * file IO block is only logged, so the step does not fail because of file IO.
     */
    public void install(ProductActionSupport support) throws ProductException {

		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");
		TMTPlog.writeTrace(Level.INFO, "Entering AsciiCondStringSub");

		ResourceBundle resB;
		try {
			resB = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
		} catch (MissingResourceException e) {
			TMTPlog.writeTrace(Level.DEBUG_MID, "Class AdminSolarisCondition: Could not access resource bundle.");
			TMTPlog.writeTrace(Level.DEBUG_MID, "Installation aborted.");
			// A missing bundle aborts the install before the file is touched.
			throw new ProductException(e);
		}



		int xstart;
		int xstart1;

		//First resolve properties (if any) in the fileName string.
		if ((xstart = fileName.indexOf("INSTALL_DIR")) != -1) {
			// INSTALL_DIR takes precedence: when it is present, other $P/$O expressions in the
			// name are not resolved. The field itself is overwritten. Example:
			// "INSTALL_DIR\conf\x.cfg" with location "C:\tp" becomes "C:\tp\conf\x.cfg", then
			// "C:/tp/conf/x.cfg" once backslashes are replaced.
			fileName = replaceSubString(fileName, "INSTALL_DIR", 
						resolveString("$P(absoluteInstallLocation)"));
		} else if ((xstart1 = fileName.indexOf("$")) != -1) {
			fileName = resolveString(fileName);
		}
		// replace any \ with /
		fileName = replaceSubString(fileName, "\\", "/");


		TMTPlog.writeTrace(Level.INFO, "AsciiCondStringSub:");
		TMTPlog.writeTrace(Level.INFO, "\tfileName = " + fileName);
		TMTPlog.writeTrace(Level.INFO, "\tfindString = " + findString);
		TMTPlog.writeTrace(Level.INFO, "\toldString = " + oldString);
		TMTPlog.writeTrace(Level.INFO, "\tnewStringIfMatch = " + newStringIfMatch);
		TMTPlog.writeTrace(Level.INFO, "\tnewStringIfNoMatch = " + newStringIfNoMatch);
		TMTPlog.writeTrace(Level.INFO, "\tconditionString = " + conditionString);
		TMTPlog.writeTrace(Level.INFO, "\tmatchString = " + matchString);

		//Resolve (if necessary) the conditionString and find the string that
		//will be replacing old string in fileName.
		conditionString = resolveString(conditionString);
		TMTPlog.writeTrace(Level.INFO, "After lookup, conditionString = " + conditionString);

		// conditionString is always resolved. The two replacement strings are resolved only when
		// they contain '$'. All three fields keep their resolved values on the bean.
		if ((xstart1 = newStringIfMatch.indexOf("$")) != -1) {
			newStringIfMatch = resolveString(newStringIfMatch);
		}
		if ((xstart = newStringIfNoMatch.indexOf("$")) != -1) {
			newStringIfNoMatch = resolveString(newStringIfNoMatch);
		}
		TMTPlog.writeTrace(Level.INFO, "After lookup, newStringIfMatch = " + newStringIfMatch);
		TMTPlog.writeTrace(Level.INFO, "After lookup, newStringIfNoMatch = " + newStringIfNoMatch);
	
		String newString;
		// The replacement is chosen once, so every marked line gets the same one. matchString must
		// be set, since equals is called on it.
		if (matchString.equals(conditionString)) {
			newString = newStringIfMatch;
		} else {
			newString = newStringIfNoMatch;
		}
	
	
		// copy the file line by line into fileName.tmp, performing the
		// replacement in the matching lines, then replace the original file
		BufferedReader dis = null;
		BufferedWriter dos = null;
		try {
			String curLine = null;
			String changedLine;

			try {
				dis = new BufferedReader(new FileReader(fileName));
			} catch (Exception e) {
				TMTPlog.writeTrace(Level.INFO, "Error opening file for reading: " + fileName + "stacktrace = " + e.getMessage());
			}
			try {
				// The .tmp file is opened in overwrite mode, next to the original.
				dos = new BufferedWriter(new FileWriter(fileName + ".tmp", false));
			} catch (Exception e) {
				TMTPlog.writeTrace(Level.INFO, "Error opening file for writing: " + fileName + ".tmp" + "stacktrace = " + e.getMessage());
			}

		// Each line is written back with the platform line separator, so line endings are
		// normalized and a last line without a terminator gains one.
		for (curLine = dis.readLine(); curLine != null; curLine = dis.readLine()) {
			if (curLine.length() > 0) {
				//First check if this is a comment line which we don't want to change.
				if (filterCommentLines && curLine.charAt(0) == '#') {
					dos.write(curLine);
					dos.newLine();
				} else {
					if ((xstart = curLine.indexOf(findString)) != -1) {
						// findString only selects the line. Every occurrence of oldString anywhere
						// in it is replaced. Example: oldString "80" and newString "90" turn
						// "port=8080" into "port=9090".
						changedLine = replaceSubString(curLine, oldString, newString);
						TMTPlog.writeTrace(Level.INFO, "Found string and replaced it");
						dos.write(changedLine);
						dos.newLine();
					} else {
						dos.write(curLine);
						dos.newLine();
					}
				}
			} else {
				// Empty lines are copied as they are, without the findString check.
				dos.newLine();
			}
		}
		dis.close();
		dos.close();
	
		boolean success = false;
		File origFile = null;
		try {
			origFile = new File(fileName);
			// The original is deleted first because renaming onto an existing file fails on some
			// platforms.
			success = origFile.delete();
		} catch (Exception e) {
			TMTPlog.writeTrace(Level.INFO, "Exception deleting file: " + fileName + "stacktrace = " + e.getMessage());
		}
	
		if (!success) {
			TMTPlog.writeTrace(Level.INFO, "In AsciiCondStringSub, Delete failed");
		}
	
		try {
			// If the rename fails, the new content exists only in the .tmp file.
			success = (new File(fileName + ".tmp")).renameTo(origFile);
		} catch (Exception e) {
			TMTPlog.writeTrace(Level.INFO, "Exception deleting file: " + fileName + ".tmp" + "stacktrace = " + e.getMessage());
		}
	
		if (!success) {
			TMTPlog.writeTrace(Level.INFO, "In AsciiCondStringSub, Rename failed");
		}

		} catch (Exception e) {
			TMTPlog.writeTrace(Level.INFO, "In AsciiCondStringSub, got an Exception during file IO, stackTrace: " + e.getMessage());
			try { if (dis != null) dis.close(); } catch (Exception ce) { }
			try { if (dos != null) dos.close(); } catch (Exception ce) { }
		}
		TMTPlog.writeTrace(Level.INFO, "Leaving AsciiCondStringSub");
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");

		return;

	}

	/**
	 * Does nothing: the substitution is not reversed on uninstall.
	 */
	public void uninstall(ProductActionSupport support) throws ProductException {
		return;
    }


    /*
     * Method to replace a substring with a new string
     *
     * @param   origStr         a string that contains search string
     * @param   subStr          a string contains a substring to be replaced
     * @param   newStr          a string contains a new substring
     * @return  newly composed String conststing of substring replaced
     */
    public static String replaceSubString( String origStr, String subStr, String newStr )
    {
		// Replaces every non-overlapping occurrence, scanning left to right and resuming after
		// each match. Example: ("a\b\c", "\", "/") gives "a/b/c", and ("aaa", "aa", "b") gives
		// "ba". subStr must not be empty, because an empty match never advances the search.
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new AsciiCondStringSub(), "replaceSubString");
		
        String tmpStr = "";

        int nextIndx = 0, startIndx = 0, matchIndx = 0;

        while (( matchIndx = origStr.indexOf( subStr, startIndx )) != -1 )
        {
            // retrieve the String before the substring
            tmpStr = tmpStr + origStr.substring( nextIndx, matchIndx );
            nextIndx = matchIndx;
            startIndx = matchIndx;

            // concatenate with the new String
            tmpStr = tmpStr + newStr;

            // set up the indexes
            nextIndx += subStr.length();
            startIndx = nextIndx;
        }
        
        // String remaining at the end
        tmpStr += origStr.substring( nextIndx, origStr.length());

		TMTPlog.writeTrace(Level.DEBUG_MAX, "Replaced substring. New string = " + tmpStr);
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new AsciiCondStringSub(), "replaceSubString");

        return tmpStr;
    }


    /**
     * Get the Filename attribute of the AsciiCondStringSub object
     *
     * @return   The FileName value
     */
    public String getFileName() {
        return fileName;
    }


    /**
     * Sets the name of the file to open.
     *
     * @param   fileName  The new FileName value
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Gets the name of the string to find
     *
     * @return   The FindString value
     */
    public String getFindString() {
        return findString;
    }

    /**
     * Sets the name of the string to find.
     *
     * @param   findStringValue  The new FindString value
     */
    public void setFindString(String findStringValue) {
        findString = findStringValue;
    }


    /**
     * Gets the name of the old string to replace
     *
     * @return   The OldString value
     */
    public String getOldString() {
        return oldString;
    }


    /**
     * Sets the name of the old string to replace.
     *
     * @param  oldStringValue  The new OldString value
     */
    public void setOldString(String oldStringValue) {
        oldString = oldStringValue;
    }

    /**
     * Gets the new string value to be set if the condition matches.
     *
     * @return   The new string value to be set if the condition matches.
     */
    public String getnewStringIfMatch() {
        return newStringIfMatch;
    }


    /**
     * Sets the new string value to be set if the condition matches.
     *
     * @param  newStringIfMatchValue  The new NewStringIfMatch value
     */
    public void setnewStringIfMatch(String newStringIfMatchValue) {
        newStringIfMatch = newStringIfMatchValue;

    }

    /**
     * Gets the new string value to be set if the condition doesn't match.
     *
     * @return   The new string value to be set if the condition doesn't match.
     */
    public String getNewStringIfNoMatch() {
        return newStringIfNoMatch;
    }

    /**
     * Sets the new string value to be set if the condition doesn't match.
     *
     * @param  newStringIfNoMatchValue  The new NewStringIfNoMatch value
     */
    public void setNewStringIfNoMatch(String newStringIfNoMatchValue) {
        newStringIfNoMatch = newStringIfNoMatchValue;
    }

    /**
     * Gets the condition string.
     *
     * @return   The condition string.
     */
    public String getConditionString() {
        return conditionString;
    }

    /**
     * Sets the condition string.
     *
     * @param  conditionStringValue  The new ConditionString value
     */
    public void setConditionString(String conditionStringValue) {
        conditionString = conditionStringValue;
    }

    /**
     * Gets the string the condition string will be compared against.
     *
     * @return   The string the condition string will be compared against.
     */
    public String getMatchString() {
        return matchString;
    }

    /**
     * Sets the string the condition string will be compared against.
     *
     * @param  matchStringValue  The new MatchString value
     */
    public void setMatchString(String matchStringValue) {
        matchString = matchStringValue;
    }


}
