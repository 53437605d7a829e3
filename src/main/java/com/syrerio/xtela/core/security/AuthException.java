package com.syrerio.xtela.core.security;

import java.rmi.RemoteException;

/**
 *	Thrown when the server refuses the credentials of a remote call.
 *	A RemoteException, so any remote method can pass it on.
 */
public class AuthException extends RemoteException {
}
