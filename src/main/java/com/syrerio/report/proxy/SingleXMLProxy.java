package com.syrerio.report.proxy;

import com.syrerio.report.common.ReportException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends one XML document with its header to a stream that SingleXMLStub reads: the header
 * string, a newline, the document compressed by StringCompressUtility (the form in which
 * REALTIMEREPORTDATA keeps it) and a '\0' that ends the record. With FILE_TRANSFER the stream
 * name is the path of the file written.
 */
public class SingleXMLProxy
{
	public static final int FILE_TRANSFER = 1;

	private int transferType;
	private String streamName;
	private String header;
	private String xmlDocument;
	private OutputStream out = null;

	public SingleXMLProxy(int transferType)
	{
		this.transferType = transferType;
	}

	public void setStreamName(String streamName)
	{
		this.streamName = streamName;
	}

	public void setHeader(String header)
	{
		this.header = header;
	}

	public void setXMLDocument(String xmlDocument)
	{
		this.xmlDocument = xmlDocument;
	}

	public void transfer() throws ReportException
	{
		if (transferType != FILE_TRANSFER)
			throw new ReportException("Unknown transfer type " + transferType);
		try {
			out = new FileOutputStream(streamName);
			out.write((header + "\n" + new StringCompressUtility().compressString(xmlDocument) + "\0").getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			throw new ReportException("Cannot transfer to " + streamName + ": " + e.getMessage());
		}
	}

	public void close() throws ReportException
	{
		try {
			if (out != null)
				out.close();
			out = null;
		} catch (IOException e) {
			throw new ReportException("Cannot close " + streamName + ": " + e.getMessage());
		}
	}
}
