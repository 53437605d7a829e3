package com.syrerio.xtela.core.ui.resources;

import java.util.ListResourceBundle;

/**
 * Messages and labels used on the UI, e.g. the page size validation messages.
 */
public class LabelResource extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents = {
		{"minPageSize", "Minimum Page Size should be an integer greater than or equal to zero."},
		{"maxPageSize", "Maximum Page Size should be an integer greater than or equal to zero."},
		{"maxLTmin", "Maximum Page Size should be greater than Minimum Page Size."}
	};
}
