package com.syrerio.xtela.core.ui.resources;

import java.util.ListResourceBundle;

/**
 * Maps a help key to the path of its help page on the management server; {0} is the
 * user's locale.
 */
public class HelpPageResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents = {
		{"toc", "/webUI/help/{0}/toc.html"}
	};
}
