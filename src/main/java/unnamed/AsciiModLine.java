package unnamed;

import com.ibm.log.Level;
import com.installshield.archive.AllArchiveFilter;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Rewrites fileName line by line into fileName + ".tmp" and then renames the copy over the
 * original. On each selected line, oldString is replaced with newString, or newString is appended.
 */
public class AsciiModLine extends ProductAction
{
	private static boolean consoleoutput = false;
		
	// these are defult properties
	// that are used to control the substitution
	// to the new string to fit many needs
	private boolean unixStyleSlashes = false;
	private boolean unixStyleSlashesForFilename = false;
	private boolean doubleSlashes = false;
	private boolean isNeedsQuotes = false;
	private boolean isShortNames = false;
	private boolean isBuiltIn = true;
	private boolean isLineBeginsWith = false;
	private boolean appendString = false;
	private boolean isPropertyValue = false;
	private boolean isPassword = false;
    private boolean filterCommentLines = true;
	
	// The following is for Formula Functions
	private static String FUNCTION_NAME = "$SUBSTR(";
	 
	//Data Fields
	private String findString;           // The whole line or part of line that will identify the text to be replaced via replacement
	private String oldString;            // Ascii piece of text to replace with the newString
	private String newString;            // The string that we want to replace with
	private String fileName;             // File name that we are going to edit

	//**********************************************************************
	//
	// Method: build
	// Description:  In this build we will put the arhive file and classes
	//               that we need for this action.
	//
	//**********************************************************************
	
	public void build(ProductBuilderSupport ActionInput)
	{
		// Failures here are only logged, so the build goes on without the missing class or
		// archive.
		try
		{
			// Now check for some other required class files that are needed
			ActionInput.putRequiredService("logService");
			ActionInput.putClass("IsSilentMode");
		    ActionInput.putClass("AssciiFileUtil");
			ActionInput.putClass("ExecCmd");
			ActionInput.putClass("readStream");
			ActionInput.putClass("SetSysVarTrue");
			ActionInput.putClass("IsSysVarTrue");
			ActionInput.putClass("ProductActionIbm");
			ActionInput.putClass("TMTPlog");

			ActionInput.putArchive("jlog.jar", new AllArchiveFilter());
			ActionInput.putArchive("TMTPinstallLog.jar", new AllArchiveFilter());
		}
		catch (Exception e)
		{
			logEvent(this , "err", e);      
		}
	}

	//**********************************************************************
	//
	// Method: install
	// Description: Resolves newString and writes it into fileName on the
	//              lines that contain findString.
	//
	//**********************************************************************

    public void install(ProductActionSupport ActionInput) throws ProductException
	{
		// newString and fileName must be set before install runs, because both are dereferenced
		// without a null check. A missing resource bundle or a file I/O error makes install
		// throw.
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");
		TMTPlog.writeTrace(Level.INFO, this, "install", "findString = " + findString);

		String sAbsoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");

		// Set up to load res bundle strings
		try
		{
			// The bundle is loaded only to prove it exists. If it is missing, the install aborts
			// before any file is touched.
			ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
		}
	  
		// Catch Missin Resource Excpetion
		catch (MissingResourceException e)
		{
			TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "Class AsciiModLine: Could not access resource bundle.");
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install", "Installation aborted.");
			throw new ProductException (e);
	       
		}

