package com.syrerio.xtela.stm.stmp.transaction;

/**
 * Thrown when a transaction cannot be built from its definition.
 */
public class TransactionInitException extends Exception {

	public TransactionInitException(String message) {
		super(message);
	}
}
