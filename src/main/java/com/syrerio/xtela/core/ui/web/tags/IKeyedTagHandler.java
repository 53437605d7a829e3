package com.syrerio.xtela.core.ui.web.tags;

/**
 * A tag handler whose form field is named by a key.
 */
public interface IKeyedTagHandler
{
	public void setKey(String key);

	public String getKey();
}