		TMTPlog.writeTrace(Level.INFO, this, "install", "AsciiModLine:");
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tfileName = " + fileName);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tunixStyleSlashes = " + unixStyleSlashes);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tdoubleSlashes = " + doubleSlashes);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tisNeedsQuotes = " + isNeedsQuotes);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tisShortNames = " + isShortNames);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tisBuiltIn = " + isBuiltIn);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tisLineBeginsWith = " + isLineBeginsWith);

		// Without a findString the line is identified by the oldString itself
		if(findString == null)
		{
			// oldString must be non-null when findString is unset, or this constructor throws.
			findString = new String(oldString);
		}
				
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tfindString = " + findString);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\toldString = " + oldString);
		TMTPlog.writeTrace(Level.INFO, this, "install", "\tappendString = " + appendString);
		//**** See if there is a function to solve
		int function_index = newString.indexOf(FUNCTION_NAME);

		// Only the first $SUBSTR( formula is resolved, and this happens before resolveString, so
		// the formula's name token is resolved on its own.
		if (function_index != -1)
		{
			newString = ResolveFormulas(newString);
		}

		//****  
		if (isBuiltIn)
		{
		    // Masking is decided by the unresolved text containing "password", not by the value it
		    // resolves to. The flag also masks the later property and replacement traces.
		    int password_index = newString.indexOf("password");
	    
			// Passwords are resolved but not written to the trace
			if (password_index != -1)
			{
				isPassword = true;		

				newString = resolveString(newString);
				
				TMTPlog.writeTrace (Level.INFO, this, "install","\tnewString after lookup = **********");
			}
			else
			{
				newString = resolveString(newString);	
				TMTPlog.writeTrace(Level.INFO, this, "install","\tnewString after lookup = " + newString);
			}
		}
		
		
		if (isShortNames)
		{
			// The install location is shortened first, so the INSTALL_DIR substitutions below also
			// insert the short form. A name the helper cannot shorten (null) is kept as it is.
			String sShort = AssciiFileUtil.shorten_filename(sAbsoluteInstallLocation, sAbsoluteInstallLocation);
			sAbsoluteInstallLocation = (sShort != null) ? sShort : sAbsoluteInstallLocation;
			sShort = AssciiFileUtil.shorten_filename(sAbsoluteInstallLocation, newString);
			newString = (sShort != null) ? sShort : newString;
		}

		// Make sure that INSTALL_DIR has been resolved to $P(absoluteInstallLocation)
		int fileName_index = fileName.indexOf("INSTALL_DIR");
		if (fileName_index != -1)
		{
			fileName = AsciiCondStringSub.replaceSubString(fileName, "INSTALL_DIR", sAbsoluteInstallLocation);
		}
		
		int ns_index = newString.indexOf("INSTALL_DIR");
		if (ns_index != -1)
		{
			newString = AsciiCondStringSub.replaceSubString(newString, "INSTALL_DIR", sAbsoluteInstallLocation);
		}

		// depending on the flag switch slashes incorrect direction
		if(unixStyleSlashes)
		{
	        TMTPlog.writeTrace(Level.INFO, this, "install","Replacing newString dos style slashes with unix slashes");
	        // One direction is always applied; no setting leaves the slashes in newString as
	        // given.
	        newString = AsciiCondStringSub.replaceSubString(newString, "\\", "/");
		}
		else
		{
	        TMTPlog.writeTrace(Level.INFO, this, "install","Replacing newString unix style slashes with dos slashes");
	        newString =  AsciiCondStringSub.replaceSubString(newString, "/", "\\");
   		}

		if(unixStyleSlashesForFilename)
		{
	        TMTPlog.writeTrace(Level.INFO, this, "install","Replacing filename dos style slashes with unix slashes");
	        fileName =  AsciiCondStringSub.replaceSubString(fileName, "\\", "/");
		}
		else
		{
	        TMTPlog.writeTrace(Level.INFO, this, "install","Replacing filename unix style slashes with dos slashes");
	        fileName = AsciiCondStringSub.replaceSubString(fileName, "/", "\\");
   		}
		
		// If user whwnts double slashes insert them.
		if(doubleSlashes)
		{
			// Runs after the slash conversion and before the quotes are added.
			newString = AssciiFileUtil.insertDoubleSlashes(newString);
		}
		
		// if user wnats double quotes around the string add them here
		if(isNeedsQuotes)
		{
			String sTempString = new String("\"");
			newString = sTempString.concat(newString + "\"");
		}
		
       	if(isPropertyValue)
		{
	
		   	Properties objProp = new Properties();
			ByteArrayOutputStream objByteArray = new ByteArrayOutputStream();

			try
			{
				objProp.setProperty("NEWSTRINGVALUE", newString);
				objProp.store(objByteArray, "");				
			}
			catch (IOException e)
			{
	        	TMTPlog.writeTraceExit(Level.INFO, this, "install", "Exception" + e.getMessage());
			}
			// The stored text holds comment lines (starting with #) and then NEWSTRINGVALUE=value.
			// Neither the comments nor the key contain '=', so the first '=' marks where the
			// escaped value starts. The line separator that store writes after the value is
			// removed.
			newString = objByteArray.toString();
        	TMTPlog.writeTrace(Level.INFO, this, "install", "newString properties string: " + (isPassword ? "**********" : newString));
			newString = newString.substring(newString.indexOf("=") + 1);
			String sLineSep = System.getProperty("line.separator");
			if (newString.endsWith(sLineSep))
			{
				newString = newString.substring(0, newString.length() - sLineSep.length());
			}
        	TMTPlog.writeTrace(Level.INFO, this, "install", "newString final: " + (isPassword ? "**********" : newString));
			
		}
		
	//---------------------------------------------------------------------
	// General Notes for the following code:
	// When processing the key property piece of text is the oldString and the new piece
	// of text is the newString.
	// we use the newString to replace the oldString
	//---------------------------------------------------------------------
		BufferedWriter out = null;
		BufferedReader in = null;

		try
		{			
			out = null;
			
			// step 1 before you do anything check to make sure you can read the file
			
		    in = null;

		    try
		    {
		        in = new BufferedReader(new FileReader(fileName));
		    }
		    catch (Exception e)
		    {
		        //Problems opening input stream
		       	TMTPlog.writeTrace(Level.INFO, this, "install", "Error opening file for reading: " + fileName + ", stacktrace = " + e.getMessage());
			}
			
		    // check if open for reading was succuessful?
		    if (in != null)
			{
		        try
		        {
		            //Init writer for temp file.  If the file exists, just delete it. 	
					File fTempFile = (new File(fileName + ".tmp"));
					// The writer below opens in append mode, so a leftover temp file from an
					// earlier run must be removed or its lines would precede the new content.
					fTempFile.delete();
					
					//Now make a wtriter with the prior temp name deleted.
		            out = new BufferedWriter(new FileWriter(fileName + ".tmp", true));
		        }
		        catch (Exception e)
		        {
		            //Problem opening output stream
		       		TMTPlog.writeTrace(Level.INFO, this, "install", "Error opening file for writing: " + fileName + ".tmp" + ", stacktrace = " + e.getMessage());
				}
		    }

			String str = "";
			
			// A missing reader or writer ends up in the outer catch
			for (str = in.readLine(); str != null; str = in.readLine())
			{
				// Blank lines are kept as empty lines. The comment-line filter applies only to
				// non-empty lines.
				if (str.length()  > 0) // Not a blank line.
				{
				    // Lines starting with # are treated as comments and copied through unchanged
                    if(filterCommentLines && str.charAt(0) == '#')
                    {
                        out.write(str);
                        out.newLine();
                    }
                    else
                    {
					
					    // now that we have the line lets see if the string to find is in that line so we can find the line to change
					    int nLineIndex = str.indexOf(findString);
	                
					    if (nLineIndex != -1)
					    {
					        // now did the caller want to do something that was true
		                   	if ((isLineBeginsWith && nLineIndex == 0) || !isLineBeginsWith)
					        {
						        // append the new string to the end of the line
						        if(appendString)
						        {
						            // The text is appended with no separator.
						            str = str + newString;
						            TMTPlog.writeTrace(Level.INFO, "Found string and replaced it");
						        }
						        else
						        {
							        // Now print a msg stating what was found so that the user can see what was removed
							        // and replace the oldString with the newString
							        TMTPlog.writeTrace(Level.INFO, this, "install", "Found string: " + findString + " and replaced it with string: " + (isPassword ? "**********" : newString));
							        TMTPlog.writeTrace(Level.INFO, this, "install", "Before operation line = " + str);
							        // A selected line that does not contain oldString is written
							        // back unchanged.
							        str = AsciiCondStringSub.replaceSubString(str, oldString, newString);
							        TMTPlog.writeTrace(Level.INFO, this, "install", "After line = " + (isPassword ? "**********" : str));
							        TMTPlog.writeTrace(Level.INFO, this, "install", "Found string and replaced it");
						        }
			                }
		                
							// if you made a replacement then write this line instied of the oroginal line    
							out.write(str);
							out.newLine();
					    }
					    else
					    {
		                
							// This may not have in the line just write out the line
							out.write(str);
							out.newLine();
					    }
                    }
				}
				else
				{
					// If a line is completely blank we dont need to take any action for the line just add an
					// empty line
					out.newLine();
				}
			}
			
			////Close down our streams
			in.close();
			out.close();  //REQUIRED OR THE TEMP FILE WONT BE COMPLETE!!!!
	        
	        //Now we will delete the original file
	        boolean bDelete = false;
	        File fOrigFile = null;
	        
	        try
	        {
	        	fOrigFile = new File(fileName);
	            // The deletion result is only traced, never acted on.
	            bDelete = fOrigFile.delete();
	        }
	        catch (Exception e)
	        {
	        	TMTPlog.writeTraceExit(Level.INFO, this, "install", "Exception deleting file: " + fileName + ", stacktrace = " + e.getMessage());
	        }
	        
	        if (!bDelete)
	        {
	    		TMTPlog.writeTrace(Level.INFO, this, "install", "In AsciiModLine, Delete failed");
	        }

	        // The temp file is renamed to the original name even if the delete failed
	        boolean bRename = false;

	        try
	        {
				File fTempFile = new File(fileName + ".tmp");
	            // renameTo is platform dependent and may fail while the original still exists. If
	            // it fails, the edited content is left only in the .tmp file.
	            bRename = fTempFile.renameTo(fOrigFile);
	        }
	        catch (Exception e)
	        {
	    		TMTPlog.writeTraceExit(Level.INFO, this, "install", "Exception deleting file: " + fileName + ".tmp" + ", stacktrace = " + e.getMessage());
	        }
	        
	        if (!bRename)
	        {
	   			TMTPlog.writeTrace(Level.INFO, this, "install", "In AsciiModLine, Rename failed");
	        }
		}
		catch (Exception e)
		{
		
			// The error is traced and install fails with it. The original file is left as it
			// was unless the failure came after the rename.
			String sError = new String("In AsciiModLine, got an Exception during file IO, stackTrace: "+ e.getMessage());
				       
			TMTPlog.writeTraceExit(Level.INFO, this, "install", sError);
			try { if (in != null) in.close(); } catch (IOException ioe) { }
			try { if (out != null) out.close(); } catch (IOException ioe) { }
			throw new ProductException(e);
				
		}

		TMTPlog.writeTraceExit(Level.INFO,this, "install");
	}

    public String getFileName()
	{
        return fileName;
    }

    public void setFileName (String sValue)
	{
        fileName = sValue;
    }

	public String getFindString()
	{
		return findString;
	}

	public void setFindString (String sValue)
	{
		findString = sValue;
	}

	public String getOldString()
	{
		return oldString;
	}

	public void setOldString (String sValue)
	{
		oldString = sValue;
	}
	
	public String getNewString()
	{
		return newString;
	}

	public void setNewString (String sValue)
	{
		newString = sValue;
	}
	
	public boolean getUnixStyleSlashes()
	{
		return (unixStyleSlashes);
	}
	
	public boolean isUnixStyleSlashes()
	{
		return getUnixStyleSlashes();
	}
	
	public void setUnixStyleSlashes(boolean bUnixStyleSlashes)
	{
		unixStyleSlashes = bUnixStyleSlashes;
	}
	
	public boolean getDoubleSlashes()
	{
		return (doubleSlashes);
	}
	
	public boolean isDoubleSlashes()
	{
		return getDoubleSlashes();
	}
	
	public void setDoubleSlashes(boolean bDoubleSlashes)
	{
		doubleSlashes  = bDoubleSlashes;
	}
	
	public boolean getIsNeedsQuotes()
	{
		return (isNeedsQuotes);
	}
	
	public boolean isIsNeedsQuotes()
	{
		return getIsNeedsQuotes();
	}
	
	public void setIsNeedsQuotes(boolean bIsNeedsQuotes)
	{
		isNeedsQuotes = bIsNeedsQuotes;
	}
	
	public boolean getIsShortNames()
	{
		return (isShortNames);
	}
	
	public boolean isIsShortNames()
	{
		return getIsShortNames();
	}
	
	public void setIsShortNames(boolean bIsShortNames)
	{
		isShortNames = bIsShortNames;
	}

	public boolean getIsBuiltIn()
	{
		return (isBuiltIn);
	}
	
	public boolean isIsBuiltIn()
	{
		return getIsBuiltIn();
	}
	
	public void setIsBuiltIn(boolean bIsBuiltIn)
	{
		isBuiltIn = bIsBuiltIn;
	}
	
	public boolean getIsLineBeginsWith()
	{
		return (isLineBeginsWith);
	}
	
	public boolean isIsLineBeginsWith()
	{
		return getIsLineBeginsWith();
	}
	
	public void setIsLineBeginsWith(boolean bIsLineBeginsWith)
	{
		isLineBeginsWith = bIsLineBeginsWith;
	}

    public boolean getappendString()
	{
		return (appendString);
	}
	
	public boolean isappendString()
	{
		return getappendString();
	}
	
	public void setappendString(boolean bAppendString)
	{
		appendString = bAppendString;
	}

	public boolean getUnixStyleSlashesForFilename()
	{
		return (unixStyleSlashesForFilename);
	}
	
	public boolean isUnixStyleSlashesForFilename()
	{
		return getUnixStyleSlashesForFilename();
	}
	
	public void setUnixStyleSlashesForFilename(boolean bUnixStyleSlashesForFilename)
	{
		unixStyleSlashesForFilename = bUnixStyleSlashesForFilename;
	}
	
	public boolean getIsPropertyValue()
	{
		return (isPropertyValue);
	}
	
	public void setIsPropertyValue(boolean bIsPropertyValue)
	{
		isPropertyValue = bIsPropertyValue;
	}

    public void setFilterCommentLines(boolean bFilterCommentLines)
    {
       filterCommentLines = bFilterCommentLines;
    }
    
    public boolean getFilterCommentLines()
    {
       return(filterCommentLines);
    }
	
	
	//**********************************************************************
	// Method: ResolveFormulas
	// Description: $SUBSTR(MSGS_INSTALL_TITLE,4,6), returns char 4-6
	//
	// Input Parms:
	// str       -- string containing the $SUBSTR( formula
	//
	// Output Parms
	// return    -- str with the formula replaced by the substring
	//
	//**********************************************************************

	private String ResolveFormulas(String str)
	{
		// Replaces the first $SUBSTR(name,begin,end) in str. It resolves name, then takes
		// characters begin through end, 1-based and inclusive. For example, with
		// "x$SUBSTR(N,4,6)y" and N resolving to "ABCDEFGH", the result is "xDEFy". Non-numeric
		// positions throw NumberFormatException, and positions outside the resolved value throw
		// StringIndexOutOfBoundsException.
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,this, "ResolveFormulas");

		int iBegin				= 0;
		int iSubBegin 			= 0;
		int iSubEnd				= 0;
		int iEnd				= 0;
		String sOrigin			= null;
		String sToken			= null;
		Integer ITokenBegin		= null;
		Integer ITokenEnd		= null;
		String sReturn			= null;
		
		TMTPlog.writeTrace(Level.INFO, this ,"ResolveFormulas","ResolveFormulas(): str=" + str);
		
	// Get $SUBSTR(   substring
		iBegin			= str.indexOf(FUNCTION_NAME);
		// The search starts at the formula, so commas or parentheses earlier in str are ignored.
		// The name therefore must not contain ',' or ')'.
		iSubBegin 		= str.indexOf(",", iBegin);
		iSubEnd			= str.indexOf(")", iSubBegin);
		iEnd			= iSubEnd;	
		sToken			= str.substring(iBegin + FUNCTION_NAME.length(), iSubEnd);
		TMTPlog.writeTrace(Level.INFO, this ,"ResolveFormulas","ResolveFormulas(): sToken=" + sToken);
		StringTokenizer st = new StringTokenizer(sToken,",");

	//Get MSGS_IN . . .TLE string	
		sToken		= st.nextToken();
		sOrigin		= resolveString(sToken);
		TMTPlog.writeTrace(Level.INFO, "ResolveFornmulas(): sOrigin=" + sOrigin);
		
	//Get 4
		sToken		= st.nextToken();
		ITokenBegin = new Integer(sToken);
		
	//Get 6
		sToken		= st.nextToken();
		ITokenEnd	= new Integer(sToken);
	
		TMTPlog.writeTrace(Level.INFO, this ,"ResolveFormulas","iBegin     : " + iBegin);
		TMTPlog.writeTrace(Level.INFO, this ,"ResolveFormulas","ITokenBegin: " + ITokenBegin);
		TMTPlog.writeTrace(Level.INFO, this ,"ResolveFormulas","ITokenEnd  : " + ITokenEnd);
		TMTPlog.writeTrace(Level.INFO, this ,"ResolveFormulas","iEnd       : " + iEnd);
		
		sReturn  = str.substring(0, iBegin);
		// begin - 1 converts the 1-based start to Java's 0-based index, while end is used as the
		// exclusive bound. This makes end inclusive: 4,6 yields three characters.
		sReturn += sOrigin.substring(ITokenBegin.intValue() - 1, ITokenEnd.intValue());
		// iEnd points at the closing ')', so the text after the formula resumes one past it.
		sReturn += str.substring(iEnd + 1);
		
		TMTPlog.writeTraceExit(Level.INFO,this, "ResolveFormulas" , sReturn);

		return sReturn;
		
	}
	
} //End - public class AsciiModLine
