package com.syrerio.xtela.stm.stmp.transaction;

import static org.junit.Assert.assertEquals;

import com.syrerio.xtela.stm.stmp.controller.STMTaskCLI;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The transaction of the command line, read from a -fn specification file.
 */
public class STMTransactionCLITest {

	/** A -tst with no value ends the overall line only: the requests after it are still read. */
	@Test
	public void linesAfterATotalTimeFlagWithoutValueAreRead() throws Exception {
		new TestTransaction();
		File spec = File.createTempFile("trans", ".txt");
		spec.deleteOnExit();
		Files.write(spec.toPath(), Arrays.asList("GET http://127.0.0.1/a HTTP/1.1", "-trt 1000 -tst",
				"GET http://127.0.0.1/b HTTP/1.1"));
		STMTaskCLI task = new STMTaskCLI("cliJob", "cli");
		task.start(new String[] { "-fn", spec.getPath() });

		STMTransactionCLI transaction = new STMTransactionCLI(task);
		transaction.init();
		assertEquals(3, transaction.transaction.size());
		STMSubTransaction overall = (STMSubTransaction) transaction.transaction.lastElement();
		assertEquals(1000, overall.getConstraint().getRoundTripTimeConstraint());
	}
}
