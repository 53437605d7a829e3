package com.syrerio.xtela.core.appsupport.listeners.interfaces;

/**
 * Implemented by a statistics listener that wants to be told when it is removed,
 * i.e. when no more records will come.
 */
public interface NotifyDone {

	public void done();
}
