package com.syrerio.xtela.stm.stmp.controller;

/**
 * Thrown when a task cannot be started from its arguments or its transaction.
 */
public class TaskInitException extends Exception {

	public TaskInitException(String message) {
		super(message);
	}
}
