package com.syrerio.report.history;

import com.syrerio.report.common.ReportException;

/**
 * Thrown when a history cannot be sized or cannot take an entry.
 */
public class HistoryException extends ReportException
{
	public HistoryException(String message)
	{
		super(message);
	}
}
