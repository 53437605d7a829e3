/*
 * Receives SAX parser callbacks for warnings, errors and fatal errors, and handles all three the
 * same way. When the "gui" tracer is logging, each writes the problem's line number, system ID and
 * message, then throws a SAXException. Because warnings also throw, any reported problem stops the
 * parse, just like a fatal error.
 */
package com.syrerio.xtela.report.ui.util;

import com.ibm.logging.IRecordType;
import com.ibm.logging.TraceLogger;
import com.syrerio.report.logging.TracerFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLErrorHandler implements ErrorHandler, IRecordType {
	/**
	 * The tracer is fetched once per handler, and its isLogging check gates all three messages.
	 */
	private TraceLogger tracer = TracerFactory.getTracer("gui");

	public XMLErrorHandler() {
	}

	public void warning(SAXParseException e) throws SAXException {
		if (this.tracer.isLogging()) {
			Object[] messageArgs = { new Integer(e.getLineNumber()),
					e.getSystemId(), e.getMessage() };
			this.tracer
					.text(
							1048576L,
							this,
							"warning",
							"**Parsing Warning** Line: {0} URI: {1} Message: {2}",
							messageArgs);
		}

		// Throwing here instead of returning turns a warning into a failed parse; only this fixed
		// text reaches the caller, while the location goes to the trace.
		throw new SAXException("Warning encountered");
	}

	public void error(SAXParseException e) throws SAXException {
		if (this.tracer.isLogging()) {
			Object[] messageArgs = { new Integer(e.getLineNumber()),
					e.getSystemId(), e.getMessage() };
			this.tracer.text(1048576L, this, "error",
					"**Parsing Error** Line: {0} URI: {1} Message: {2}",
					messageArgs);
		}

		throw new SAXException("Error encountered");
	}

	public void fatalError(SAXParseException e) throws SAXException {
		if (this.tracer.isLogging()) {
			Object[] messageArgs = { new Integer(e.getLineNumber()),
					e.getSystemId(), e.getMessage() };
			this.tracer
					.text(
							1048576L,
							this,
							"fatalError",
							"**Parsing Fatal Error** Line: {0} URI: {1} Message: {2}",
							messageArgs);
		}

		throw new SAXException("Fatal Error encountered");
	}
}
