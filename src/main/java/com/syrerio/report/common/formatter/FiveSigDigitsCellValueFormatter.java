package com.syrerio.report.common.formatter;

import com.syrerio.report.common.data.CellValue;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Writes a numeric value rounded to five significant digits without trailing zeros, e.g.
 * 12.345678 as "12.346" and 3.0 as "3"; any other value as it is.
 */
public class FiveSigDigitsCellValueFormatter implements CellValueFormatter
{
	public String format(CellValue cell)
	{
		String value = cell.toString();
		try {
			return new BigDecimal(value).round(new MathContext(5)).stripTrailingZeros().toPlainString();
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
