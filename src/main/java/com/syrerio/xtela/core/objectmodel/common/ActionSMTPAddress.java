/*
 * Keeps one mail address of a MAIL action and its locale, keyed by the action id and the address,
 * and reads or writes that row through Event_DBManager. sync() loads the locale for the key pair.
 * persist() inserts the first time and updates afterwards. The static methods read or delete every
 * address of one action at once.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * A mail address of a MAIL action and the locale its mails are written in (ACTIONSMTPADDRESS,
 * keyed by action id and address).
 */
public class ActionSMTPAddress extends ActionRow {

	private int m_action_ID;
	private String m_email_address;
	private String m_locale;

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
		return syncFrom(Event_DBManager.instance().readActionSMTPAddress(m_action_ID, m_email_address),
				"No address " + m_email_address + " of action " + m_action_ID);
	}

	public void persist() throws DBPersistException {
		// The flag is set by load() and by the first insert, so a second persist() on the same
		// object goes to the update instead of inserting again.
		if (m_exists_indb) {
			Event_DBManager.instance().updateActionSMTPAddress(m_action_ID, m_email_address, m_locale);
		} else {
			Event_DBManager.instance().persistActionSMTPAddress(m_action_ID, m_email_address, m_locale);
			m_exists_indb = true;
		}
	}

	/**
	 * Deletes the rows only; objects already loaded keep their stored flag, so persist() on one of
	 * them would still take the update path.
	 */
	public static void deleteAllForID(int actionID) throws DBDeleteException {
		Event_DBManager.instance().deleteAllActionSMTPAddressesForID(actionID);
	}

	/**
	 * The addresses of one action, by address; empty if it has none.
	 */
	public static Enumeration getAllActionSMTPAddressesForID(int actionID) throws DBSyncException {
		// Each row becomes a new object through the constructor reference and load(), so all of
		// them come back marked as stored.
		return loadAll(Event_DBManager.instance().readAllActionSMTPAddressesForID(actionID), ActionSMTPAddress::new);
	}

	/**
	 * Reads the columns of Event_DBManager.readActionSMTPAddress: action id, address, locale.
	 */
	void load(ResultSet rset) throws SQLException {
		// The column positions follow the select of readActionSMTPAddress; reading them in another
		// order would swap the address and the locale.
		m_action_ID = rset.getInt(1);
		m_email_address = rset.getString(2);
		m_locale = rset.getString(3);
		m_exists_indb = true;
	}
}
