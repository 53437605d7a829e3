package com.syrerio.xtela.core.objectmodel.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * Base of the parameters of the WCM jobs: their values (m_values) are stored in
 * WCMTASKPARAMETERS under the UUID, which is the job's UUID once the job is stored.
 */
public abstract class WCMTaskParameters extends TaskParameters {

	private static final String TABLE = "WCMTASKPARAMETERS";

	protected WCMTaskValues m_values = new WCMTaskValues();

	public WCMTaskParameters() {
		super();
	}

	public WCMTaskParameters(String UUID) {
		super(UUID);
	}

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		m_values.sync(TABLE, m_UUID);
		m_exists_indb = true;
		return true;
	}

	/**
	 * An empty UUID is replaced by the next value of the "taskparametersid" sequence.
	 */
	public void persist() throws DBPersistException {
		if (m_UUID.equals(""))
			m_UUID = Sequence.nextvalStr("taskparametersid");
		m_values.persist(TABLE, m_UUID, m_exists_indb);
		m_exists_indb = true;
	}

	public void delete() throws DBDeleteException {
		m_values.delete(TABLE, m_UUID);
		m_exists_indb = false;
	}
}
