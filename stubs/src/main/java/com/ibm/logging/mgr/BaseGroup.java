// Stand-in for the outside IBM logging library class com.ibm.logging.mgr.BaseGroup: only the members this project calls.
package com.ibm.logging.mgr;

import java.util.Hashtable;

/**
 * The top group of the LogManager: holds the other groups by name.
 */
public class BaseGroup extends Group
{
	private Hashtable<String, Group> groups = new Hashtable<String, Group>();

	public BaseGroup()
	{
		super("base");
	}

	/**
	 * Null when there is no group of that name.
	 */
	public Group getGroup(String name)
	{
		return groups.get(name);
	}

	/**
	 * Replaces a group of the same name.
	 */
	public void addGroup(Group group)
	{
		groups.put(group.getName(), group);
	}
}
