package com.syrerio.xtela.core.objectmodel.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;
import com.syrerio.xtela.core.task.TaskConstraints;

/**
 * Base of the constraints of the WCM monitoring jobs: their values (m_values) are stored in
 * WCMTASKCONSTRAINTS under the UUID, which is the job's UUID once the job is stored. A threshold
 * never set reads as -1.
 */
public abstract class WCMTaskConstraints extends TaskConstraints {

	private static final String TABLE = "WCMTASKCONSTRAINTS";

	protected WCMTaskValues m_values = new WCMTaskValues();

	public WCMTaskConstraints() {
		super();
	}

	public WCMTaskConstraints(String UUID) {
		super(UUID);
	}

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		m_values.sync(TABLE, m_UUID);
		m_exists_indb = true;
		return true;
	}

	/**
	 * An empty UUID is replaced by the next value of the "taskconstraintsid" sequence.
	 */
	public void persist() throws DBPersistException {
		if (m_UUID.equals(""))
			m_UUID = Sequence.nextvalStr("taskconstraintsid");
		m_values.persist(TABLE, m_UUID, m_exists_indb);
		m_exists_indb = true;
	}

	public void delete() throws DBDeleteException {
		m_values.delete(TABLE, m_UUID);
		m_exists_indb = false;
	}
}
