package com.syrerio.xtela.core.task;

/**
 * Thrown when an Executable is given parameters it can't use.
 */
public class IllegalParametersException extends Exception {

	public IllegalParametersException(String s) {
		super(s);
	}
}
