package com.syrerio.xtela.core.security;

/**
 *	Thrown by LocalDomain when a servlet name is registered a second time.
 */
public class ServletAlreadyRegisteredException extends Exception {

	public ServletAlreadyRegisteredException() {
		super();
	}
}
