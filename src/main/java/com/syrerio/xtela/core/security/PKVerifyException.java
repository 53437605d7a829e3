package com.syrerio.xtela.core.security;

/**
 *	Thrown when credentials signed for another host cannot be verified.
 */
public class PKVerifyException extends Exception {
}
