package com.syrerio.xtela.core.util;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * The URL stream handler factory set by the STM player. It adds no handler of its
 * own: returning null leaves every protocol (http, https, file, ...) to the JDK's handlers.
 */
public class CrossSiteURLStreamHandlerFactory implements URLStreamHandlerFactory {

	public URLStreamHandler createURLStreamHandler(String protocol) {
		return null;
	}
}
