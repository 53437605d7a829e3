/*
 * Build-time product action that bundles four archives and a list of classes into the installer
 * through ProductBuilderSupport, printing a progress line to stdout before each entry. A single
 * IOException handler covers the whole sequence.
 */
package unnamed;

import com.installshield.archive.AllArchiveFilter;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductBuilderSupport;

import java.io.IOException;

public class putClassesProductAction extends ProductAction 
{
	public void build(ProductBuilderSupport pbs) 
	{
		try
		{
			// Each progress line comes before its put call, so the last Putting line shown before
			// an IOException message names the entry that failed.
			System.out.println("Putting the classes ...");
		
			System.out.println("Putting classes12.zip ...");
			// Entries are added in this order. An IOException on any of them skips every later
			// entry, and it is logged as a build error.
			pbs.putArchive("classes12.zip", new AllArchiveFilter() );

			System.out.println("Putting sslink.jar ...");
			pbs.putArchive("sslink.jar", new AllArchiveFilter() );

			System.out.println("Putting TMTPinstallLog.jar ...");
			pbs.putArchive("TMTPinstallLog.jar", new AllArchiveFilter() );

            System.out.println("Putting jlog.jar ...");
			pbs.putArchive("jlog.jar", new AllArchiveFilter() );

			System.out.println("Putting prereqCreateTablesDb2 ...");
			// Classes are given by name; all but the last use a simple name, and the last is fully
			// qualified.
			pbs.putClass("prereqCreateTablesDb2");

			System.out.println("Putting platformUtilities ...");
			pbs.putClass("platformUtilities");

			System.out.println("Putting IsSilentMode ...");
			pbs.putClass("IsSilentMode");

			System.out.println("Putting InstallUtilities ...");
			pbs.putClass("InstallUtilities");

			System.out.println("Putting fileUtil ...");
			pbs.putClass("fileUtil");

			System.out.println("Putting UpdatePropertyFile ...");
			pbs.putClass("UpdatePropertyFile");

			System.out.println("Putting AssciiFileUtil ...");
			pbs.putClass("AssciiFileUtil");

			System.out.println("Putting ExecCmd ...");
			pbs.putClass("ExecCmd");

			System.out.println("Putting readStream ...");
			pbs.putClass("readStream");
		
			System.out.println("Putting SetSysVarTrue ...");
			pbs.putClass("SetSysVarTrue");

			System.out.println("Putting IsSysVarTrue ...");
			pbs.putClass("IsSysVarTrue");

			System.out.println("Putting ProductActionIbm ...");
			pbs.putClass("ProductActionIbm");

			System.out.println("Putting TMTPlog ...");
			pbs.putClass("TMTPlog");

			System.out.println("Putting TimsDiscovery ...");
			pbs.putClass("TimsDiscovery");

			System.out.println("Putting AssciiFileUtil ...");
			pbs.putClass("AssciiFileUtil");

			System.out.println("Putting count_tables_db2 ...");
			pbs.putClass("count_tables_db2");

			System.out.println("Putting count_tables_oracle ...");
			pbs.putClass("count_tables_oracle");

			System.out.println("Putting InstallFileFilter ...");
			pbs.putClass("InstallFileFilter");

			System.out.println("Putting UnixStartupLink ...");
			pbs.putClass("UnixStartupLink");

			System.out.println("Putting CopyFileAction ...");
			pbs.putClass("CopyFileAction");

			System.out.println("Putting com.syrerio.util.archive.ArchiveUtilities ...");
			pbs.putClass("com.syrerio.util.archive.ArchiveUtilities");

			// Printed only when every entry was added without an IOException.
			System.out.println("Completed putting the classes.");
		}
		catch(IOException e)
		{
			// The message goes to stdout, and the exception itself is passed to logEvent.
			System.out.println("IOException putting classes: " + e.getMessage());
			logEvent(this, "err", e);
		}
	}
}
