/*
 * Writes or appends configuration files under the install location, resolved from installLocation,
 * when the product is installed. install chooses a path from endpointType. For STIR it overwrites
 * one recorder properties file with a servlet URL. For any other type it appends proxy settings to
 * endpoint.properties, may patch the TEC and QoS files, appends startup values to
 * agentstatic.properties, and may create error-log directories. Flags read through IsSysVarTrue
 * (isTecEnabled, isTmeEnabled, isQosActive, isWscActive, isWsiActive) pick each branch. Failures
 * are traced, and they raise ProductException code 601 only when abortOnFailure is set.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.archive.AllArchiveFilter;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

public class EndpointFilesAction extends ProductAction
{
	/**
	 * Platform separator used for most path joins; some paths below use literal forward slashes
	 * instead.
	 */
	String FS = System.getProperty("file.separator");
	private static final String FILE_ENDPOINT = "endpoint.properties";
	private static final String FILE_STIRPROP = "endpoint.properties";
	private static final String FILE_AGENTSTATIC = "agentstatic.properties";
	private static final String FILE_RESOURCES = "resources.properties";

	private static final boolean consoleoutput = false;

	/**
	 * Filled from the service registry at the start of install and stays null if that lookup
	 * fails; nothing else here reads it.
	 */
	private ProductService prodService = null;
	private static final String PRODUCT_URL = "/product.xml";

	/**
	 * The default is a combined type string, so install takes the non-STIR branch unless a setter
	 * supplies exactly STIR, in any letter case.
	 */
	private String installLocation, endpointType = "WCM-WSI-WSC-QOS-STIR";
	private String websphereInstallPath, endpointVersion;
	/**
	 * These defaults are placeholder expressions that are passed through resolveString where used,
	 * so a setter may give either another expression or a literal value.
	 */
	private String timsProxyProtocol = "$W(tims.proxyProtocol)";
	private String tecEnabled = "$W(wscOption.tec_enabled)";
	private String tecLCFEnvPath = "$W(tme.path)";
	private boolean isUpgradeAction = false;
	/**
	 * When false, failures in the file writers are only traced and install carries on with the
	 * next step.
	 */
	private boolean abortOnFailure = false;

	public String getInstallLocation()
	{
		return installLocation;
	}

	public String getEndpointType()
	{
		return endpointType;
	}

	public String getEndpointVersion()
	{
		return endpointVersion;
	}

	public String getWebsphereInstallPath()
	{
		return websphereInstallPath;
	}

	public String getTimsProxyProtocol()
	{
		return timsProxyProtocol;
	}

	public String getTecEnabled()
	{
		return tecEnabled;
	}

	public String getTecLCFEnvPath()
	{
		return tecLCFEnvPath;
	}

	public boolean getIsUpgradeAction()
	{
		return isUpgradeAction;
	}

	public boolean getAbortOnFailure()
	{
		return abortOnFailure;
	}

	public void setInstallLocation(String installLocation)
	{
		this.installLocation = installLocation;
	}

	public void setEndpointType(String endpointType)
	{
		this.endpointType = endpointType;
	}

	public void setEndpointVersion(String endpointVersion)
	{
		this.endpointVersion = endpointVersion;
	}

	public void setWebsphereInstallPath(String websphereInstallPath)
	{
		this.websphereInstallPath = websphereInstallPath;
	}

	public void setTimsProxyProtocol(String timsProxyProtocol)
	{
		this.timsProxyProtocol = timsProxyProtocol;
	}

	public void setTecEnabled(String tecEnabled)
	{
		this.tecEnabled = tecEnabled;
	}

	public void setTecLCFEnvPath(String tecLCFEnvPath)
	{
		this.tecLCFEnvPath = tecLCFEnvPath;
	}

	public void setIsUpgradeAction(boolean isUpgradeAction)
	{
		this.isUpgradeAction = isUpgradeAction;
	}

	public void setAbortOnFailure(boolean abortOnFailure)
	{
		this.abortOnFailure = abortOnFailure;
	}

	/**
	 * Resolves the location once and then dispatches on endpointType. In the non-STIR branch, a
	 * ProductException from EndpointProperties or AgentStatic stops the steps after it.
	 */
	public void install(ProductActionSupport support) throws ProductException
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install");
		String installDir = null;
		String resolvedLocation = resolveString(installLocation);

		TMTPlog.writeTrace(Level.INFO, this, "install", "Install location: " + resolvedLocation);

		try
		{
			// A ServiceException here is only traced at debug level, and install continues.
			prodService = (ProductService)getServices().getService("productService");
		}
		catch (ServiceException e)
		{
			TMTPlog.writeTrace(Level.DEBUG_MAX, this, "install", e.toString());
		}

		// Example: if installLocation resolves to /opt/app and the type is STIR, the target is
		// /opt/app/STI-Recorder; any other type targets /opt/app/Endpoint.
		if (endpointType.equalsIgnoreCase("STIR"))
		{
			installDir = resolvedLocation + FS + "STI-Recorder";
			STIRProperties(installDir);
		}
		else
		{
			installDir = resolvedLocation + FS + "Endpoint";
			EndpointProperties(installDir);
			AgentStatic(installDir);
			CreateWscDirectories(installDir);
		}
		TMTPlog.writeTrace(Level.INFO, this, "install", "Install location: " + installDir);
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
	}

	/**
	 * Nothing is undone on uninstall; files written by install are left as they are.
	 */
	public void uninstall(ProductActionSupport support) throws ProductException
	{}

	private void STIRProperties(String strInstallLocation) throws ProductException
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "STIRProperties");
		RandomAccessFile rFile = null;
		StringBuffer buf = null;
		String fname = strInstallLocation + "/lib/properties/" + FILE_ENDPOINT;

		try
		{
			// insert the properties for the records
			rFile = new RandomAccessFile(fname, "rw");
			// Truncating first turns the write into a full overwrite, so rerunning install does
			// not duplicate the line; no newline follows it.
			rFile.setLength(0);
			rFile.writeBytes("dbmgmtsrvurl=" + resolveString("$W(tims.protocol)") + "://"
				+ resolveString("$W(tims.hostName)") + ":" + resolveString("$W(tims.portNumber)")
				+ "/servlet/");
			rFile.close();
		}
		catch (IOException e)
		{
			TMTPlog.writeTraceExit(Level.INFO, this, "STIRProperties",
				"IOException accessing " + fname + ": " + e.getMessage());
			if (abortOnFailure)
			{
				throw new ProductException(601, "IOException accessing " + fname + ": " + e.getMessage());
			}
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "STIRProperties");
	}

	/**
	 * Wraps IsSysVarTrue.evaluateTrueCondition so that any exception is traced and yields false
	 * instead of propagating.
	 */
	private boolean activeBean(String componentID)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "activeBean");
		boolean status = false;
		try
		{
			status = IsSysVarTrue.evaluateTrueCondition(componentID);
			TMTPlog.writeTrace(Level.INFO, this, "activeBean", "Status: " + status);
		}
		catch (Exception e)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "activeBean",
				"An exception was encountered: " + e);
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "activeBean");
		return status;
	}

	/**
	 * Appends the proxy block to the endpoint configuration and closes the file before the TEC and
	 * QoS edits touch other files. An exception from the TEC step reaches the generic catch and,
	 * like IO errors, aborts only when abortOnFailure is set.
	 */
	private void EndpointProperties(String strInstallLocation) throws ProductException
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "EndpointProperties");
		RandomAccessFile rFile = null;
		StringBuffer buf = null;
		String fname = strInstallLocation + "/configuration/" + FILE_ENDPOINT;
		TMTPlog.writeTrace(Level.INFO, this, "EndpointProperties", "EndpointFilesAction: " + fname);

		try
		{
			// insert the properties for the proxy
			rFile = new RandomAccessFile(fname, "rw");
			// Seeking to the end makes every write an append, so existing content is kept and a
			// repeated install adds the block again.
			rFile.seek(rFile.length());
			String proxyProtocol = resolveString(timsProxyProtocol);
			TMTPlog.writeTrace(Level.INFO, this, "EndpointProperties",
				"EndpointFilesAction.proxyProtocol: " + proxyProtocol);
			// Mapping: noproxy writes no block, socks is kept, and any other value, including an
			// empty one, is written as http.
			if (!proxyProtocol.equals("noproxy"))
			{
				if (!proxyProtocol.equals("socks"))
				{
					proxyProtocol = "http";
				}
				rFile.writeBytes("#\n");
				rFile.writeBytes("# Proxy Configuration values\n");
				rFile.writeBytes("#\n");
				rFile.writeBytes("ProxyProto=" + proxyProtocol + "\n");
				rFile.writeBytes("ProxyHost=" + resolveString("$W(tims.proxyHostName)") + "\n");
				rFile.writeBytes("ProxyPort=" + resolveString("$W(tims.proxyPortNumber)") + "\n");
				// No newline follows this entry, and the value is the text null when
				// determineIPAddress found no local host.
				rFile.writeBytes("ProxyExceptions=" + determineIPAddress());
			}
			rFile.close();
			// Unlike the QoS check, this call is not wrapped in activeBean, so an exception here
			// skips the QoS step and lands in the catch below.
			if (IsSysVarTrue.evaluateTrueCondition("isTecEnabled"))
			{
				modifyTecProperties(strInstallLocation);
			}

			if (activeBean("isQosActive"))
			{
				modifyQosProperties(strInstallLocation);
			}
		}
		catch (IOException e)
		{
			TMTPlog.writeTraceExit(Level.INFO, this, "EndpointProperties",
				"IOException accessing " + fname + ": " + e.getMessage());
			if (abortOnFailure)
			{
				throw new ProductException(601, "IOException accessing " + fname + ": " + e.getMessage());
			}
		}
		catch (Exception e)
		{
			TMTPlog.writeTraceExit(Level.INFO, this, "EndpointProperties",
				"Exception: " + e.getMessage());
			if (abortOnFailure)
			{
				throw new ProductException(601, "Exception: " + e.getMessage());
			}
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "EndpointProperties");
	}

	/**
	 * Edits qos.conf under IBMHTTPSERVER/conf according to the two protocols. When both are https,
	 * it enables the proxy key lines and the server cert lines. When only the qosep side is https,
	 * it enables just the server cert lines. In every other case the file is left untouched.
	 */
	private void modifyQosProperties(String strInstallLocation)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "modifyQosProperties");
		String qosProperties = strInstallLocation + FS + "IBMHTTPSERVER" + FS + "conf" + FS
			+ "qos.conf";

		String proxyProtocol = resolveString("$W(qosep.protocol)");
		String originProtocol = resolveString("$W(originServer.protocol)");
		String proxyCertLabel = resolveString("$W(originServer.keyName)");
		String originCertLabel = resolveString("$W(qosep.keyName)");

		TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyQosProperties", "proxyProtocol = "
			+ proxyProtocol);
		TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyQosProperties", "originProtocol = "
			+ originProtocol);
		TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyQosProperties", "proxyCertLabel = "
			+ proxyCertLabel);
		TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyQosProperties", "originCertLabel = "
			+ originCertLabel);
		if (proxyProtocol.equalsIgnoreCase("https") && originProtocol.equalsIgnoreCase("https"))
		{
			TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyQosProperties", "both are secure");
			uncommentProxy(qosProperties, proxyCertLabel);
			uncommentSSLCert(qosProperties, originCertLabel);
		}
		else if (proxyProtocol.equalsIgnoreCase("https"))
		{
			TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyQosProperties", "Only proxy is secure");
			uncommentSSLCert(qosProperties, originCertLabel);
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "modifyQosProperties");
	}

	/**
	 * The KeyFile lines are always uncommented. The server cert line and its <OSCERTLABEL>
	 * placeholder change only when the label is not the text null, compared ignoring case.
	 */
	private void uncommentSSLCert(String qConf, String originCertLabel)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "uncommentSSLCert");
		AssciiFileUtil.replaceStringInFile(qConf, "#KeyFile", "KeyFile");
		if (!(originCertLabel.equalsIgnoreCase("null")))
		{
			AssciiFileUtil.replaceStringInFile(qConf, "#SSLServerCert", "SSLServerCert");
			AssciiFileUtil.replaceStringInFile(qConf, "<OSCERTLABEL>", originCertLabel);
		}
		else
		{
			TMTPlog.writeTrace(Level.DEBUG_MID, this, "uncommentProxy", "proxyCertLabel was null");
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uncommentSSLCert");
	}

	/**
	 * Uncomments the three proxy key lines whatever the label is. The <RPCERTLABEL> placeholder is
	 * filled only when the label is not the text null, so otherwise the lines end up active with
	 * the placeholder still in place.
	 */
	private void uncommentProxy(String qConf, String proxyCertLabel)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "uncommentProxy");
		AssciiFileUtil.replaceStringInFile(qConf, "#ProxyKeyFile", "ProxyKeyFile");
		AssciiFileUtil.replaceStringInFile(qConf, "#ProxyKeyPasswdFile", "ProxyKeyPasswdFile");
		AssciiFileUtil.replaceStringInFile(qConf, "#ProxyCertLabel", "ProxyCertLabel");
		if (!(proxyCertLabel.equalsIgnoreCase("null")))
		{
			AssciiFileUtil.replaceStringInFile(qConf, "<RPCERTLABEL>", proxyCertLabel);
		}
		else
		{
			TMTPlog.writeTrace(Level.DEBUG_MID, this, "uncommentProxy",
				"originCertLabel was null, = " + proxyCertLabel);
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uncommentProxy");
	}

	/**
	 * Acts only when isTmeEnabled is false. It renames this platform's non-TME EIF library into
	 * place, then writes the TEC server host and port into tecforward.properties. Exceptions go
	 * back to EndpointProperties.
	 */
	private void modifyTecProperties(String strInstallLocation) throws Exception
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "modifyTecProperties");
		String libDir = new String(strInstallLocation + FS + "lib");

		String binDirwinix86 = new String(strInstallLocation + FS + "bin" + FS + "w32-ix86");
		String libDirsol = new String(libDir + FS + "solaris2");
		String libDirlinux = new String(libDir + FS + "linux-ix86");
		String libDiraix = new String(libDir + FS + "aix4-r3");

		String tecforswardConfig = strInstallLocation + "/configuration/" + "tecforward.properties";

		if (!IsSysVarTrue.evaluateTrueCondition("isTmeEnabled"))
		{
			try
			{
				TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyTecProperties", "renaming eif file");
				moveNonTmeEif(binDirwinix86, libDirsol, libDirlinux, libDiraix);

				// The search text includes the @EventServer marker, so it matches only a template
				// line that has not been filled in yet.
				String search = "tecforward.tecserver=@EventServer";
				String replace = "tecforward.tecserver=" + IsSysVarTrue.getSetting("tecServerHostname");
				AssciiFileUtil.replaceStringInFile(tecforswardConfig, search, replace);

				// Example: with tecServerPort set to 5529, the text tecforward.tecserver.port=
				// becomes tecforward.tecserver.port=5529.
				search = "tecforward.tecserver.port=";
				replace = "tecforward.tecserver.port=" + IsSysVarTrue.getSetting("tecServerPort");
				AssciiFileUtil.replaceStringInFile(tecforswardConfig, search, replace);
			}
			catch (Exception e)
			{
				throw e;
			}
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "modifyTecProperties");

	}

	/**
	 * Chooses one file pair by checking Windows, then AIX, then Solaris; Linux is the fallback for
	 * any other system. It renames the non_ file to the plain library name. The rename result is
	 * only traced, so a failed rename never stops install.
	 */
	private void moveNonTmeEif(String binDirwinix86, String libDirsol, String libDirlinux,
		String libDiraix)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "moveNonTmeEif");
		String tobeRenamed = null;
		String newName = null;
		if (platformUtilities.IS_WINDOWS_OS())
		{
			tobeRenamed = binDirwinix86 + FS + "non_eif.dll";
			newName = binDirwinix86 + FS + "eif.dll";
		}
		else if (platformUtilities.IS_AIX_OS())
		{
			tobeRenamed = libDiraix + FS + "non_libeif.a";
			newName = libDiraix + FS + "libeif.a";
		}
		else if (platformUtilities.IS_SOL_OS())
		{
			tobeRenamed = libDirsol + FS + "non_libeif.so";
			newName = libDirsol + FS + "libeif.so";
		}
		else
		{
			tobeRenamed = libDirlinux + FS + "non_libeif.so";
			newName = libDirlinux + FS + "libeif.so";
		}
		TMTPlog.writeTrace(Level.DEBUG_MID, this, "modifyTecProperties", "about to rename: "
			+ tobeRenamed + " to " + newName);
		File oldFile = new File(tobeRenamed);
		File anotherFile = new File(newName);
		boolean status = oldFile.renameTo(anotherFile);
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "moveNonTmeEif", "status: " + status);

	}

	/**
	 * Runs only when isWscActive holds. It creates logs/errors/1, 2 and 3 under the install
	 * directory, and mkdirs results are ignored, so existing or uncreatable directories pass
	 * silently.
	 */
	private void CreateWscDirectories(String strInstallLocation)
	{
		if (activeBean("isWscActive"))
		{
			File directory1 = new File(strInstallLocation + FS + "logs" + FS + "errors" + FS + "1");
			directory1.mkdirs();
			File directory2 = new File(strInstallLocation + FS + "logs" + FS + "errors" + FS + "2");
			directory2.mkdirs();
			File directory3 = new File(strInstallLocation + FS + "logs" + FS + "errors" + FS + "3");
			directory3.mkdirs();
		}

	}

	/**
	 * Appends a startup header to agentstatic.properties, then entries chosen in this order. WSC
	 * with TEC adds one TECForwarder startup element and an LCFEnvPath line. WSC alone sets the
	 * startup size to 0. WSI, or none of these, writes only the header.
	 */
	private void AgentStatic(String strInstallLocation) throws ProductException
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "AgentStatic");
		RandomAccessFile rFile = null;
		StringBuffer buf = null;
		String fname = strInstallLocation + "/configuration/" + FILE_AGENTSTATIC;
		String osname = System.getProperty("os.name");
		TMTPlog.writeTrace(Level.INFO, this, "AgentStatic", "EndpointFilesAction: " + fname);
		try
		{
			// add static agent startup values depending on the installed options
			rFile = new RandomAccessFile(fname, "rw");
			rFile.seek(rFile.length());
			rFile.writeBytes("#\n" + "# INSTALLED StartUp values\n" + "#\n");
			TMTPlog.writeTrace(Level.INFO, this, "AgentStatic",
				"EndpointFilesAction.AgentStatic(): tec_enabled ="
					+ IsSysVarTrue.evaluateTrueCondition("isTecEnabled"));

			if (activeBean("isWscActive") && IsSysVarTrue.evaluateTrueCondition("isTecEnabled"))
			{
				TMTPlog.writeTrace(Level.INFO, this, "AgentStatic",
					"WSC is active and TEC is enabled.");
				rFile.writeBytes("autostartup.endpoint.size=1\n");
				rFile
					.writeBytes("autostartup.endpoint.elem.0=com.syrerio.xtela.core.framework.tec.TECForwarder\n");
				// Every os.name starting with "Windows" gets a literal backslash. Everywhere else the
				// platform separator is used.
				if (osname.startsWith("Windows"))
				{
					// makeProperty escapes the value and returns it with a trailing line
					// separator. Example: C:\tme plus \lcf_env.cmd is written as
					// C\:\\tme\\lcf_env.cmd.
					rFile.writeBytes("LCFEnvPath="
						+ makeProperty(resolveString(tecLCFEnvPath) + "\\lcf_env.cmd"));
				}
				else
				{
					rFile.writeBytes("LCFEnvPath="
						+ makeProperty(resolveString(tecLCFEnvPath) + FS + "lcf_env.cmd"));
				}
			}
			else if (activeBean("isWscActive"))
			{
				TMTPlog.writeTrace(Level.INFO, this, "AgentStatic",
					"WSC is active and TEC is not enabled.");
				rFile.writeBytes("autostartup.endpoint.size=0\n");
			}
			else if (activeBean("isWsiActive"))
			{
				TMTPlog.writeTrace(Level.INFO, this, "AgentStatic", "WSC not active. WSI.");
			}
			else
			{
				TMTPlog.writeTrace(Level.INFO, this, "AgentStatic", "WSC not active. QoS.");
			}
			rFile.close();
		}
		catch (IOException e)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MAX, this, "AgentStatic", "IOException: "
				+ e.getMessage());
			if (abortOnFailure)
			{
				throw new ProductException(601, "IOException accessing " + fname + ": " + e.getMessage());
			}
		}
		catch (Exception e)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MAX, this, "AgentStatic", "Exception: "
				+ e.getMessage());
			if (abortOnFailure)
			{
				throw new ProductException(601, "Exception: " + e.getMessage());
			}
		}
		finally
		{
			// Closing a RandomAccessFile that is already closed has no effect, so this close only
			// matters when an exception skipped the close in the try block.
			try
			{
				if (rFile != null)
				{
					rFile.close();
				}
			}
			catch (IOException e)
			{}
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "AgentStatic");
	}

	/**
	 * Appends a WebSphere section holding WEBSPHERE_INSTALL_PATH, escaped by makeProperty, to
	 * resources.properties. IO errors are only traced here, whatever abortOnFailure says.
	 */
	private void ResourcesProperties(String strInstallLocation)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "ResourceProperties");
		RandomAccessFile rFile = null;
		StringBuffer buf = null;
		String fname = strInstallLocation + "/configuration/" + FILE_RESOURCES;

		TMTPlog.writeTrace(Level.INFO, this, "ResourceProperties", "EndpointFilesAction: " + fname);
		try
		{
			// add the websphere install path value
			rFile = new RandomAccessFile(fname, "rw");
			rFile.seek(rFile.length());
			rFile.writeBytes("#\n" + "# Websphere configuration \n" + "#\n");
			rFile.writeBytes("WEBSPHERE_INSTALL_PATH="
				+ makeProperty(resolveString(websphereInstallPath)));
			rFile.close();
		}
		catch (IOException e)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MAX, this, "ResourceProperties", "IOException: "
				+ e.getMessage());
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "ResourceProperties");
	}

	String makeProperty(String arg)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "makeProperty");
		String svalue;
		Properties p = new Properties();
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		p.setProperty("VOID_VALUE", arg);
		try
		{
			p.store(bout, "");
		}
		catch (IOException ioex)
		{
			String exceptionMessage = ioex.getMessage();
		}
		svalue = bout.toString();
		// If store failed and the buffer holds no equals sign, indexOf gives -1 and the whole
		// buffer is returned.
		svalue = svalue.substring(svalue.indexOf("=") + 1);
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "makeProperty", "svalue: " + svalue);
		return svalue;
	}

	private String determineIPAddress()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "determineIPAddress");
		TMTPlog.writeTrace(Level.INFO, this, "determineIPAddress", "Determining local IP address...");
		InetAddress inetAddr = null;
		String addr = null;
		try
		{
			inetAddr = InetAddress.getLocalHost();
			if (null != inetAddr)
			{
				addr = inetAddr.toString();
				TMTPlog.writeTrace(Level.INFO, this, "determineIPAddress", "Got forward IP address:"
					+ addr);

				// keep only the numeric address after the slash
				int slashPos = addr.indexOf("/");

				if (-1 != slashPos)
				{
					addr = addr.substring(slashPos + 1);
				}

				TMTPlog.writeTrace(Level.INFO, this, "determineIPAddress", "Got numeric ip:" + addr);

				addr = InetAddress.getByName(addr).getHostName();

				// keep only the part before the slash
				slashPos = addr.indexOf("/");

				if (-1 != slashPos)
				{
					addr = addr.substring(0, slashPos);
				}

			}
		}
		catch (UnknownHostException e)
		{
			TMTPlog.writeTraceExit(Level.INFO, this, "determineIPAddress", e.toString());
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "determineIPAddress");
		return addr;
	}

	/**
	 * Packs the logging class and two jar archives into the built product. Any exception is
	 * ignored, so a missing archive does not stop the build.
	 */
	public void build(ProductBuilderSupport support)
	{
		try
		{
			support.putClass("TMTPlog");
			support.putArchive("jlog.jar", new AllArchiveFilter());
			support.putArchive("TMTPinstallLog.jar", new AllArchiveFilter());
		}
		catch (Exception e)
		{}
	}

}
