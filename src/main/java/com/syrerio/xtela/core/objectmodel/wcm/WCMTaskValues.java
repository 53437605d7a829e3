package com.syrerio.xtela.core.objectmodel.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The values of the parameters or the constraints of a WCM job, by name: a single value is a
 * String, a list (one entry per file, process, disk ...) a String[] whose entries may be null.
 * Numbers and flags are kept as their strings; a value never set, or one that does not parse,
 * reads as the default the caller gives. In the database (WCMTaskValues_DBManager) each value is
 * a row (UUID, NAME, VAL); a list is its length under "NAME[]" and its entries under "NAME[0]",
 * "NAME[1]" ...
 */
public class WCMTaskValues implements Serializable {

	private Hashtable m_values = new Hashtable();

	public String getString(String name) {
		Object value = m_values.get(name);
		return (value instanceof String) ? (String) value : "";
	}

	/**
	 * A null value removes the name.
	 */
	public void setString(String name, String value) {
		if (value == null)
			m_values.remove(name);
		else
			m_values.put(name, value);
	}

	public int getInt(String name, int defaultValue) {
		return (int) parse(getString(name), defaultValue);
	}

	public long getLong(String name, long defaultValue) {
		return parse(getString(name), defaultValue);
	}

	public double getDouble(String name, double defaultValue) {
		try {
			return Double.parseDouble(getString(name));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean getBoolean(String name) {
		return getString(name).equals("true");
	}

	public void set(String name, long value) {
		setString(name, String.valueOf(value));
	}

	public void set(String name, double value) {
		setString(name, String.valueOf(value));
	}

	public void set(String name, boolean value) {
		setString(name, String.valueOf(value));
	}

	/**
	 * The list itself, not a copy; an empty array when the list was never set.
	 */
	public String[] getStrings(String name) {
		Object value = m_values.get(name);
		return (value instanceof String[]) ? (String[]) value : new String[0];
	}

	/**
	 * A null list removes the name.
	 */
	public void setStrings(String name, String[] values) {
		if (values == null)
			m_values.remove(name);
		else
			m_values.put(name, values);
	}

	public long[] getLongs(String name, long defaultValue) {
		String[] strings = getStrings(name);
		long[] values = new long[strings.length];
		for (int i = 0; i < values.length; i++)
			values[i] = parse(strings[i], defaultValue);
		return values;
	}

	public int[] getInts(String name, int defaultValue) {
		String[] strings = getStrings(name);
		int[] values = new int[strings.length];
		for (int i = 0; i < values.length; i++)
			values[i] = (int) parse(strings[i], defaultValue);
		return values;
	}

	public void setLongs(String name, long[] values) {
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++)
			strings[i] = String.valueOf(values[i]);
		setStrings(name, strings);
	}

	public void setInts(String name, int[] values) {
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++)
			strings[i] = String.valueOf(values[i]);
		setStrings(name, strings);
	}

	/**
	 * Entry index of the list; an entry past its end reads as the default.
	 */
	public long getLong(String name, int index, long defaultValue) {
		String[] values = getStrings(name);
		return (index < values.length) ? parse(values[index], defaultValue) : defaultValue;
	}

	/**
	 * Entry index of the list; an entry past its end reads as false.
	 */
	public boolean getBoolean(String name, int index) {
		String[] values = getStrings(name);
		return (index < values.length) && "true".equals(values[index]);
	}

	/**
	 * Sets entry index of the list, making the list longer (with null entries) when needed.
	 */
	public void setString(String name, int index, String value) {
		String[] values = getStrings(name);
		if (index >= values.length) {
			String[] longer = new String[index + 1];
			System.arraycopy(values, 0, longer, 0, values.length);
			values = longer;
			m_values.put(name, values);
		}
		values[index] = value;
	}

	public void set(String name, int index, long value) {
		setString(name, index, String.valueOf(value));
	}

	public void set(String name, int index, boolean value) {
		setString(name, index, String.valueOf(value));
	}

	private static long parse(String value, long defaultValue) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Replaces the values by the rows of the object uuid in table.
	 */
	public void sync(String table, String uuid) throws DBSyncException {
		Hashtable values = new Hashtable();
		ResultSet rset = WCMTaskValues_DBManager.instance().readValues(table, uuid);
		try {
			Hashtable entries = new Hashtable();
			while (rset.next()) {
				String name = rset.getString(1);
				String value = rset.getString(2);
				if (name.endsWith("[]"))
					values.put(name.substring(0, name.length() - 2), new String[Integer.parseInt(value)]);
				else if (name.endsWith("]"))
					entries.put(name, (value == null) ? "" : value);
				else
					values.put(name, (value == null) ? "" : value);
			}
			for (Enumeration e = entries.keys(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				int open = name.lastIndexOf('[');
				String[] list = (String[]) values.get(name.substring(0, open));
				list[Integer.parseInt(name.substring(open + 1, name.length() - 1))] = (String) entries.get(name);
			}
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		} finally {
			try {
				rset.close();
			} catch (SQLException e) {
				throw new DBSyncException(e.getMessage());
			}
		}
		m_values = values;
	}

	/**
	 * Writes the values as the rows of the object uuid in table, after removing its old rows
	 * when it is stored already.
	 */
	public void persist(String table, String uuid, boolean exists) throws DBPersistException {
		WCMTaskValues_DBManager manager = WCMTaskValues_DBManager.instance();
		if (exists) {
			try {
				manager.deleteEntry(table, uuid);
			} catch (DBDeleteException e) {
				throw new DBPersistException(e.getMessage());
			}
		}
		for (Enumeration e = m_values.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			Object value = m_values.get(name);
			if (value instanceof String[]) {
				String[] list = (String[]) value;
				manager.insertValue(table, uuid, name + "[]", String.valueOf(list.length));
				for (int i = 0; i < list.length; i++)
					if (list[i] != null)
						manager.insertValue(table, uuid, name + "[" + i + "]", list[i]);
			} else {
				manager.insertValue(table, uuid, name, (String) value);
			}
		}
	}

	public void delete(String table, String uuid) throws DBDeleteException {
		WCMTaskValues_DBManager.instance().deleteEntry(table, uuid);
	}
}
