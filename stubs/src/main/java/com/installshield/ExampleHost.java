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

import java.io.File;
import java.nio.file.Files;

import unnamed.AdminSolarisCondition;
import unnamed.AsciiModLine;
import unnamed.CopyFileAction;
import unnamed.EndpointConfigProductAction;
import unnamed.Ep_Unix_PrereqWizCondition;
import unnamed.ExecCommandAction;
import unnamed.JavaInPathWizCondition;
import unnamed.SelectEndpointsPanel;
import unnamed.SetBaseInstallDirWizAction;
import unnamed.SetSilentModeWizCondition;
import unnamed.Tims_JDK_PrereqWizCondition;
import unnamed.wsc_TECPanel;

/**
 * A silent endpoint install into a scratch directory (first argument, default
 * <tmp>/install-example): the host builds the beans, sets their properties as a response file
 * would, evaluates the prerequisite conditions, runs the location and feature beans and then the
 * product actions that write the endpoint's files, printing each result. The install log goes to
 * <dir>/inst (install_msg.log, install_trace.log).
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
