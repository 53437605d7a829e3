package com.syrerio.report.common.data;

import com.syrerio.report.common.ReportException;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The results of one report query, kept by column: each column has an id (the metric name), a
 * type ("VARCHAR" or "NUMBER") and its cells in the order they were added, so the n-th cells of
 * the columns form the n-th row. The columns keep the order in which they were made.
 */
public class QueryResults
{
	private String id = "";
	private ArrayList columnIDs = new ArrayList();
	private Hashtable types = new Hashtable();
	private Hashtable cells = new Hashtable();

	public QueryResults()
	{
	}

	public void setID(String id)
	{
		this.id = id;
	}

	public String getID()
	{
		return id;
	}

	public boolean isColumn(String columnID)
	{
		return types.containsKey(columnID);
	}

	/**
	 * Adds an empty column; a column of that id already there is left as it is.
	 */
	public void makeColumn(String columnID, String type)
	{
		if (isColumn(columnID))
			return;
		columnIDs.add(columnID);
		types.put(columnID, type);
		cells.put(columnID, new ArrayList());
	}

	/**
	 * Appends a cell to the end of a column made before.
	 */
	public void addCell(String columnID, CellValue cell) throws ReportException
	{
		if (!isColumn(columnID))
			throw new ReportException("No column " + columnID + " in query results " + id);
		getCells(columnID).add(cell);
	}

	/**
	 * The column ids in their order.
	 */
	public ArrayList getColumnIDs()
	{
		return columnIDs;
	}

	public String getColumnType(String columnID)
	{
		return (String) types.get(columnID);
	}

	/**
	 * The cells of a column, as kept here (changes to the list change the column), or null.
	 */
	public ArrayList getCells(String columnID)
	{
		return (ArrayList) cells.get(columnID);
	}

	public int getNumberOfColumns()
	{
		return columnIDs.size();
	}

	/**
	 * New results of the same id holding the named columns, in the order of the list; ids with no
	 * column here are skipped. The cells are shared with these results.
	 */
	public QueryResults getColumnsFromID(ArrayList ids)
	{
		QueryResults qrs = new QueryResults();
		qrs.setID(id);
		for (int i = 0; i < ids.size(); i++) {
			String columnID = (String) ids.get(i);
			if (isColumn(columnID)) {
				qrs.makeColumn(columnID, getColumnType(columnID));
				qrs.getCells(columnID).addAll(getCells(columnID));
			}
		}
		return qrs;
	}

	public void accept(QueryResultsVisitor visitor) throws ReportException
	{
		visitor.visit(this);
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer("QueryResults " + id);
		for (int i = 0; i < columnIDs.size(); i++)
			buf.append("\n  " + columnIDs.get(i) + " (" + types.get(columnIDs.get(i)) + "): " + cells.get(columnIDs.get(i)));
		return buf.toString();
	}
}
