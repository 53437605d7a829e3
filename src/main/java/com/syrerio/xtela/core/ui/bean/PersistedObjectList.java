package com.syrerio.xtela.core.ui.bean;

import java.util.Hashtable;

/**
 * A bean that shows the values of one persisted object, keyed by form field name.
 */
public interface PersistedObjectList
{
	public Hashtable getHashtable();

	public String getListSelectionUUID();
}
