package com.syrerio.xtela.core.ui.bean;

import java.util.Locale;

/**
 * Bean used for displaying/presenting data in a table.  This interface provides 
 * support for dual purpose tables.  That is, a table can be used for 
 * selection of rows from management object databases, or simply output data.  
 * Each column in a table can be assigned a different task name.  Moreover, each 
 * individual row can be assigned a different task name for each column.
 *
 */
public abstract class GenericTableBean extends GenericUIBean implements PersistedObjectTable {
	/**
	 * All three arrays are indexed [row][column] and must have the same row count, because sort
	 * swaps rows in all of them together.
	 */
	protected String values[][] = null;					// individual column, row data 
	protected String tasks[][] = null;					// individual column, row task name(s) 
	protected String sortCriteria[][] = null;			// individual column, row sort criteria
	private Locale locale = Locale.ENGLISH;
	
	// table sorting constants
	public static final String SORTORDER = "sortorder";		// sort request parameter identifier
	public static final String SORTCOLUMN = "sortcolumn";	// sort request parameter identifier
	public static final int ASCENDING = 0x01;			// sort order ascending (i.e. 1, 2, 3, ...)
	public static final int DESCENDING = 0x02;			// sort order descending (i.e. ..., 3, 2, 1)

	/**
	 * Starts at -1, so next() must be called before any row can be read.
	 */
	protected int rowIndex = -1;						// current row index (-1 = BOF)

	//------------------------------------------------------------------------
	// abstract methods - must implement
	//------------------------------------------------------------------------
	public abstract String getColumnNameAt(int col);
	public abstract String getColumnTaskAt(int col);
	public abstract String getTableName();
	public abstract String getTableSelectionUUID();
	public abstract int getColumnCount();

	//------------------------------------------------------------------------
	// methods - table cursor management
	//------------------------------------------------------------------------
	/**
	 * Advances the cursor to the next row in the table.  
	 * Returns true if the new cursor is on a valid row.  
	 * Returns false if the new cursor is after the last row of the table.
	 */
	public boolean next()
	{
		boolean retVal = true;
		rowIndex++;
		// Needs values set through setData first. Past the end, rowIndex keeps rising on each
		// further call.
		if (rowIndex >= values.length)
		{
			retVal = false;
		}
		
		return retVal;
	}


	/**
	 * Returns true if the cursor is on or before the first row of the table, 
	 * otherwise returns false.
	 */
	public boolean isFirst()
	{
		// check if cursor is after the first row.
		// True both before the first next() (-1) and on row 0.
		return rowIndex < 1;
	}
	
	
	/**
	 * Returns true if table contains no rows, otherwise returns false.
	 */
	public boolean isEmpty()
	{
		// A null table counts as empty.
		return values == null || values.length == 0;
	}
	
	
	/**
	 * Moves the cursor to the front of the table, before the first row (i.e. row 0).
	 */
	public void resetCursor()
	{
		rowIndex = -1;
	}


	/**
	 * Returns value of column at current cursor row. 
	 * Returns null if column is out of range.
	 */
	public String getValueAt(int col)
	{
		String retStr = null;
		// Only the column is checked. The cursor must be on a valid row, e.g. before next()
		// rowIndex is -1 and the array access throws.
		if (isValidColumnIndex(col))
		{
			retStr = values[rowIndex][col]; 
		
		}
		return retStr;
	}


	/**
	 * Returns the task name of column at current cursor row. 
	 * Returns null if column is out of range.
	 */
	public String getTaskAt(int col)
	{
		String retStr = null;
		// Same cursor rule as getValueAt, and tasks must not be null.
		if (isValidColumnIndex(col))
		{
			retStr = tasks[rowIndex][col]; 
		}
		return retStr;
	}


	/**
	 * Returns true if response lookup for task given column and cursor row is 
	 * valid, otherwise returns false.
	 */
	public boolean hasTaskAt(int col)
	{
		boolean retVal = false;
		if (isValidColumnIndex(col))
		{
			String task = tasks[rowIndex][col];
			// An empty task name counts as no task.
			if (task != null && !task.equals(""))
			{
				retVal = true;
			}
		}
		return retVal;		
	}

	
	/**
	 * Sets the table's three data sets: values, sort criteria, and column tasks.
	 */
	public void setData(String data[][], String sort[][], String resp[][])
	{
		// Arrays are stored by reference, so sort reorders the caller's arrays.
		values = data;
		sortCriteria = sort;
		tasks = resp;
	}

	
	/**
	 * Sorts the data table in ascending or descending order as specified 
	 * by the indicated column.
	 */
	public void sort(int sortOrder, int sortColumn)
	{
		// check column index
		if (isValidColumnIndex(sortColumn))
		{
			int firstRow = 0;
			// For an empty table lastRow is -1, and quickSort leaves everything unchanged.
			int lastRow = this.values.length - 1;
			quickSort(sortCriteria, values, tasks, sortOrder, sortColumn, firstRow, lastRow);
			
			// reset current row position
			resetCursor();
		}
	}


