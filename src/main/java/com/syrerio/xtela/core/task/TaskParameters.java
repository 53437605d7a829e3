package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * The superclass of the persistent parameters of a task. Each subclass reads and
 * writes its own table in sync(), persist() and delete(); the task stores its
 * parameters under its own UUID (see Task.persist()).
 */
public abstract class TaskParameters extends Parameters {
	protected String m_UUID;
	protected String m_name;
	protected String m_type;
	protected long m_creationTimestamp;
	/**
	 * Decides whether persist inserts a new row (false) or updates the existing one (true).
	 */
	protected boolean m_exists_indb;

	public TaskParameters() {
		m_UUID = "";
		m_name = "";
		m_type = "";
		m_creationTimestamp = 0;
		m_exists_indb = false;
	}

	public TaskParameters(String UUID) {
		this();
		m_UUID = UUID;
	}

	public String getUUID() {
		return m_UUID;
	}

	public void setUUID(String UUID) {
		m_UUID = UUID;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setType(String type) {
		m_type = type;
	}

	public void setCreationTimestamp(long creationTimestamp) {
		m_creationTimestamp = creationTimestamp;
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
