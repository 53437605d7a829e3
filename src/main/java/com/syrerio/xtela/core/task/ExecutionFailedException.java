package com.syrerio.xtela.core.task;

/**
 * Thrown when an Executable fails to run.
 */
public class ExecutionFailedException extends Exception {

	public ExecutionFailedException(String s) {
		super(s);
	}
}
