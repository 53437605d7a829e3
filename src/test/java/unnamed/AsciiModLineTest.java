package unnamed;

import static org.junit.Assert.assertEquals;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/**
 * AsciiModLine's line rules, run through the installer host stand-in on a file in a scratch
 * install location.
 */
public class AsciiModLineTest {

	private static final String NL = System.getProperty("line.separator");

	private File installDir;
	private Wizard wizard;
	private File file;

	@Before
	public void setUp() throws Exception {
		installDir = Files.createTempDirectory("asciimodline").toFile();
		wizard = new Wizard("endpoint");
		ProductService ps = (ProductService) wizard.getServices().getService("productService");
		ps.setProductBeanProperty("/product.xml", "endpoint", "installLocation", installDir.getPath());
		file = new File(installDir, "ep.properties");
		Files.write(file.toPath(), ("# url=<URL>\nurl=<URL> <URL>\n\nother=<URL>\n  url=<URL>\n").getBytes());
	}

	private String run(AsciiModLine bean) throws Exception {
		ProductService ps = (ProductService) wizard.getServices().getService("productService");
		ps.addBean("modline", bean);
		bean.setFileName("INSTALL_DIR/ep.properties");
		bean.setUnixStyleSlashesForFilename(true);
		bean.install(new ProductActionSupport(wizard.getServices()));
		return new String(Files.readAllBytes(file.toPath()));
	}

	private static AsciiModLine bean(String find, String oldString, String newString) {
		AsciiModLine bean = new AsciiModLine();
		bean.setFindString(find);
		bean.setOldString(oldString);
		bean.setNewString(newString);
		bean.setUnixStyleSlashes(true);
		return bean;
	}

	/** Every oldString of a line holding findString is replaced; comments, blank and other lines stay. */
	@Test
	public void replacesOldStringInTheLinesHoldingFindString() throws Exception {
		assertEquals("# url=<URL>" + NL + "url=a b a b" + NL + NL + "other=<URL>" + NL + "  url=a b" + NL,
				run(bean("url=", "<URL>", "a b")));
	}

	/** Without findString, the lines are found by oldString itself. */
	@Test
	public void findsTheLinesByOldStringWithoutFindString() throws Exception {
		assertEquals("# url=<URL>" + NL + "url=x x" + NL + NL + "other=x" + NL + "  url=x" + NL,
				run(bean(null, "<URL>", "x")));
	}

	/** With isLineBeginsWith only a line that starts with findString is changed. */
	@Test
	public void lineBeginsWithSkipsIndentedLines() throws Exception {
		AsciiModLine bean = bean("url=", "<URL>", "x");
		bean.setIsLineBeginsWith(true);
		assertEquals("# url=<URL>" + NL + "url=x x" + NL + NL + "other=<URL>" + NL + "  url=<URL>" + NL, run(bean));
	}

	/** appendString adds newString at the end of the line, with no separator. */
	@Test
	public void appendStringAddsAtTheEndOfTheLine() throws Exception {
		AsciiModLine bean = bean("other=", "ignored", ";more");
		bean.setappendString(true);
		assertEquals("# url=<URL>" + NL + "url=<URL> <URL>" + NL + NL + "other=<URL>;more" + NL + "  url=<URL>" + NL, run(bean));
	}

	/** With isPropertyValue newString is escaped as a property value and the line stays whole. */
	@Test
	public void propertyValueKeepsTheLineWhole() throws Exception {
		AsciiModLine bean = bean("other=", "<URL>", "a:b");
		bean.setIsPropertyValue(true);
		assertEquals("# url=<URL>" + NL + "url=<URL> <URL>" + NL + NL + "other=a\\:b" + NL + "  url=<URL>" + NL, run(bean));
	}

	/** Comment lines are changed too once filterCommentLines is off. */
	@Test
	public void commentLinesChangeWhenNotFiltered() throws Exception {
		AsciiModLine bean = bean("url=", "<URL>", "x");
		bean.setFilterCommentLines(false);
		assertEquals("# url=x" + NL + "url=x x" + NL + NL + "other=<URL>" + NL + "  url=x" + NL, run(bean));
	}

	/** A file that cannot be read fails the install instead of passing as changed. */
	@Test(expected = ProductException.class)
	public void missingFileFailsTheInstall() throws Exception {
		file.delete();
		run(bean("url=", "<URL>", "x"));
	}

	/** INSTALL_DIR and $ expressions in newString are resolved; the default turns / into \. */
	@Test
	public void newStringIsResolvedAndItsSlashesConverted() throws Exception {
		System.setProperty("asciimodline.test", "v/1");
		AsciiModLine bean = bean("other=", "<URL>", "INSTALL_DIR/$J(asciimodline.test)");
		String expected = "# url=<URL>" + NL + "url=<URL> <URL>" + NL + NL + "other=" + installDir.getPath() + "/v/1" + NL + "  url=<URL>" + NL;
		assertEquals(expected, run(bean));
		Files.write(file.toPath(), "other=<URL>\n".getBytes());
		bean = bean("other=", "<URL>", "a/b");
		bean.setUnixStyleSlashes(false);
		bean.setDoubleSlashes(true);
		assertEquals("other=a\\\\b" + NL, run(bean));
	}
}
