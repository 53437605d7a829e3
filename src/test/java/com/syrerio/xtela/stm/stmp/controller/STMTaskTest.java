package com.syrerio.xtela.stm.stmp.controller;

import static org.junit.Assert.assertFalse;

import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The task's answers to its controller.
 */
public class STMTaskTest {

	@BeforeClass
	public static void setUpClass() throws Exception {
		System.setProperty("xs.user.dir", Files.createTempDirectory("stm").toString());
		STMProperties.setStandAloneMode();
	}

	/** A task whose transaction cannot be built tells its controller so, which then runs nothing. */
	@Test
	public void startFailsWhenTheTransactionCannotBeInitialized() {
		assertFalse(new STMTask("t1").start());
	}
}
