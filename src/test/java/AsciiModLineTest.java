import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * This package's AsciiModLine, run through the installer host stand-in in a scratch install
 * location.
 */
public class AsciiModLineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A file that cannot be read fails the install instead of passing as changed. */
	@Test(expected = ProductException.class)
	public void missingFileFailsTheInstall() throws Exception {
		Wizard wizard = new Wizard("endpoint");
		ProductService ps = (ProductService) wizard.getServices().getService("productService");
		ps.setProductBeanProperty("/product.xml", "endpoint", "installLocation", tmp.getRoot().getPath());
		AsciiModLine bean = new AsciiModLine();
		ps.addBean("modline", bean);
		bean.setFileName("INSTALL_DIR/missing.properties");
		bean.setUnixStyleSlashesForFilename(true);
		bean.setFindString("url=");
		bean.setOldString("<URL>");
		bean.setNewString("x");
		bean.install(new ProductActionSupport(wizard.getServices()));
	}
}
