package com.syrerio.xtela.core.task;

/**
 *
 * Runtime exception signalling a failure while starting an executable.
 *
 */
public class ExecutableStartRuntimeException extends RuntimeException {

	/**
	 * No message is given, so getMessage() returns null.
	 */
	public ExecutableStartRuntimeException()
	{
			super();
	}

	public ExecutableStartRuntimeException(String s)
	{
			super(s);
	}

}
