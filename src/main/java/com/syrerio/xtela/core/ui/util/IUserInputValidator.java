package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.ui.web.task.UIParameters;

/**
 * Checks one user input value.
 */
public interface IUserInputValidator
{
	/**
	 * Whether the value of the parameter named by key is valid.
	 */
	public boolean isValid(String key, UIParameters parameters);
}
