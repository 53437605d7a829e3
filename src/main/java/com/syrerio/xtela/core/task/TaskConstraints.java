package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.io.Serializable;

/**
 * The superclass of the persistent constraints of a Constrained task. Each
 * subclass reads and writes its own table in sync(), persist() and delete(); the
 * task stores its constraints under its own UUID (see Task.persist()). It is
 * Serializable because constraints travel with their task to the endpoint.
 */
public abstract class TaskConstraints implements Serializable {
	protected String m_UUID;
	/**
	 * Decides whether persist inserts a new row (false) or updates the existing one (true).
	 */
	protected boolean m_exists_indb;

	public TaskConstraints() {
		m_UUID = "";
		m_exists_indb = false;
	}

	public TaskConstraints(String UUID) {
		m_UUID = UUID;
		m_exists_indb = false;
	}

	public String getUUID() {
		return m_UUID;
	}

	public void setUUID(String UUID) {
		m_UUID = UUID;
	}

	public void set_exists_indb(boolean flag) {
		m_exists_indb = flag;
	}

	public abstract boolean sync()
	throws DBSyncException, DBNoSuchElementException;

	public abstract void persist()
	throws DBPersistException;

	public abstract void delete()
	throws DBDeleteException;
}
