package com.syrerio.report.common.data;

import com.syrerio.report.common.ReportException;

/**
 * Thrown when rows cannot be added to or removed from the results of a DataOperations.
 */
public class DataOperationsException extends ReportException
{
	public DataOperationsException(String message)
	{
		super(message);
	}
}
