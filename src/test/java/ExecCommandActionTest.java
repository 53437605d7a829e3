/*
 * Installs a shell script under a temporary install location whose name contains a blank,
 * registers an exec bean with a wizard's product service and runs the bean's install step, then
 * checks that the script created the file named by its argument. Both tests give the bean
 * INSTALL_DIR in its command and its parameters, so the test passes only if the bean resolves both
 * to the blank-containing location and passes the parameter as one argument. The bean must be
 * fully configured before install is called, because install runs it at its end.
 */
import static org.junit.Assert.assertTrue;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The exec beans (this package's ExecCommandAction and unnamed.ExecCommandAction) run a command
 * of the install location with a parameter there, in a location whose name has a blank.
 */
public class ExecCommandActionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The install location "inst dir" with bin/mark.sh, which makes the file its argument names. */
	private File install(ProductAction bean) throws Exception {
		// The blank in the folder name puts a space into both the command path and the parameter
		// path.
		File installDir = tmp.newFolder("inst dir");
		File script = new File(installDir, "bin/mark.sh");
		script.getParentFile().mkdirs();
		// The script quotes "$1", so a path with a blank stays one word inside the shell once it
		// arrives as one argument.
		Files.write(script.toPath(), "#!/bin/sh\ntouch \"$1\"\n".getBytes());
		script.setExecutable(true);
		Wizard wizard = new Wizard("endpoint");
		ProductService ps = (ProductService) wizard.getServices().getService("productService");
		// The location set here is the one the assertion expects INSTALL_DIR to stand for.
		ps.setProductBeanProperty("/product.xml", "endpoint", "installLocation", installDir.getPath());
		ps.addBean("exec", bean);
		// The caller checks for the file right after this returns, so the test relies on install
		// running the script to completion before returning.
		bean.install(new ProductActionSupport(wizard.getServices()));
		return installDir;
	}

	@Test
	public void runsACommandWhosePathHasABlank() throws Exception {
		ExecCommandAction bean = new ExecCommandAction();
		bean.setCommand("INSTALL_DIR/bin/mark.sh");
		bean.setCommandUsesUnixSlashes(true);
		bean.setParameters(" INSTALL_DIR/done");
		bean.setParametersUseUnixSlashes(true);
		bean.setInstallAction(true);
		assertTrue(new File(install(bean), "done").exists());
	}

	@Test
	public void unnamedCopyRunsACommandWhosePathHasABlank() throws Exception {
		unnamed.ExecCommandAction bean = new unnamed.ExecCommandAction();
		bean.setCommand("INSTALL_DIR/bin/mark.sh");
		bean.setCommandUsesUnixSlashes(true);
		bean.setParameters(" INSTALL_DIR/done");
		bean.setParametersUseUnixSlashes(true);
		// Touch exits with status 0 when it succeeds, so this completion code matches a successful
		// run of the script.
		bean.setSuccessCompletionCode("0");
		bean.setInstallAction(true);
		bean.setAbortOnFailure(true);
		assertTrue(new File(install(bean), "done").exists());
	}
}
