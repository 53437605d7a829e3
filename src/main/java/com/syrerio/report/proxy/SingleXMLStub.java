package com.syrerio.report.proxy;

import com.syrerio.report.common.ReportException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Receives what SingleXMLProxy sends: the header up to the first newline and the compressed
 * XML document after it, up to a '\0' or the end of the stream. The document is handed on
 * compressed, as it came.
 */
public class SingleXMLStub
{
	private String header = null;
	private String xmlDocument = null;

	public void recieveTransfer(InputStream in) throws ReportException
	{
		try {
			String record = new String(in.readAllBytes(), "UTF-8");
			int end = record.indexOf('\0');
			if (end != -1)
				record = record.substring(0, end);
			int newline = record.indexOf('\n');
			header = (newline != -1) ? record.substring(0, newline) : record;
			xmlDocument = (newline != -1) ? record.substring(newline + 1) : "";
		} catch (IOException e) {
			throw new ReportException("Cannot receive the transfer: " + e.getMessage());
		}
	}

	public String getHeader()
	{
		return header;
	}

	public String getXMLDocument()
	{
		return xmlDocument;
	}
}