	//------------------------------------------------------------------------
	// methods - internal table management
	//------------------------------------------------------------------------
	/**
	 * Returns true if given column number is zero based and between 0 and 
	 * column count (returned by abstract method getColumnCount).
	 */
	protected boolean isValidColumnIndex(int col)
	{
		// The bound comes from getColumnCount, not from the array width, so rows narrower than
		// that count throw on access.
		return col >= 0 && col < this.getColumnCount();
	}


	/**
	 * Sorts the table based on values in a specified column, compared 
	 * case-insensitively.  Two additional data sets are also sorted in the same order.  
	 * This method implements the classic Quick Sort algorithm using the middle 
	 * row of the range as pivot.  Descending order is achieved by using inverse logic.
	 * NOTE: This method uses recursion...
	 */
	private static void quickSort(
		String sortCriteria[][], 
		String tableData[][], 
		String taskData[][], 
		int sortOrder, 
		int sortColumn, 
		int firstRow, 
		int lastRow) 
	{
		int i = firstRow;
		int j = lastRow;	
		// A fresh lower-cased copy is made on every call, recursive calls included. Every
		// sortCriteria cell must be non-null.
		String[][] sortCriteriaLower = arrayToLowerCase(sortCriteria);	

		// can only sort if more than one row
		if (lastRow > firstRow)
		{
			// find row to compare sort values to
			int pivotRow = (firstRow + lastRow) / 2;     
			// The pivot value is read once, so swapping the pivot row later does not move the
			// pivot. Example: rows 0..4 pivot on row 2.
			String pivotValue = sortCriteriaLower[pivotRow][sortColumn];

			while (i <= j) 
			{
				// find value on left greater than pivot value			
				if (sortOrder == ASCENDING)
				{
					// Any sortOrder other than ASCENDING sorts descending. The i < lastRow bound
					// keeps the scan inside the range.
					while (i < lastRow && sortCriteriaLower[i][sortColumn].compareTo(pivotValue) < 0) 
					{
						i++;
					}		  
				}
				else	// descending
				{
					while (i < lastRow && sortCriteriaLower[i][sortColumn].compareTo(pivotValue) > 0) 
					{
						i++;
					}		  
				}
				
				// find value on right less than pivot value		
				if (sortOrder == ASCENDING)
				{
					while (j > firstRow && sortCriteriaLower[j][sortColumn].compareTo(pivotValue) > 0) 
					{
						j--;
					}
				}
				else	// descending
				{
					while (j > firstRow && sortCriteriaLower[j][sortColumn].compareTo(pivotValue) < 0) 
					{
						j--;
					}
				}
		  
				// Rows equal to the pivot are swapped as well. This guarantees that i and j cross
				// and the loop ends.
				if (i <= j) 									// swap rows i & j
				{
					// The lower-cased copy is swapped so later comparisons in this call see the
					// new row order. sortCriteria is swapped because recursive calls rebuild the
					// copy from it.
					swapRows(sortCriteriaLower, i, j);
					swapRows(sortCriteria, i, j);
					swapRows(tableData, i, j);
					swapRows(taskData, i, j);
					i++;
					j--;
				}
			}

			// After partitioning, rows firstRow..j sort before or equal to the pivot and rows
			// i..lastRow after or equal to it.
			if (firstRow < j) 							// recursive call
			{
				quickSort(sortCriteria, tableData, taskData, sortOrder, sortColumn, firstRow, j); 		
			}
		
			if (i < lastRow) 								// recursive call
			{
				quickSort(sortCriteria, tableData, taskData, sortOrder, sortColumn, i, lastRow);
			}
		}
	}


	/**
	 * Swaps two given rows in the two-dimensional string matrix.
	 */
	private static void swapRows(String twoDMatrix[][], int rowA, int rowB)
	{
		// Only row references are exchanged. Cell arrays are not copied.
		String tempRow[] = twoDMatrix[rowA];	// copy matrixA
		twoDMatrix[rowA] = twoDMatrix[rowB];
		twoDMatrix[rowB] = tempRow;
	}
	

	private static String[][] arrayToLowerCase(String[][]data){
		String returnVal[][] = new String[data.length][];
		for (int i=0;i<data.length;i++){
			returnVal[i] = new String[data[i].length];
			for (int j=0;j<data[i].length;j++){
				// Throws if a cell is null.
				returnVal[i][j] = data[i][j].toLowerCase();
			}
		}
		return returnVal;
	}
	


	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}
	
	public Locale getLocale()
	{
		return this.locale;
	}

}
