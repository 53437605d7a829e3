package com.syrerio.xtela.core.security;

import java.util.Hashtable;

/**
 *	Keeps the principals (users and endpoints) that have been looked up, by their id.
 */
public class PrincipalFactory {

	private static Hashtable m_cache = new Hashtable();

	/**
	 * Drops the cached principal of the given id, so that its next look-up reads it anew.
	 * An id that is not cached is ignored.
	 */
	public static void deleteCacheEntry(String id) {
		m_cache.remove(id);
	}
}
