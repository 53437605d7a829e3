package com.syrerio.xtela.core.ui.bean;

/**
 * A bean that shows persisted objects as the rows of a table.
 */
public interface PersistedObjectTable
{
	public int getColumnCount();

	public String getColumnNameAt(int col);

	public String getTableName();

	public String getTableSelectionUUID();

	public boolean next();

	public String getValueAt(int col);
}
