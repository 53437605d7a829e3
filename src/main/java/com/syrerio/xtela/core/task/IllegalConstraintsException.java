package com.syrerio.xtela.core.task;

/**
 * Thrown when a Constrained task is given constraints it can't use.
 */
public class IllegalConstraintsException extends Exception {

	public IllegalConstraintsException(String s) {
		super(s);
	}
}
