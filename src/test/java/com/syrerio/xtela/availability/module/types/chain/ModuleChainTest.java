/*
 * Builds a chain ModuleConfiguration with two UrlPatternExchanger children, gets the module
 * through ModuleManager, and checks that both patterns rewrite one request URI. The calls must run
 * in order: registerRequest, then a response body from which each pattern takes its value, then
 * processRequestUri, where each child writes its value into the URI.
 */
package com.syrerio.xtela.availability.module.types.chain;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.ModuleManager;
import com.syrerio.xtela.stm.stmp.modules.UrlPatternExchanger;

import java.util.ResourceBundle;

import org.junit.Test;

/**
 * Two patterns for one operation, configured the way DynamicModule.createModuleChain does it: the
 * chain module class of the dynamic playback bundle, with one UrlPatternExchanger per pattern.
 */
public class ModuleChainTest {

	@Test
	public void eachPatternRewritesInTurn() throws Exception {
		ModuleConfiguration chain = new ModuleConfiguration("genericChainModule",
				ResourceBundle.getBundle("dynamic").getString("moduleChainClass"), "chain");
		pattern(chain, 0, "sid=(\\w+)", "sid=(\\w+)");
		pattern(chain, 1, "(Account) page", "tok=(\\w+)");
		Module module = new ModuleManager().acquireModule(chain);
		module.process("registerRequest", null);
		module.processResponseContent("<html>Account page <a href=\"/app/next?sid=abc\">next</a></html>");
		// Pattern 0 takes abc from sid=abc and pattern 1 takes Account from the page text, so
		// tok=x0 becomes tok=Account and sid=none becomes sid=abc.
		assertEquals("/app/next?tok=Account&sid=abc", module.processRequestUri("/app/next?tok=x0&sid=none"));
	}

	/**
	 * Group 1 of regexpSearch is the value taken from the response, and group 1 of regexpReplace
	 * is the part of the URI it overwrites.
	 */
	private static void pattern(ModuleConfiguration chain, int index, String search, String replace) {
		ModuleConfiguration pattern = new ModuleConfiguration(chain, "moduleInstance#" + index,
				UrlPatternExchanger.class.getName(), "java");
		pattern.setProperty("regexpSearch", search);
		pattern.setProperty("regexpReplace", replace);
		pattern.setProperty("searchGroup", "1");
		pattern.setProperty("replaceGroup", "1");
	}
}
