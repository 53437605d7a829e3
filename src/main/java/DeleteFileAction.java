/*
 * Deletes a file or a whole directory tree during installation. install rewrites the configured
 * path: it puts the absolute install location in place of INSTALL_DIR and turns slashes one way or
 * the other. It then resolves the path, stops if the result reads "null", and calls the recursive
 * deleteFile. A failed deletion is reported through the support's event log, and deleteFile and
 * writeLog both look up the log service that build declares as required.
 */
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.io.File;
import java.io.Reader;
import java.io.Writer;

public class DeleteFileAction extends ProductAction
{
	private static final boolean consoleoutput = true;
	/**
	 * Joins a directory with its children in deleteFile; it is the runtime separator and does not
	 * depend on filenameUsesUnixSlashes.
	 */
	private String slash = System.getProperty("file.separator");

	private String logException = null;

	/**
	 * Path template, which may hold INSTALL_DIR and resolvable variables. install overwrites this
	 * field with the rewritten text, so a later call starts from that text.
	 */
	private String fileToDelete = null;

	public String getFileToDelete()
	{
		return fileToDelete;
	}

	public void setFileToDelete(String fileToDelete)
	{
		this.fileToDelete = fileToDelete;
	}

	/**
	 * Sets the direction of the slash conversion in install: true turns backslashes into forward
	 * slashes, false does the reverse. No setting leaves the slashes untouched.
	 */
	private boolean filenameUsesUnixSlashes = false;

	public boolean getFilenameUsesUnixSlashes()
	{
		return filenameUsesUnixSlashes;
	}

	public void setFilenameUsesUnixSlashes(boolean filenameUsesUnixSlashes)
	{
		this.filenameUsesUnixSlashes = filenameUsesUnixSlashes;
	}

	public void install(ProductActionSupport support) throws ProductException
	{
		File fileName = null;
		Reader in = null;

		// check to see if we should use the absolute install location
		int pos;
		// Every occurrence is replaced before the slash conversion, e.g. "INSTALL_DIR/logs"
		// becomes "<location>/logs".
		if ((pos = fileToDelete.indexOf("INSTALL_DIR")) != -1)
			fileToDelete =
				replaceSubString(
					fileToDelete,
					"INSTALL_DIR",
					resolveString("$P(AbsoluteInstallLocation)"));

		if (filenameUsesUnixSlashes)
		{
			// convert Windows-style slashes to Unix-style
			writeLog("DeleteFileAction: Changing Windows slashes to Unix slashes");
			fileToDelete =
				replaceSubString(
					fileToDelete,
					"\\",
					"/");
		}
		else
		{
			// convert Unix-style slashes to Windows-style
			writeLog("DeleteFileAction: Changing Unix slashes to Windows slashes");
			fileToDelete =
				replaceSubString(
					fileToDelete,
					"/",
					"\\");

		}
		// A path that resolves to "null" in any case, ignoring surrounding spaces, means there is
		// nothing to delete, so install returns without logging.
		if (resolveString(fileToDelete).trim().equalsIgnoreCase("null"))
		{
			return;
		}
		// now delete the file
		if(!deleteFile(resolveString(fileToDelete)))
		{
			support.logEvent(this, "msg1", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle","BWMIS0533E")
					+ resolveString(fileToDelete)
					+ logException);
		}
		return;
	}

	/**
	 * Returns true only when fname and, for a directory, everything under it were removed.
	 * Subdirectories recurse and plain files are deleted directly. The first failure stops the
	 * walk and returns false, and earlier deletions are not undone. Any exception is logged and
	 * turned into false.
	 */
	private boolean deleteFile(String fname)
	{
		try
		{
			File file = new File(fname);
			Reader in = null;
			Writer out = null;
			if(file.isDirectory())
			{
				// If the directory cannot be listed, list() returns null and the loop throws; the
				// catch below turns that into false.
				String[] Children = file.list();
				for(int i = 0; i < Children.length; i++)
				{
					File child = new File(fname + slash + Children[i].toString());
					if(child.isDirectory())
					{
						if(!deleteFile(fname + slash + child.getName()))
							return false;
					}
					else
					{
						if(!child.delete())
						{
							writeLog("Unable to remove " + child.getName()
									+ " from directory " +
									file.getName());
							return false;
						}
					}
				}
			}

			// Runs both for plain files and for directories that were just emptied; a path that
			// does not exist also fails here.
			if(!new File(fname).delete())
			{
				writeLog("Unable to remove " + fname + "\n");
				return false;
			}
		}
		catch (Exception e)
		{
			writeLog("An Exception occurred while trying to delete file " + fname + "\n");
			writeLog("Exeption Message: " + e.getMessage());
			return false;
		}
		return true;
	}

	public void uninstall(ProductActionSupport support) throws ProductException {}

	public void build(ProductBuilderSupport support)
	{
		// Declares the log service so that writeLog can look it up at install time.
		support.putRequiredService("logService");
	}

	/**
	 * Writes to the log service output and to standard output. If the service lookup fails, only
	 * the exception is printed, not the message.
	 */
	void writeLog(String msgString)
	{
		try
		{
			LogService logService = (LogService)getServices().getService("logService");
			logService.writeToOutput(msgString);
			System.out.println(msgString);
		}
		catch (ServiceException se)
		{
			System.out.println(se);
		}

		return;
	}
	/**
	 * Copies the text between matches, each followed by to, and then the tail. The search resumes
	 * after each match, so inserted text is never rescanned: "a/b/c" with "/" to "\\" gives
	 * "a\b\c".
	 */
	private String replaceSubString(String source, String from, String to)
	{
		String result = "";
		int slen = 0;
		int pos = 0;
		int oldpos = 0;

		while ((pos = source.indexOf(from, pos)) != -1)
		{
			result = result + source.substring(oldpos, pos) + to;
			pos += from.length();
			oldpos = pos;
		}
		result += source.substring(oldpos, source.length());
		return result;
	}

}
