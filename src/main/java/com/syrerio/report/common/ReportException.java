package com.syrerio.report.common;

/**
 * Thrown when report data cannot be read, combined, transformed or written.
 */
public class ReportException extends Exception
{
	public ReportException()
	{
		super();
	}

	public ReportException(String message)
	{
		super(message);
	}
}
