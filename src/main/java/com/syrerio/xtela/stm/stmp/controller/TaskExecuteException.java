package com.syrerio.xtela.stm.stmp.controller;

/**
 * Thrown on an error that ends the whole task run, not just one transaction.
 */
public class TaskExecuteException extends Exception {

	public TaskExecuteException(String message) {
		super(message);
	}
}
