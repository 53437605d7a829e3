package com.syrerio.report.xform.aggregation;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.CellValue;
import com.syrerio.report.common.data.QueryResults;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Aggregations across several query results.
 */
public class Aggregate
{
	/**
	 * Adds up the named columns of all the results, row by row: the n-th cell of a column of the
	 * sum is the sum of the n-th cells of that column in every results that has it, stamped
	 * with the time of the first of them. A column longer than the others keeps its extra cells
	 * as they are; cells that are not numbers count for nothing (a row with no number keeps the
	 * first value). The sum holds only the named columns found, each followed by its statistics
	 * columns (stats-avg-, stats-min-, stats-max-&lt;metric&gt;) found, in the order of metrics.
	 */
	public static QueryResults sumColumns(ArrayList metrics, ArrayList qrsList) throws ReportException
	{
		QueryResults sum = new QueryResults();
		String[] prefixes = { "", "stats-avg-", "stats-min-", "stats-max-" };
		ArrayList columnIDs = new ArrayList();
		for (int m = 0; m < metrics.size(); m++)
			for (int p = 0; p < prefixes.length; p++)
				columnIDs.add(prefixes[p] + metrics.get(m));
		for (int c = 0; c < columnIDs.size(); c++) {
			String columnID = (String) columnIDs.get(c);
			for (int q = 0; q < qrsList.size(); q++) {
				QueryResults qrs = (QueryResults) qrsList.get(q);
				if (!qrs.isColumn(columnID))
					continue;
				sum.makeColumn(columnID, qrs.getColumnType(columnID));
				ArrayList total = sum.getCells(columnID);
				ArrayList cells = qrs.getCells(columnID);
				for (int i = 0; i < cells.size(); i++) {
					CellValue cell = (CellValue) cells.get(i);
					if (i == total.size())
						total.add(new CellValue(cell.getValue(), cell.getTimestamp()));
					else
						total.set(i, add((CellValue) total.get(i), cell));
				}
			}
		}
		return sum;
	}

	private static CellValue add(CellValue total, CellValue cell)
	{
		BigDecimal a = number(total);
		BigDecimal b = number(cell);
		if (b == null)
			return total;
		if (a == null)
			return new CellValue(cell.getValue(), total.getTimestamp());
		return new CellValue(a.add(b).toPlainString(), total.getTimestamp());
	}

	private static BigDecimal number(CellValue cell)
	{
		try {
			return new BigDecimal(cell.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
