package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;

import java.io.File;

/**
 * Wizard Builder wrapper for copying a file.
 */
public class CopyFileAction extends ProductAction {

	private final static boolean consoleoutput = true;

	// public properties
	private String originFile = null;

	private String destinationFile = null;

	private boolean removeAtUninstall = true;

	/**
	 * Gets the name of the origin file
	 * 
	 * @return String the origin file name
	 */
	public String getOriginFile() {
		return originFile;
	}

	/**
	 * Gets the target of the destination file
	 * 
	 * @return String the destination file name
	 */
	public String getDestinationFile() {
		return destinationFile;
	}

	/**
	 * Get "If the file should be deleted from the destination directory during
	 * uninstall" (boolean)
	 * 
	 * @return the boolean value if it should be removed
	 */
	public boolean getRemoveAtUninstall() {
		return removeAtUninstall;
	}

	/**
	 * Set the name of the origin file
	 * 
	 * @param newOriginFile
	 *            the name of the origin file
	 */
	public void setOriginFile(String newOriginFile) {
		originFile = newOriginFile;
	}

	/**
	 * Set the name of the destination file
	 * 
	 * @param newDestinationFile
	 *            the name of the destination file
	 */
	public void setDestinationFile(String newDestinationFile) {
		destinationFile = newDestinationFile;
	}

	/**
	 * Set "If the file should be deleted from the destination directory during
	 * uninstall" (boolean)
	 * 
	 * @param newRemoveAtUninstall
	 *            the boolean value if it should be removed
	 */
	public void setRemoveAtUninstall(boolean newRemoveAtUninstall) {
		removeAtUninstall = newRemoveAtUninstall;
	}

	private String logException = null;

	/**
	 * Installs the product action
	 * 
	 * @param support
	 *            contains the wizard and what is needed to install the product.
	 * @throws ProductException
	 *             if there is a problem
	 */
	public void install(ProductActionSupport support) throws ProductException {
		{
			TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,
					"install");
		}

		// The literal text null, in any case and with surrounding blanks, means nothing to copy.
		// It returns without logging an install event.
		if (resolveString(originFile).trim().equalsIgnoreCase("null")) {
		{
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
							"install", "File to be copied was null");
					return;
				} 
		} else {
			// A false result only logs an event; install does not throw, so the wizard carries on
			// after a failed copy.
			if (fileUtil.copyFileTree(resolveString(originFile),
					resolveString(destinationFile)))
			{

			} // file was copied
			else {
				// Message is the bundle text, then the resolved origin, a space, the resolved
				// destination and logException appended as text.
				support.logEvent( this, "msg1", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle", "BWMIS0540W") + resolveString(originFile) + " " + resolveString(destinationFile) + logException);

			}
		}
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
					"install");
		}
	}

	/**
	 * Uninstalls the product action
	 * 
	 * @param support
	 *            contains the wizard and what is needed to install the product.
	 * @throws ProductException
	 *             if there is a problem
	 */
	public void uninstall(ProductActionSupport support)
			throws ProductException {
		{
			TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,
					"uninstall");
		}

		File tempDFile = null;
		// File.delete returns false for a missing file or a non-empty directory; that case is only
		// traced.
		if (removeAtUninstall) {
			try {
				// delete the copied file from the target location
				tempDFile = new File(resolveString(destinationFile));
				if (tempDFile.delete()) {
					// file removed
				} else
					// NOT removed
					{
					{
						TMTPlog
								.writeTrace(
										Level.INFO,
										"Uninstall can't delete: "
												+ resolveString(destinationFile)
								);
					}
				}

			} // try
			catch (Exception e) {
				{
					// Any exception is traced and swallowed so uninstall continues.
					TMTPlog.writeTrace(Level.INFO, e
							.toString());
				}
			}
		}

		{
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this,
					"uninstall");
		}
	} // uninstall

	/**
	 * logService is registered as a required service so it is available to this action.
	 */
	public void build(ProductBuilderSupport support) {
		// Bring in the logService
		support.putRequiredService("logService");
	}
	
} // CopyFileAction
