// Not a class of the installer host: an example that plays the host, running the installer beans silently on the stand-in services.
package com.installshield;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizardx.ui.TextInputComponent;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import javax.swing.text.JTextComponent;

import unnamed.AdminSolarisCondition;
import unnamed.AsciiModLine;
import unnamed.CopyFileAction;
import unnamed.DatabasePanel;
import unnamed.DbProductAction;
import unnamed.EndpointFilesAction;
import unnamed.EndpointConfigProductAction;
import unnamed.Ep_Unix_PrereqWizCondition;
import unnamed.ExecCommandAction;
import unnamed.JavaInPathWizCondition;
import unnamed.RegisterEndpointAction;
import unnamed.SelectEndpointsPanel;
import unnamed.SetBaseInstallDirWizAction;
import unnamed.SetSilentModeWizCondition;
import unnamed.TIMSInfoPanel;
import unnamed.Tims_JDK_PrereqWizCondition;
import unnamed.wsc_TECPanel;

/**
 * A silent endpoint install into a scratch directory (first argument, default
 * <tmp>/install-example): the host builds the beans, sets their properties as a response file
 * would, evaluates the prerequisite conditions, runs the location and feature beans and then the
 * product actions that write the endpoint's files, printing each result. The install log goes to
 * <dir>/inst (install_msg.log, install_trace.log). With a management server's host and port as
 * second and third arguments it goes on with the jobs that need the database and the server.
 */
public class ExampleHost
{
	public static void main(String[] args) throws Exception
	{
		String dir = new File(args.length > 0 ? args[0] : System.getProperty("java.io.tmpdir") + "/install-example").getAbsolutePath();
		String inst = dir + File.separator + "inst";
		Wizard wizard = new Wizard("endpoint");
		WizardBeanEvent event = new WizardBeanEvent(wizard);
		ProductService product = (ProductService) wizard.getServices().getService("productService");
		product.setProductBeanProperty("/product.xml", "endpoint", "installLocation", inst);

		// the prerequisites sit on the first page; the first one finds no user interface: silent
		WizardPanel welcome = new WizardPanel();
		wizard.addBean("welcome", welcome);
		WizardBeanCondition[] prereqs = { new SetSilentModeWizCondition(), new AdminSolarisCondition(),
				new JavaInPathWizCondition(), new Tims_JDK_PrereqWizCondition(), new Ep_Unix_PrereqWizCondition() };
		for (int i = 0; i < prereqs.length; i++)
		{
			prereqs[i].setWizardBean(welcome);
			System.out.println(prereqs[i].defaultName() + ": " + prereqs[i].evaluate());
		}

		// location and features, as the response file sets them
		SetBaseInstallDirWizAction location = new SetBaseInstallDirWizAction();
		location.setBaseInstallDir(inst);
		location.setWsc("true");
		wizard.addBean("baseInstallDir", location);
		location.execute(event);
		wsc_TECPanel options = new wsc_TECPanel();
		options.setDw_enabled(true);
		wizard.addBean("wscOption", options);
		SelectEndpointsPanel features = new SelectEndpointsPanel();
		wizard.addBean("endpoints", features);
		features.execute(event);
		System.out.println("install location: " + location.resolveString("$P(absoluteInstallLocation)"));
		String[] flags = { "isQosActive", "isWsiActive", "isWscActive", "isDwEnabled", "isWscDatawareHouse" };
		for (int i = 0; i < flags.length; i++)
		{
			System.out.println(flags[i] + "=" + System.getProperty(flags[i]));
		}

		// the product actions: write the endpoint type, keep a copy, edit a line, run a command
		new File(inst, "Endpoint" + File.separator + "configuration").mkdirs();
		install(product, "endpointConfig", new EndpointConfigProductAction());
		CopyFileAction copy = new CopyFileAction();
		copy.setOriginFile("$P(absoluteInstallLocation)/Endpoint/configuration/endpoint.properties");
		copy.setDestinationFile("$P(absoluteInstallLocation)/Endpoint/configuration/endpoint.properties_old");
		install(product, "copyConfig", copy);
		AsciiModLine edit = new AsciiModLine();
		edit.setFileName("INSTALL_DIR/Endpoint/configuration/endpoint.properties");
		edit.setUnixStyleSlashesForFilename(true);
		edit.setFindString("endpointType=");
		edit.setIsLineBeginsWith(true);
		edit.setOldString("WSC_DW");
		edit.setNewString("WSC");
		install(product, "editConfig", edit);
		ExecCommandAction exec = new ExecCommandAction();
		exec.setCommand("/bin/ls");
		exec.setCommandUsesUnixSlashes(true);
		exec.setParameters(" INSTALL_DIR/Endpoint/configuration");
		exec.setParametersUseUnixSlashes(true);
		exec.setSuccessCompletionCode("0");
		exec.setInstallAction(true);
		install(product, "listConfig", exec);
		System.out.print("endpoint.properties: " + new String(Files.readAllBytes(new File(inst, "Endpoint/configuration/endpoint.properties").toPath())));
		if (args.length > 2)
		{
			serverJobs(wizard, event, product, dir, inst, args[1], args[2]);
		}
	}

