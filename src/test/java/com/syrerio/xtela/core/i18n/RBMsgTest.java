package com.syrerio.xtela.core.i18n;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.Test;

public class RBMsgTest {

	private static final String FRAMEWORK = "com.syrerio.xtela.core.mc.FrameworkMessages";

	@Test
	public void formatsTheBundleTextWithItsParametersAndNestedMessages() {
		RBMsg msg = new RBMsg("tc_002", FRAMEWORK, new Serializable[] { "STM-1", "ep7" });
		assertEquals("Insufficient features present to run task STM-1 on endpoint ep7.",
				msg.getDisplayString(Locale.ENGLISH));

		RBMsg nested = new RBMsg("tc_001", FRAMEWORK, new Serializable[] { msg, "t9" });
		assertEquals("This event is associated with endpoint, "
				+ "Insufficient features present to run task STM-1 on endpoint ep7., and task, t9.",
				nested.getDisplayString(Locale.ENGLISH));
	}

	@Test(expected = MissingResourceException.class)
	public void anUnknownKeyIsRefused() {
		new RBMsg("no_such_key", FRAMEWORK).getDisplayString(Locale.ENGLISH);
	}
}
