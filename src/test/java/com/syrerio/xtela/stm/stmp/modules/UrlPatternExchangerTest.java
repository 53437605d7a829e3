package com.syrerio.xtela.stm.stmp.modules;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.availability.module.ModuleConfiguration;

import org.junit.Test;

/**
 * The session id of the previous page replaces the one in the next URI, as the shipped dynamic
 * playback bundle configures it.
 */
public class UrlPatternExchangerTest {

	@Test
	public void replacesTheMatchedValueOnly() {
		ModuleConfiguration configuration = new ModuleConfiguration("sessionId",
				UrlPatternExchanger.class.getName(), "java");
		configuration.setProperty("regexpSearch", "sid=(\\w+)");
		configuration.setProperty("regexpReplace", "sid=(\\w+)");
		configuration.setProperty("searchGroup", "1");
		configuration.setProperty("replaceGroup", "1");
		UrlPatternExchanger module = new UrlPatternExchanger();
		module.setConfiguration(configuration);
		module.processResponseContent("<a href=\"/app/next?sid=abc\">next</a>");
		// "none" stands earlier in the URI too
		assertEquals("/app/next?from=none&sid=abc", module.processRequestUri("/app/next?from=none&sid=none"));
	}
}
