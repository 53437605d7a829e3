package com.syrerio.xtela.stm.stmp.transaction;

/**
 * Thrown when a subtransaction fails in a way another attempt would not mend.
 */
public class SubTransactionExecuteException extends Exception {

	public SubTransactionExecuteException(String message) {
		super(message);
	}
}
