package com.syrerio.xtela.core.appsupport.parser;

/**
 * Thrown when a log record does not match a template.
 */
public class ParseException extends Exception {

	public ParseException(String s) {
		super(s);
	}
}
