package com.syrerio.xtela.core.ui.constants;

/**
 * Marks the classes that read or write the workflow form fields (task, nexttask, persist,
 * clearBean).
 */
public interface IWorkflowHTTPConstants
{
}
