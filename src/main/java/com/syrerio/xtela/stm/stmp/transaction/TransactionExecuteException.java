package com.syrerio.xtela.stm.stmp.transaction;

/**
 * Thrown when a transaction run is aborted by a failed subtransaction.
 */
public class TransactionExecuteException extends Exception {

	public TransactionExecuteException(String message) {
		super(message);
	}
}