	/**
	 * The database panel and the database install (an H2 database under <dir>/db, from the
	 * management server's pkginfo), the server panel's check of the credentials, the endpoint's
	 * files and its registration on the server. Child JVMs get this JVM's class path: one jar
	 * whose manifest names it stands for the install image's jars.
	 */
	private static void serverJobs(Wizard wizard, WizardBeanEvent event, ProductService product, String dir, String inst,
			String host, String port) throws Exception
	{
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		String classPath = "";
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++)
		{
			classPath += new File(entries[i]).toURI() + " ";
		}
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath);
		File jar = new File(inst, "Endpoint/lib/fw-endpoint.jar");
		jar.getParentFile().mkdirs();
		new JarOutputStream(new FileOutputStream(jar), manifest).close();

		// the database panel: the Oracle choice (DB2 is for AIX and Windows), as a user types it
		DatabasePanel database = new DatabasePanel();
		wizard.addBean("database", database);
		database.initialize();
		database.setDb_Type("Oracle");
		type(database.getPane(), new String[] { "", "", "", "localhost", "1521", "XE", "sa", "sa" });
		System.out.println("database panel: " + database.queryExit(event));

		// the response file's database settings; the management server's database
		String pkginfo = new String(Files.readAllBytes(new File("src/main/resources/db2.pkginfo").toPath()));
		File timsPkginfo = new File(inst, "ManagementServer/TIMS/db2.pkginfo");
		timsPkginfo.getParentFile().mkdirs();
		Files.write(timsPkginfo.toPath(), pkginfo.replace("./target/db/xtela", dir + "/db/xtela").getBytes());
		database.setDatabase_type("DB2");
		database.setDatabaseName("xtela");
		database.setDb2path(dir);
		database.setDb2instance("none");
		database.setUser("sa");
		database.setPassword("");
		database.execute(event);
		DbProductAction db = new DbProductAction();
		db.setIsTims(true);
		install(product, "timsDatabase", db);

		// the server panel: http, the server's port, the admin user
		TIMSInfoPanel tims = new TIMSInfoPanel();
		wizard.addBean("tims", tims);
		String[] resources = { "lib/lang/C.jar", "lib/fw-common.jar", "lib/fw-endpoint.jar", "lib/ibmjsse.jar", "lib/properties.jar" };
		for (int i = 0; i < resources.length; i++)
		{
			wizard.getBuilderSupport().putResource(jar.toURI().toURL(), resources[i]);
		}
		wizard.getBuilderSupport().putResource(new File("src/main/endpoint/configuration/endpoint.properties").toURI().toURL(), "configuration/endpoint.properties");
		wizard.getBuilderSupport().putResource(new File("src/main/resources/agentstatic.properties").toURI().toURL(), "configuration/agentstatic.properties");
		// the page is shown (it needs a display) for the user to type into it
		tims.initialize();
		tims.entered(event);
		tims.setSSLEnabled(false);
		type(tims.getContentPane(), new String[] { host, "admin", "wrong", port });
		System.out.println("server panel, wrong password: " + tims.queryExit(event));
		type(tims.getContentPane(), new String[] { host, "admin", "admin", port });
		System.out.println("server panel: " + tims.queryExit(event));

		// the endpoint's files, with the server itself as the proxy, and its registration
		tims.setProxyProtocol("http");
		tims.setProxyHostName(host);
		tims.setProxyPortNumber(port);
		EndpointFilesAction files = new EndpointFilesAction();
		files.setInstallLocation("$P(absoluteInstallLocation)");
		files.setEndpointType("WSC");
		files.setTimsProxyProtocol("$W(tims.proxyProtocol)");
		install(product, "endpointFiles", files);
		System.out.print("endpoint.properties: " + new String(Files.readAllBytes(new File(inst, "Endpoint/configuration/endpoint.properties").toPath())));
		System.out.print("agentstatic.properties: " + new String(Files.readAllBytes(new File(inst, "Endpoint/configuration/agentstatic.properties").toPath())));
		RegisterEndpointAction register = new RegisterEndpointAction();
		register.setInstallDir("$P(absoluteInstallLocation)");
		register.setTimsProtocol("$W(tims.protocol)");
		register.setTimsHostName("$W(tims.hostName)");
		register.setTimsPort("$W(tims.portNumber)");
		register.setTimsUserName("$W(tims.userName)");
		register.setTimsPassword("$W(tims.password)");
		register.setEndpointName("ep-example");
		register.setEndpointDescription("example endpoint");
		install(product, "register", register);
	}

	/**
	 * Types the values into the panel's text fields, in their order on the panel.
	 */
	private static int type(Container pane, String[] values)
	{
		int n = 0;
		for (int i = 0; i < pane.getComponentCount() && n < values.length; i++)
		{
			Component c = pane.getComponent(i);
			if (c instanceof JTextComponent)
			{
				((JTextComponent) c).setText(values[n++]);
			}
			else if (c instanceof TextInputComponent)
			{
				((TextInputComponent) c).setText(values[n++]);
			}
			else if (c instanceof Container)
			{
				String[] rest = new String[values.length - n];
				System.arraycopy(values, n, rest, 0, rest.length);
				n += type((Container) c, rest);
			}
		}
		return n;
	}

	private static void install(ProductService product, String beanId, ProductAction action)
	{
		product.addBean(beanId, action);
		try
		{
			action.install(new ProductActionSupport(action.getServices()));
			System.out.println(beanId + ": installed");
		}
		catch (ProductException e)
		{
			System.out.println(beanId + ": failed (" + e.getCode() + ") " + e.getMessage());
		}
	}
}
