/*
 * Contract for rendering one event's drill-down as a document string, failing with
 * ResultSetException.
 */
package com.syrerio.xtela.report.presentation.common;

public interface EventDrillDown
{
	public String getXMLDocument() throws ResultSetException;
}
