package com.syrerio.xtela.report.presentation.common;

/**
 * Returns the drill-down as an XML string; failures surface as ResultSetException.
 */
public interface EventDrillDown {

	public String getXMLDocument() throws ResultSetException;

}
