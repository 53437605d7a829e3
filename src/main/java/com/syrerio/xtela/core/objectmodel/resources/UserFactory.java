package com.syrerio.xtela.core.objectmodel.resources;

import java.util.Hashtable;

/**
 * Keeps the users persisted by this process, by user id.
 */
public class UserFactory {

	private static UserFactory theInstance = new UserFactory();

	private static Hashtable m_cache = new Hashtable();

	public static UserFactory instance() {
		return theInstance;
	}

	public static void cacheReference(User user) {
		m_cache.put(user.getUserid(), user);
	}

	public static void removeReference(User user) {
		m_cache.remove(user.getUserid());
	}
}
