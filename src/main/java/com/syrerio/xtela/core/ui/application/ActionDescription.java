package com.syrerio.xtela.core.ui.application;

/**
 * Describes an action of an application.
 */
public class ActionDescription
{
}
