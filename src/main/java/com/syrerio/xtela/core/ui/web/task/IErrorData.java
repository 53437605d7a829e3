package com.syrerio.xtela.core.ui.web.task;

import java.util.List;

/**
 * Data that carries the keys of the errors found while handling a request.
 */
public interface IErrorData
{
	public void setErrorKeys(List errorKeys);

	public List getErrorKeys();

	public void addErrorKey(String errorKey);

	public void addErrorKeys(List errorKeys);

	public void clearErrorKeys();

	public boolean hasError();
}
