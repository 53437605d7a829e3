package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A mail address of a MAIL action and the locale its mails are written in (ACTIONSMTPADDRESS,
 * keyed by action id and address).
 */
public class ActionSMTPAddress {

	private int m_action_ID;
	private String m_email_address;
	private String m_locale;
	/**
	 * Decides whether persist() updates the row or inserts a new one.
	 */
	private boolean m_exists_indb;

	public ActionSMTPAddress() {
		m_action_ID = 0;
		m_email_address = "";
		m_locale = "";
		m_exists_indb = false;
	}

	public void setAction_ID(int actionID) {
		m_action_ID = actionID;
	}

	public String getEmail_address() {
		return m_email_address;
	}

	public void setEmail_address(String emailAddress) {
		m_email_address = emailAddress;
	}

	public String getLocale() {
		return m_locale;
	}

	public void setLocale(String locale) {
		m_locale = locale;
	}

	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = Event_DBManager.instance().readActionSMTPAddress(m_action_ID, m_email_address);
		try {
			if (!rset.next()) {
				rset.close();
				throw new DBNoSuchElementException("No address " + m_email_address + " of action " + m_action_ID);
			}
			load(rset);
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return true;
	}

	public void persist() throws DBPersistException {
		if (m_exists_indb) {
			Event_DBManager.instance().updateActionSMTPAddress(m_action_ID, m_email_address, m_locale);
		} else {
			Event_DBManager.instance().persistActionSMTPAddress(m_action_ID, m_email_address, m_locale);
			m_exists_indb = true;
		}
	}

	public static void deleteAllForID(int actionID) throws DBDeleteException {
		Event_DBManager.instance().deleteAllActionSMTPAddressesForID(actionID);
	}

	/**
	 * The addresses of one action, by address; empty if it has none.
	 */
	public static Enumeration getAllActionSMTPAddressesForID(int actionID) throws DBSyncException {
		Vector addresses = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllActionSMTPAddressesForID(actionID);
		try {
			while (rset.next()) {
				ActionSMTPAddress address = new ActionSMTPAddress();
				address.load(rset);
				addresses.addElement(address);
			}
			rset.close();
		} catch (SQLException sqle) {
			throw new DBSyncException(sqle.getMessage());
		}
		return addresses.elements();
	}

	/**
	 * Reads the columns of Event_DBManager.readActionSMTPAddress: action id, address, locale.
	 */
	private void load(ResultSet rset) throws SQLException {
		m_action_ID = rset.getInt(1);
		m_email_address = rset.getString(2);
		m_locale = rset.getString(3);
		m_exists_indb = true;
	}
}
