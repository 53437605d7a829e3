package com.syrerio.xtela.stm.stmp.transaction;

/**
 * Thrown by a request when no HTTP connection could be made or read; the subtransaction may try again.
 */
public class HttpConnectionException extends Exception {

	public HttpConnectionException(String message) {
		super(message);
	}
}
