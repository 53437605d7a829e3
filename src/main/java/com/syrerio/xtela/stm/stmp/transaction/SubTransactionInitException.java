package com.syrerio.xtela.stm.stmp.transaction;

/**
 * Thrown when a subtransaction cannot be built from its request and constraints.
 */
public class SubTransactionInitException extends Exception {

	public SubTransactionInitException(String message) {
		super(message);
	}
}
