package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A management server of the MGMTSERVER table: its id, administrative domain, URL (host:port
 * and path, without protocol), lifetime of the credentials it hands out (milliseconds) and the
 * protocol of its URL.
 */
public class MgmtServer {

	private String m_mgmtsrvID;
	private String m_admindomain_name;
	private String m_mgmtsrv_url;
	private long m_creds_lifetime;
	private String m_default_protocol;

	/**
	 * The management server this program belongs to.
	 *
	 * @exception DBNoSuchElementException if the database has no local management server.
	 */
	public static MgmtServer getLocalMgmtServer() throws DBSyncException, DBNoSuchElementException {
		return load(MgmtServer_DBManager.instance().readLocalMgmtServer());
	}

	/**
	 * True in an endpoint agent, which reaches its management server remotely and has no
	 * database: the agent's server access names the endpoint in the "xs.agent.id" system
	 * property.
	 */
	public static boolean isRemoteObject() {
		return System.getProperty("xs.agent.id") != null;
	}

	/**
	 * Reads the first row of the result set, which it closes.
	 */
	static MgmtServer load(ResultSet rset) throws DBSyncException, DBNoSuchElementException {
		try {
			if (!rset.next())
				throw new DBNoSuchElementException("No management server");
			MgmtServer m = new MgmtServer();
			m.m_mgmtsrvID = rset.getString(1);
			m.m_admindomain_name = rset.getString(2);
			m.m_mgmtsrv_url = rset.getString(3);
			m.m_creds_lifetime = rset.getLong(4);
			m.m_default_protocol = rset.getString(5);
			return m;
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		} finally {
			try {
				rset.close();
			} catch (SQLException e) {
				throw new DBSyncException(e.getMessage());
			}
		}
	}

	public String getMgmtsrvID() {
		return m_mgmtsrvID;
	}

	public String getAdmindomain_name() {
		return m_admindomain_name;
	}

	public String getMgmtsrv_url() {
		return m_mgmtsrv_url;
	}

	public long getCreds_lifetime() {
		return m_creds_lifetime;
	}

	public String getDefault_protocol() {
		return m_default_protocol;
	}
}
