package com.syrerio.xtela.core.ui.web.task;

import java.util.Locale;

/**
 * The environment a UITask runs in: the signed-on user, the user's locale and the
 * attributes kept for the user between requests.
 */
public interface UIContext
{
	public String getUsername();

	public Object getAttribute(String key);

	public void setAttribute(String key, Object value);

	public void setAttribute(boolean create, String key, Object value);

	public void removeAttribute(String key);

	public UserState getUserState();

	public Locale getLocale();
}
