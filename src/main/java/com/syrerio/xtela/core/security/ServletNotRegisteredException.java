package com.syrerio.xtela.core.security;

/**
 *	Thrown by LocalDomain when a servlet name has not been registered.
 */
public class ServletNotRegisteredException extends Exception {

	public ServletNotRegisteredException() {
		super();
	}
}
