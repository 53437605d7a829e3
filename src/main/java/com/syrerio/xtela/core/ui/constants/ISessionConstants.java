package com.syrerio.xtela.core.ui.constants;

/**
 * Marks the classes that keep console state in the HTTP session (the attributes
 * "username" and "userstate").
 */
public interface ISessionConstants
{
}
