package com.syrerio.report.common.formatter;

import com.syrerio.report.common.data.CellValue;

/**
 * Turns a cell value into the text a formatter writes.
 */
public interface CellValueFormatter
{
	public String format(CellValue cell);
}
