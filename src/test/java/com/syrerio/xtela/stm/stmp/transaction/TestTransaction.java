package com.syrerio.xtela.stm.stmp.transaction;

import com.syrerio.xtela.stm.stmp.handler.EventForwarder;
import com.syrerio.xtela.stm.stmp.handler.RecordForwarder;
import com.syrerio.xtela.stm.stmp.handler.Report;
import com.syrerio.xtela.stm.stmp.parser.ResponseParser;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.nio.file.Files;
import java.util.Vector;

/**
 * A stand-alone transaction whose subtransactions are built from specification lines by the tests;
 * its logs, records and state go to a scratch folder.
 */
public class TestTransaction extends STMAbstractTransaction {

	static {
		try {
			System.setProperty("xs.user.dir", Files.createTempDirectory("stm").toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		STMProperties.setStandAloneMode();
	}

	public TestTransaction() {
		taskID = "test";
		jobName = "testJob";
		endPointID = "EndPoint00";
		taskParametersID = "Parameters00";
		taskConstraintsID = "Constraints00";
		trcLogger = STMLogger.getLogger(taskID);
		transaction = new Vector();
		responseParser = new ResponseParser(this);
		availAndPerfReport = new Report(this);
		eventForwarder = new EventForwarder(this);
		recordForwarder = new RecordForwarder(this);
	}

	public void init() {
	}

	/**
	 * Adds a subtransaction built from a line of a -fn specification.
	 */
	public STMSubTransaction add(String line) throws Exception {
		STMSubTransaction subTransaction = new STMSubTransaction(this);
		subTransaction.init(line.split(" "), transaction.size());
		transaction.addElement(subTransaction);
		return subTransaction;
	}
}
