package com.syrerio.report.common.formatter;

import com.syrerio.report.common.data.CellValue;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.data.QueryResultsVisitor;

import java.util.ArrayList;

/**
 * Writes a QueryResults as the XML document of the reports, with no white space between the
 * elements:
 * <pre>
 * &lt;queryresults id="..."&gt;&lt;column id="apache-kb-per-sec" type="NUMBER" population="2"&gt;
 * &lt;cell id="apache-kb-per-sec" timestamp="1059998400000"&gt;12.5&lt;/cell&gt;...&lt;/column&gt;...&lt;/queryresults&gt;
 * </pre>
 * Each cell carries the id of its column and its time in milliseconds; population is the number
 * of cells. Values are written by the cell value formatter, by default as they are.
 */
public class XMLDataFormatter implements QueryResultsVisitor
{
	private CellValueFormatter cellValueFormatter = null;
	private String document = null;

	public void setCellValueFormatter(CellValueFormatter cellValueFormatter)
	{
		this.cellValueFormatter = cellValueFormatter;
	}

	public void visit(QueryResults qrs)
	{
		StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buf.append("<queryresults id=\"").append(escape(qrs.getID())).append("\">");
		ArrayList ids = qrs.getColumnIDs();
		for (int i = 0; i < ids.size(); i++) {
			String columnID = escape((String) ids.get(i));
			ArrayList cells = qrs.getCells((String) ids.get(i));
			buf.append("<column id=\"").append(columnID).append("\" type=\"")
				.append(qrs.getColumnType((String) ids.get(i))).append("\" population=\"")
				.append(cells.size()).append("\">");
			for (int c = 0; c < cells.size(); c++) {
				CellValue cell = (CellValue) cells.get(c);
				String value = (cellValueFormatter != null) ? cellValueFormatter.format(cell) : cell.toString();
				buf.append("<cell id=\"").append(columnID).append("\" timestamp=\"").append(cell.getTimestamp())
					.append("\">").append(escape(value)).append("</cell>");
			}
			buf.append("</column>");
		}
		buf.append("</queryresults>");
		document = buf.toString();
	}

	/**
	 * The document of the last results visited, or null.
	 */
	public String getDocument()
	{
		return document;
	}

	private static String escape(String s)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '<')
				buf.append("&lt;");
			else if (ch == '>')
				buf.append("&gt;");
			else if (ch == '&')
				buf.append("&amp;");
			else if (ch == '"')
				buf.append("&quot;");
			else
				buf.append(ch);
		}
		return buf.toString();
	}
}
