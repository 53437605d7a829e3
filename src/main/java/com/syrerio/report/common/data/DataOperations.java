package com.syrerio.report.common.data;

import com.syrerio.report.common.ReportException;

import java.util.ArrayList;

/**
 * Operations on the rows and columns of one QueryResults (set with setQueryResults), and the
 * joining of several.
 */
public class DataOperations
{
	private QueryResults qrs;

	public DataOperations()
	{
	}

	public void setQueryResults(QueryResults qrs)
	{
		this.qrs = qrs;
	}

	public QueryResults getQueryResults()
	{
		return qrs;
	}

	/**
	 * Joins the results of the list, in list order, into new results: each column holds the
	 * cells of that column of every results that has it, one after the other. The id is the id
	 * of the first results.
	 */
	public QueryResults quickConcat(ArrayList qrsList)
	{
		QueryResults concat = new QueryResults();
		for (int i = 0; i < qrsList.size(); i++) {
			QueryResults part = (QueryResults) qrsList.get(i);
			if (i == 0)
				concat.setID(part.getID());
			ArrayList ids = part.getColumnIDs();
			for (int c = 0; c < ids.size(); c++) {
				String columnID = (String) ids.get(c);
				concat.makeColumn(columnID, part.getColumnType(columnID));
				concat.getCells(columnID).addAll(part.getCells(columnID));
			}
		}
		return concat;
	}

	/**
	 * Keeps only the named columns, in the order of the list.
	 */
	public void cropColumns(ArrayList columnIDs)
	{
		qrs = qrs.getColumnsFromID(columnIDs);
	}

	/**
	 * Removes the first count cells of every column that is not VARCHAR (the rows an earlier
	 * report already holds); VARCHAR columns name things and keep their cells.
	 */
	public void removeNonVarcharFirstRows(int count) throws ReportException
	{
		ArrayList ids = qrs.getColumnIDs();
		for (int i = 0; i < ids.size(); i++) {
			String columnID = (String) ids.get(i);
			if ("VARCHAR".equals(qrs.getColumnType(columnID)))
				continue;
			ArrayList cells = qrs.getCells(columnID);
			if (count > cells.size())
				throw new ReportException("Cannot remove " + count + " rows from column " + columnID
						+ " of " + cells.size());
			cells.subList(0, count).clear();
		}
	}

	/**
	 * Appends the rows of the given results to the results held: the cells of each of its columns
	 * go to the end of the column of that id, which is made first if there is none.
	 */
	public void appendRow(QueryResults row) throws DataOperationsException
	{
		ArrayList ids = row.getColumnIDs();
		for (int i = 0; i < ids.size(); i++) {
			String columnID = (String) ids.get(i);
			qrs.makeColumn(columnID, row.getColumnType(columnID));
			qrs.getCells(columnID).addAll(row.getCells(columnID));
		}
	}

	/**
	 * Appends the rows of the given results, which must have exactly the columns of the results
	 * held.
	 */
	public void appendCompleteRow(QueryResults row) throws DataOperationsException
	{
		ArrayList ids = qrs.getColumnIDs();
		if (row.getNumberOfColumns() != ids.size())
			throw new DataOperationsException("The row has " + row.getNumberOfColumns() + " columns, the results " + ids.size());
		for (int i = 0; i < ids.size(); i++) {
			if (!row.isColumn((String) ids.get(i)))
				throw new DataOperationsException("The row has no column " + ids.get(i));
		}
		appendRow(row);
	}

	/**
	 * Removes the first cell of every column.
	 */
	public void removeFirstRow() throws DataOperationsException
	{
		ArrayList ids = qrs.getColumnIDs();
		for (int i = 0; i < ids.size(); i++) {
			ArrayList cells = qrs.getCells((String) ids.get(i));
			if (cells.isEmpty())
				throw new DataOperationsException("No row to remove from column " + ids.get(i));
			cells.remove(0);
		}
	}
}
