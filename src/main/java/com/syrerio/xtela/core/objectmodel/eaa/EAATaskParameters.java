/*
 * Holds one task's web filter and throttle settings and copies them to and from the database
 * through EAATaskParameters_DBManager. The directory, inet address and URI filter lists are each
 * kept as one delimited string, which the getters split and the array setters join after capping
 * its total length. sync() loads the row for the inherited m_UUID, and persist() inserts or
 * updates depending on the inherited m_exists_indb flag, which sync, persist and delete keep
 * current. getTaskParameters() builds one instance per table row, reading the same column order 1
 * to 11 as sync().
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.MaxFieldExceededException;
import com.syrerio.xtela.core.objectmodel.wcm.WebServerParametersIF;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.util.StringCompare;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * EAATaskParameters
 * Object that holds basic parameters for an EAATask
 *
 */
public class EAATaskParameters extends TaskParameters implements
		WebServerParametersIF
{
	/**
	 * Directory filters joined with delimiter into a single string; getDirectoryFilters splits it
	 * back into an array.
	 */
	private String m_directoryFilters;
	/**
	 * Set to -1 by the no-argument and name-only constructors; no setter compares it with
	 * m_maxPageSizeFilter.
	 */
	private long m_minPageSizeFilter;
	private long m_maxPageSizeFilter;
	private String m_inetAddrFilters;
	/**
	 * Unlike the other three filter fields, this one is stored and returned as a raw string, with
	 * no splitting or length cap.
	 */
	private String m_MIMETypeFilters;
	private String m_URIFilters;

	private int m_requestThrottle;
	private int m_ANDRelationship;
	/**
	 * Kept as an int to match the column that sync() reads with getInt(10); setServiceTimeOnly
	 * writes only 1 or 0, but sync() can load any int.
	 */
	private int m_serviceTimeOnly;

	/**
	 * Web site name, exposed through getWebSiteName and setWebSiteName.
	 */
	private String m_virtualhost;

	/**
	 * Shared by every split and join in this class; persist() stores the joined strings, so rows
	 * written with one delimiter would not split correctly under another.
	 */
	private static final String delimiter;

	/**
	 * Limits the summed length of all filters, counting each filter's length plus 2, not the
	 * number of filters.
	 */
	public static final int MAX_DIRFILTERS = 1024;
	public static final int MAX_INETFILTERS = 1024;
	public static final int MAX_URIFILTERS = 1024;

	static {
		// two-character delimiter: a comma followed by the control character 0x15
		char[] dels = new char[2];
		dels[0] = 0x002c; // ,
		dels[1] = 0x0015;
		delimiter = new String(dels);

	}

	/**
	 * Prints every field to standard output, one per line, with m_virtualhost labelled as
	 * webSiteName.
	 */
	public void DBG_println()
	{
		System.out.println("[EAATaskParameters]");
		System.out.println("UUID: "+m_UUID);
		System.out.println("directoryFilters: "+m_directoryFilters);
		System.out.println("minPageSizeFilter: "+m_minPageSizeFilter);
		System.out.println("maxPageSizeFilter: "+m_maxPageSizeFilter);
		System.out.println("inetAddrFilters: "+m_inetAddrFilters);
		System.out.println("MIMETypeFilters: "+m_MIMETypeFilters);
		System.out.println("URIFilters: "+m_URIFilters);
		System.out.println("requestThrottle: "+m_requestThrottle);
		System.out.println("ANDRelationship: "+m_ANDRelationship);
		System.out.println("serviceTimeOnly: "+m_serviceTimeOnly);
		System.out.println("webSiteName: "+m_virtualhost);
	}

	/**
	 * EAATaskParameters constructor with default values.
	 */
	public EAATaskParameters()
	{
		super();

		// Empty strings rather than null, so getters split an empty string and equals compares
		// empty values.
		m_directoryFilters = "";
		m_minPageSizeFilter = -1;
		m_maxPageSizeFilter = -1;
		m_inetAddrFilters = "";
		m_MIMETypeFilters = "";
		m_URIFilters = "";

		m_requestThrottle = 1;
		m_ANDRelationship = 0;
		m_serviceTimeOnly = 0;
		m_virtualhost = "";
	}

	/**
	 * The web site name is not set here, so it stays null unless set later. equals() compares
	 * such a null name through StringCompare.
	 */
	public EAATaskParameters(
			String name,
			String directoryFilters,
			long minPageSizeFilter,
			long maxPageSizeFilter,
			String inetAddrFilters,
			String MIMETypeFilters,
			String URIFilters,
			int requestThrottle,
			int ANDRelationship,
			int serviceTimeOnly)
	{
		super(name);

		// Filter strings are stored as given, with no MAX_* length check, unlike the array
		// setters.
		m_directoryFilters = directoryFilters;
		m_minPageSizeFilter = minPageSizeFilter;
		m_maxPageSizeFilter = maxPageSizeFilter;
		m_inetAddrFilters = inetAddrFilters;
		m_MIMETypeFilters = MIMETypeFilters;
		m_URIFilters = URIFilters;
		m_requestThrottle = requestThrottle;
		m_ANDRelationship = ANDRelationship;
		m_serviceTimeOnly = serviceTimeOnly;
		return ;

	} // EAATaskParameters()

	public EAATaskParameters(
			String directoryFilters,
			long minPageSizeFilter,
			long maxPageSizeFilter,
			String inetAddrFilters,
			String MIMETypeFilters,
			String URIFilters,
			int requestThrottle,
			int ANDRelationship,
			int serviceTimeOnly)
	{
		// No name is passed, so the name and UUID keep whatever TaskParameters gives by default;
		// the web site name stays null here too.
		super();

		m_directoryFilters = directoryFilters;
		m_minPageSizeFilter = minPageSizeFilter;
		m_maxPageSizeFilter = maxPageSizeFilter;
		m_inetAddrFilters = inetAddrFilters;
		m_MIMETypeFilters = MIMETypeFilters;
		m_URIFilters = URIFilters;
		m_requestThrottle = requestThrottle;
		m_ANDRelationship = ANDRelationship;
		m_serviceTimeOnly = serviceTimeOnly;
		return ;

	} // EAATaskParameters()

	public EAATaskParameters(
			String name,
			String directoryFilters,
			long minPageSizeFilter,
			long maxPageSizeFilter,
			String inetAddrFilters,
			String MIMETypeFilters,
			String URIFilters,
			int requestThrottle,
			int ANDRelationship,
			int serviceTimeOnly,
			String url)
	{
		// Same as the named constructor above, but it also sets the web site name from url.
		super(name);

		m_directoryFilters = directoryFilters;
		m_minPageSizeFilter = minPageSizeFilter;
		m_maxPageSizeFilter = maxPageSizeFilter;
		m_inetAddrFilters = inetAddrFilters;
		m_MIMETypeFilters = MIMETypeFilters;
		m_URIFilters = URIFilters;
		m_requestThrottle = requestThrottle;
		m_ANDRelationship = ANDRelationship;
		m_serviceTimeOnly = serviceTimeOnly;
		m_virtualhost = url;
		return ;

	} // EAATaskParameters()

	public EAATaskParameters(
			String directoryFilters,
			long minPageSizeFilter,
			long maxPageSizeFilter,
			String inetAddrFilters,
			String MIMETypeFilters,
			String URIFilters,
			int requestThrottle,
			int ANDRelationship,
			int serviceTimeOnly,
			String url)
	{
		// Unnamed variant that also sets the web site name from url.
		super();

		m_directoryFilters = directoryFilters;
		m_minPageSizeFilter = minPageSizeFilter;
		m_maxPageSizeFilter = maxPageSizeFilter;
		m_inetAddrFilters = inetAddrFilters;
		m_MIMETypeFilters = MIMETypeFilters;
		m_URIFilters = URIFilters;
		m_requestThrottle = requestThrottle;
		m_ANDRelationship = ANDRelationship;
		m_serviceTimeOnly = serviceTimeOnly;
		m_virtualhost = url;
		return ;

	} // EAATaskParameters()

	public EAATaskParameters(String name)
	{
		super(name);

		// Marked as already in the database, so a later persist() calls update rather than insert;
		// getTaskParameters() builds its results through this constructor.
		m_exists_indb = true;
		m_directoryFilters = "";
		m_minPageSizeFilter = -1;
		m_maxPageSizeFilter  = -1;
		m_inetAddrFilters = "";
		m_MIMETypeFilters = "";
		m_URIFilters = "";

		m_requestThrottle = 1;
		m_ANDRelationship = 0;
		m_serviceTimeOnly = 0;
		m_virtualhost = "";

		return ;

	} // constructor

	//---------------- overrides, accessors -----------------

	public boolean equals(EAATaskParameters taskParams)
	{
		// checkNames is passed as false, which gives the same result as true because the
		// two-argument form ignores it.
		return equals(taskParams, false);
	}

	/**
	 * Returns whether this instance's operating parameters equal those of
	 * taskParams, member by member. checkNames is not used.
	 */
	public boolean equals(EAATaskParameters taskParams, boolean checkNames)
	{
		// Filter strings and the web site name are compared ignoring case through StringCompare,
		// so taskParams must be non-null. The UUID and name are not compared.
		if (	(StringCompare.equalsIgnoreCase(taskParams.m_directoryFilters, m_directoryFilters)) &&
				(taskParams.m_minPageSizeFilter == m_minPageSizeFilter) &&
				(taskParams.m_maxPageSizeFilter == m_maxPageSizeFilter) &&
				(StringCompare.equalsIgnoreCase(taskParams.m_inetAddrFilters, m_inetAddrFilters)) &&
				(StringCompare.equalsIgnoreCase(taskParams.m_MIMETypeFilters, m_MIMETypeFilters)) &&
				(StringCompare.equalsIgnoreCase(taskParams.m_URIFilters, m_URIFilters)) &&
				(taskParams.m_requestThrottle == m_requestThrottle) &&
				(taskParams.m_ANDRelationship == m_ANDRelationship) &&
				(taskParams.m_serviceTimeOnly == m_serviceTimeOnly) &&
				(StringCompare.equalsIgnoreCase(taskParams.m_virtualhost, m_virtualhost)))
		{
			return true;
		}
		else return false;

	} // equals()


	/**
	 * getDirectoryFilters
	 * @return String[], one filter per entry
	 */
	public String[] getDirectoryFilters()
	{
		return (StringtoStringArray.stringtoStringArray(m_directoryFilters, delimiter));
	}

	/**
	 * setDirectoryFilters
	 * @param dirfilters String containing a delimited list of directory filters
	 */
	protected void setDirectoryFilters(String dirfilters)
	{
		// Stores an already-joined string as is, with no length check; getTaskParameters() uses it
		// for values read straight from the database.
		m_directoryFilters = dirfilters;
		return ;
	}

	/**
	 * setDirectoryFilters
	 */
	public void setDirectoryFilters(String[] filters)
	{
		// limit the total length of the directory filters; the 2 accounts for
		// the delimiter added after each filter

		int len = 0;
		// Example: {"/a", "/docs"} gives (2+2)+(5+2) = 11, far below 1024, while 342 one-character
		// filters give 342*3 = 1026 and throw. A null array or null element throws
		// NullPointerException here.
		int idx=0;
		while (idx < filters.length) {
			len += (filters[idx].length() + 2);
			idx++;
		} // while

		// The check runs before assignment, so when it throws the previous filters are kept.
		if (len > MAX_DIRFILTERS)
			throw new MaxFieldExceededException("Max size exceeded: "+MAX_DIRFILTERS);

		m_directoryFilters = StringtoStringArray.stringArraytoString(filters, delimiter);
	} // setDirectoryFilters


	public long getMinPageSizeFilter() {
		return m_minPageSizeFilter;
	}

	public void setMinPageSizeFilter(long minPageSizeFilter) {
		m_minPageSizeFilter = minPageSizeFilter;
		return;
	}

	public long getMaxPageSizeFilter() {
		return m_maxPageSizeFilter;
	}

	public void setMaxPageSizeFilter(long maxPageSizeFilter) {
		m_maxPageSizeFilter = maxPageSizeFilter;
		return;
	}


	/**
	 * getInetAddrFilters
	 * @return String[], one filter per entry
	 */
	public String[] getInetAddrFilters()
	{
		return (StringtoStringArray.stringtoStringArray(m_inetAddrFilters, delimiter));
	}

	/**
	 * setInetAddrFilters
	 */
	protected void setInetAddrFilters(String filters)
	{
		m_inetAddrFilters = filters;
	}

	/**
	 * setInetAddrFilters
	 */
	public void setInetAddrFilters(String[] filters)
	{
		// limit the total length of the inet address filters; the 2 accounts for
		// the delimiter added after each filter

		int len = 0;
		// Same length rule as the directory filters, counted in characters: ten 100-character
		// addresses give 10*102 = 1020 and pass.
		int idx = 0;
		while (idx < filters.length) {
			len += (filters[idx].length() + 2);
			idx++;
		} // while

		if (len > MAX_INETFILTERS)
			throw new MaxFieldExceededException("Max size exceeded: "+MAX_INETFILTERS);

		m_inetAddrFilters = StringtoStringArray.stringArraytoString(filters, delimiter);
	} // setInetAddrFilters

	/**
	 * Returned unsplit, as stored.
	 */
	public String getMIMETypeFilters() {
		return m_MIMETypeFilters;
	}

	public void setMIMETypeFilters(String MIMETypeFilters) {
		m_MIMETypeFilters = MIMETypeFilters;
		return;
	}


	/**
	 * getURIFilters
	 * @return String[], one filter per entry
	 */
	public String[] getURIFilters()
	{
		return (StringtoStringArray.stringtoStringArray(m_URIFilters, delimiter));
	}

	/**
	 * setURIFilters
	 */
	protected void setURIFilters(String filters)
	{
		m_URIFilters = filters;
	}

	/**
	 * setURIFilters
	 */
	public void setURIFilters(String[] filters)
	{
		// limit the total length of the URI filters; the 2 accounts for
		// the delimiter added after each filter

		int len = 0;
		// Same length rule as the other array setters, checked against MAX_URIFILTERS before the
		// field changes.
		int idx = 0;
		while (idx < filters.length) {
			len += (filters[idx].length() + 2);
			idx++;
		} // while

		if (len > MAX_URIFILTERS)
			throw new MaxFieldExceededException("Max size exceeded: "+MAX_URIFILTERS);

		m_URIFilters = StringtoStringArray.stringArraytoString(filters, delimiter);
	} // setURIFilters

	public int getRequestThrottle() {
		return m_requestThrottle;
	}

	public void setRequestThrottle(int requestThrottle) {
		m_requestThrottle = requestThrottle;
		return ;
	}

	public int getANDRelationship() {
		return m_ANDRelationship;
	}

	public void setANDRelationship(int ANDRelationship) {
		m_ANDRelationship = ANDRelationship;
		return ;
	}

	public boolean isServiceTimeOnly() {
		// Any non-zero value counts as true, including values other than 1 loaded by sync().
		return (m_serviceTimeOnly != 0);
	}

	public void setServiceTimeOnly(boolean serviceTimeOnly) {
		// Normalizes to 1 or 0 for storage.
		m_serviceTimeOnly = (serviceTimeOnly==true)? 1: 0;
		return;
	}

	public String getWebSiteName() {
		return m_virtualhost;
	}

	public void setWebSiteName(String websitename) {
		m_virtualhost = websitename;
		return ;
	}


	/**
	 * sync() reads from the db to get the current runnable properties state.
	 * @return true on success
	 * @throws DBSyncException
	 * @throws DBNoSuchElementException
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException
	{
		ResultSet rs = null;

		try {
			// m_UUID must already identify the row; the manager returns a ResultSet whose columns
			// 1 to 11 follow the order read below.
			rs = EAATaskParameters_DBManager.instance().readEAATaskParameters(m_UUID);
			// An empty result throws before any field is overwritten; the finally block still
			// closes rs.
			if (rs.next()==false)
				throw new DBNoSuchElementException("No EAATaskParameters with uuid = "+m_UUID);

			// UUID read back from column 1 replaces the current value, with null mapped to "".
			m_UUID = rs.getString(1);
			if (null == m_UUID) m_UUID = "";

			m_directoryFilters = rs.getString(2);
			// Null text columns become "" so the getters and equals never see null from a synced
			// instance.
			if (null == m_directoryFilters) m_directoryFilters = "";

			// JDBC getLong returns 0 for SQL NULL, so a missing size loads as 0, not the -1
			// default.
			m_minPageSizeFilter = rs.getLong(3);
			m_maxPageSizeFilter = rs.getLong(4);

			m_inetAddrFilters = rs.getString(5);
			if (null == m_inetAddrFilters) m_inetAddrFilters = "";

			m_MIMETypeFilters = rs.getString(6);
			if (null == m_MIMETypeFilters) m_MIMETypeFilters = "";

			m_URIFilters = rs.getString(7);
			if (null == m_URIFilters) m_URIFilters = "";

			m_requestThrottle = rs.getInt(8);
			m_ANDRelationship = rs.getInt(9);
			m_serviceTimeOnly = rs.getInt(10);

			m_virtualhost = rs.getString(11);
			if (null == m_virtualhost) m_virtualhost = "";
		}
		catch (SQLException e) {
			// Only the message of the SQLException is kept in the wrapping exception.
			throw new DBSyncException(e.getMessage());
		}
		finally {
			try {
				// The result set is closed on both the success and the exception path.
				if (rs != null) rs.close();
				}
			catch (SQLException e) {
				throw new DBSyncException(e.getMessage());
			}
		}

		// Reached only after a full read, so a later persist() updates this row instead of
		// inserting.
		m_exists_indb = true;
		return true;

	} // sync()


	/**
	 * persist()
	 */
	public void persist() throws DBPersistException
	{
		// The flag decides between update and insert; it is set by sync(), by the name-only
		// constructor and by a first successful insert.
		if (m_exists_indb == true) {
			EAATaskParameters_DBManager.instance().updateEAATaskParameters(
					m_UUID, m_directoryFilters,
					m_minPageSizeFilter, m_maxPageSizeFilter,
					m_inetAddrFilters, m_MIMETypeFilters, m_URIFilters,
					m_requestThrottle, m_ANDRelationship, m_serviceTimeOnly,
					m_virtualhost);
		}
		else {
			// The insert returns the UUID, which replaces m_UUID so later sync, update and delete
			// calls target the new row.
			m_UUID = EAATaskParameters_DBManager.instance().persistEAATaskParameters(
					m_UUID, m_directoryFilters,
					m_minPageSizeFilter, m_maxPageSizeFilter,
					m_inetAddrFilters, m_MIMETypeFilters, m_URIFilters,
					m_requestThrottle, m_ANDRelationship, m_serviceTimeOnly,
					m_virtualhost);
			// A second persist() on this instance now updates rather than inserting again.
			m_exists_indb = true;
		}

		return;

	}

	/**
	 * delete this instance from the db
	  */
	public void delete() throws DBDeleteException
	{
		// Deletes by m_UUID; clearing the flag means a later persist() inserts the row again.
		EAATaskParameters_DBManager.instance().deleteEntry(m_UUID);
		m_exists_indb = false;
	}

	static public Enumeration getTaskParameters() throws DBSyncException, DBNoSuchElementException {
		Vector results = new Vector();
		ResultSet rs = null;
		try {
			rs = EAATaskParameters_DBManager.instance().readAllTaskParameters();
			// Reads every row of the table; an empty table gives an empty enumeration.
			while (rs.next() == true) {
				String uuid = rs.getString(1);
				String directoryFilter = rs.getString(2);
				long minPageSize = rs.getLong(3);
				long maxPageSize = rs.getLong(4);
				String inetAddrFilter = rs.getString(5);
				String mimeTypeFilter = rs.getString(6);
				String uriFilter = rs.getString(7);
				int requestThrottle = rs.getInt(8);
				int andRelationship = rs.getInt(9);
				int serviceTimeOnly = rs.getInt(10);
				String webSiteName = rs.getString(11);

				// The row's uuid goes to the name-only constructor, which marks the instance as
				// already in the database.
				EAATaskParameters taskParms = new EAATaskParameters(uuid);
				// The protected string setters keep the stored delimited strings as they are,
				// without splitting or a length check.
				taskParms.setDirectoryFilters((null == directoryFilter)? "": directoryFilter);
				taskParms.setMinPageSizeFilter(minPageSize);
				taskParms.setMaxPageSizeFilter(maxPageSize);
				taskParms.setInetAddrFilters((null == inetAddrFilter)? "": inetAddrFilter);
				taskParms.setMIMETypeFilters((null == mimeTypeFilter)? "": mimeTypeFilter);
				taskParms.setURIFilters((null == uriFilter)? "": uriFilter);
				taskParms.setRequestThrottle(requestThrottle);
				taskParms.setANDRelationship(andRelationship);
				// Only a stored 1 becomes true here, so a value such as 2 loads as false, whereas
				// sync() keeps 2 and isServiceTimeOnly reports true.
				taskParms.setServiceTimeOnly((serviceTimeOnly==1));
				taskParms.setWebSiteName((null == webSiteName)? "": webSiteName);

				results.addElement(taskParms);
				} // while
			} // try

		catch (SQLException e) {
			// SQL errors while reading any row discard the instances built so far and surface as
			// DBSyncException.
			throw new DBSyncException(e.getMessage());
			}
		finally {
			try {
				if (rs != null) rs.close();
				}
			catch (SQLException e) {
				throw new DBSyncException(e.getMessage());
				}
		}
		// Enumerates the instances in the order the manager's query returned the rows.
		return results.elements();

	} // getTaskParameters()

   public final static String DEFAULT_WEBSITE_NAME = "_default";


} // class
