package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;

import java.nio.file.Files;

import org.junit.Test;

/**
 * EndpointFilesAction run through the installer host stand-in in a scratch install location.
 */
public class EndpointFilesActionTest {

	/** With abortOnFailure set, endpoint.properties that cannot be written fails the install. */
	@Test
	public void failedWriteAbortsWhenAbortOnFailureIsSet() throws Exception {
		Wizard wizard = new Wizard("endpoint");
		ProductService ps = (ProductService) wizard.getServices().getService("productService");
		// no Endpoint/configuration folder: endpoint.properties cannot be opened
		ps.setProductBeanProperty("/product.xml", "endpoint", "installLocation",
				Files.createTempDirectory("endpointfiles").toString());
		EndpointFilesAction bean = new EndpointFilesAction();
		ps.addBean("endpointFiles", bean);
		bean.setInstallLocation("$P(absoluteInstallLocation)");
		bean.setEndpointType("WSC");
		bean.setTimsProxyProtocol("noproxy");
		bean.setAbortOnFailure(true);
		try {
			bean.install(new ProductActionSupport(wizard.getServices()));
			fail("install reported success");
		} catch (ProductException e) {
			assertEquals(601, e.getCode());
		}
	}
}
