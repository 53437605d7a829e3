package com.syrerio.xtela.core.task;

/**
 *
 * Runtime exception signalling a failure while stopping an executable.
 *
 */
public class ExecutableStopRuntimeException extends RuntimeException {

	/**
	 * No message is given, so getMessage() returns null.
	 */
	public ExecutableStopRuntimeException()
	{
			super();
	}

	public ExecutableStopRuntimeException(String s)
	{
			super(s);
	}

}
