package com.syrerio.xtela.core.appsupport.parser;

/**
 * Thrown when a log template given to ParserBean is not valid.
 */
public class LogTemplateException extends Exception {

	public LogTemplateException(String s) {
		super(s);
	}
}
