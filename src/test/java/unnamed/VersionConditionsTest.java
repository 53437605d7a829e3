/*
 * Each test builds a condition, points it at a WizardPanel registered in a fresh silent-mode
 * Wizard, feeds it a version and asserts evaluate(). The version comes from one of three places: a
 * string value written to the registry service, a system property resolved through $J(...), or a
 * temporarily swapped java.version.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.platform.win32.Win32RegistryService;

import org.junit.Before;
import org.junit.Test;

/**
 * The version comparisons of the prerequisite conditions: the registry value and resolved
 * property conditions compare their version strings with the operator given; the JDK condition
 * passes only 1.3.1.
 */
public class VersionConditionsTest {

	private static final String IE_KEY = "SOFTWARE\\Microsoft\\Internet Explorer\\Version Vector";

	private Wizard wizard;
	private WizardPanel page;

	@Before
	public void setUp() {
		IsSilentMode.set(true);
		wizard = new Wizard("endpoint");
		page = new WizardPanel();
		wizard.addBean("page", page);
	}

	private boolean registry(String value, String operator, String compareTo) throws Exception {
		Win32RegistryService reg = (Win32RegistryService) wizard.getServices().getService("win32RegistryService");
		// The key must exist before setStringValue can write the IE value under it. The condition
		// is given no key name, so these asserts rely on it reading that value by default.
		reg.createKey(4, "SOFTWARE\\Microsoft\\Internet Explorer", "Version Vector");
		reg.setStringValue(4, IE_KEY, "IE", false, value);
		Win32RegistryKeyWizCondition c = new Win32RegistryKeyWizCondition();
		c.setWizardBean(page);
		c.setComparisonOperator(operator);
		c.setCompareTo(compareTo);
		return c.evaluate();
	}

	@Test
	public void registryValueAgainstTheRequiredVersion() throws Exception {
		assertEquals(true, registry("6.0000", ">=", "6.0000"));
		assertEquals(true, registry("6.0001", ">=", "6.0000"));
		assertEquals(false, registry("5.5000", ">=", "6.0000"));
		assertEquals(true, registry("5.5000", "<", "6.0000"));
		assertEquals(true, registry("6.0000", "==", "6.0000"));
		assertEquals(true, registry("5.5000", "!=", "6.0000"));
		assertEquals(false, registry("6.0000", ">", "6.0000"));
		assertEquals(true, registry("6.0000", "<=", "6.0000"));
		// "=>" is not one of the accepted operators, so even equal versions evaluate false here.
		assertEquals(false, registry("6.0000", "=>", "6.0000"));
		// Passing here shows the comparison is numeric: as plain text, "10.0000" would sort before
		// "6.0000".
		assertEquals(true, registry("10.0000", ">=", "6.0000"));
	}

	@Test
	public void missingRegistryKeyFails() {
		Win32RegistryKeyWizCondition c = new Win32RegistryKeyWizCondition();
		c.setWizardBean(page);
		// The wizard from setUp has no IE value written, so the condition has nothing to compare
		// and fails.
		assertEquals(false, c.evaluate());
	}

	private boolean resolved(String value, String operator, String compareTo) {
		System.setProperty("condition.test.version", value);
		ResolveStringPropertyWizCondition c = new ResolveStringPropertyWizCondition();
		c.setWizardBean(page);
		c.setResolveProperty("$J(condition.test.version)");
		// With a null operator the condition keeps its default comparison, which 5.5000 and 6.0000
		// pass and 5.0100 fails.
		if (operator != null) {
			c.setComparisonOperator(operator);
			c.setCompareTo(compareTo);
		}
		return c.evaluate();
	}

	@Test
	public void resolvedPropertyAgainstAVersion() {
		assertEquals(true, resolved("5.5000", null, null));
		assertEquals(true, resolved("6.0000", null, null));
		assertEquals(false, resolved("5.0100", null, null));
		assertEquals(true, resolved("1.3.1", "==", "1.3.1"));
		assertEquals(true, resolved("1.2.2", "<", "1.3"));
		assertEquals(false, resolved("1.4", "<=", "1.3"));
		assertEquals(true, resolved("1.4", ">", "1.3"));
		assertEquals(false, resolved("1.4", "!=", "1.4"));
		assertEquals(true, resolved("10.0", ">=", "5.5000"));
	}

	private boolean jdk(String version) {
		// The finally block restores java.version, so a failing evaluate cannot leave the fake
		// version for later tests.
		String saved = System.getProperty("java.version");
		System.setProperty("java.version", version);
		try {
			Tims_JDK_PrereqWizCondition c = new Tims_JDK_PrereqWizCondition();
			c.setWizardBean(page);
			return c.evaluate();
		} finally {
			System.setProperty("java.version", saved);
		}
	}

	@Test
	public void jdkMustBe131() {
		assertEquals(true, jdk("1.3.1"));
		// Build suffixes such as _02 or -b24 after 1.3.1 still pass.
		assertEquals(true, jdk("1.3.1_02"));
		assertEquals(true, jdk("1.3.1-b24"));
		assertEquals(false, jdk("1.3.0"));
		assertEquals(false, jdk("1.2.2"));
		assertEquals(false, jdk("1.4.2"));
		// A version that does not parse evaluates false rather than throwing.
		assertEquals(false, jdk("x.y"));
	}
}
